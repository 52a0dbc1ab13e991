/*
 * Keeps the app's local state in one SQLite file with five tables: first registration, login,
 * member login, recently viewed profiles and a first-time dashboard flag. Each add method copies a
 * model's getters into ContentValues and inserts one row. Each getAll method runs SELECT * and
 * rebuilds models by column position, so the column order written in onCreate must match the
 * cursor indexes used by the readers. Member passwords go through hashPassword before insert, so
 * member rows read back carry a "salt:hash" string rather than the typed password. Most write
 * methods close the database when done, and the next getWritableDatabase or getReadableDatabase
 * call reopens it.
 */
package com.lanrarex.rajyogmatrimony;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.lanrarex.rajyogmatrimony.model.FirstRegistration;
import com.lanrarex.rajyogmatrimony.model.FirstTimeOpenDashboard;
import com.lanrarex.rajyogmatrimony.model.Login;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.lanrarex.rajyogmatrimony.model.RecentlyViewedList;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this against the version stored in the file and calls onUpgrade
	 * only when it is higher.
	 */
	private static final int DATABASE_VERSION = 1;
	
	// Database Name 
	private static final String DATABASE_NAME = "neardeal";
	
	//Start First Registration Variable
	private static final String FIRST_REGISTRATION = "FIRST_REGISTRATION";
	/**
	 * Unlike the other tables' keys, this primary key is filled from the model by
	 * addFirstRegistration, not generated by SQLite.
	 */
	private static final String UNIQUE_ID = "UNIQUE_ID";
	private static final String CustomerId = "CustomerId";
	/**
	 * The same column name is used in both FIRST_REGISTRATION and login, so renaming it changes
	 * both tables.
	 */
	private static final String MobileNo = "MobileNo";
	//End First Registration Variable
	
	//Start Login Variable
	private static final String LOGIN = "login";
	private static final String USER_ID = "UserId";
	private static final String UserName = "UserName";
	private static final String CUSTOMER_NAME = "CustomerName";
	private static final String LoginCode = "LoginCode";
	/**
	 * Shared by the login and member_login tables.
	 */
	private static final String SecurityToken = "SecurityToken";
	//End Login Variable
	
	//Start MemberLogin Variable
	private static final String MEMBER_LOGIN = "member_login";
	/**
	 * unique_id and matri_id are also the two columns of RECENTLY_VIEWED.
	 */
	private static final String unique_id = "unique_id";
	private static final String matri_id = "matri_id";
	private static final String email_id = "email_id";
	private static final String mobile_no = "mobile_no";
	/**
	 * Holds the Base64 "salt:hash" text built by hashPassword, not the password itself.
	 */
	private static final String password = "password";
	private static final String token = "token";
	private static final String fullname = "fullname";
	//End MemberLogin Variable
	
	//Start RecentlyViewed Variable
	private static final String RECENTLY_VIEWED = "RECENTLY_VIEWED";
	//End RecentlyViewed Variable
	
	//Start FirstTimeOpenDashboard Variable
	private static final String FIRST_TIME_OPEN_DASHBOARD = "FIRST_TIME_OPEN_DASHBOARD";
	private static final String Id = "Id";
	private static final String Status = "Status";
	//End FirstTimeOpenDashboard Variable
	
	//Start additional MemberLogin Variable
	private static final String PhotoPath = "PhotoPath";
	/**
	 * These two columns come last in member_login, at cursor indexes 8 and 9 in the readers.
	 */
	private static final String ProfileCompletePercentage = "ProfileCompletePercentage";
	//End additional MemberLogin Variable
	
	public DatabaseHandler(Context context) {
		// Passing null for the factory gives default cursors; the file is not opened or created
		// until the first get*Database call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet, and builds all five tables in one
		// pass.
		String CREATE_FIRST_REGISTRATION_TABLE = "CREATE TABLE " + FIRST_REGISTRATION + "("
	        + UNIQUE_ID + " INTEGER PRIMARY KEY," + CustomerId + " TEXT,"
	        + MobileNo + " TEXT"+")";
	            db.execSQL(CREATE_FIRST_REGISTRATION_TABLE);
		
	    String CREATE_LOGIN_TABLE = "CREATE TABLE " + LOGIN + "("
	        + USER_ID + " INTEGER PRIMARY KEY," + MobileNo + " TEXT,"+ UserName + " TEXT, "+
	        CUSTOMER_NAME + " TEXT, "+
	        LoginCode + " TEXT, "+
	        SecurityToken + " TEXT"+		        
	        ")";
	            db.execSQL(CREATE_LOGIN_TABLE);
	            
	    // Column order here fixes indexes 0 to 9 that getMemberLogin and getAllMemberLogins read
	    // by position.
	    String CREATE_LOGIN_TABLE1 = "CREATE TABLE " + MEMBER_LOGIN + "("
	    		        + unique_id + " INTEGER PRIMARY KEY," + matri_id + " TEXT,"+ email_id + " TEXT, "+
	    		        mobile_no + " TEXT, "+
	    		        password + " TEXT, "+
	    		        token + " TEXT, "+
	    		        fullname + " TEXT, "+
	    		        SecurityToken + " TEXT, "+
	    		        PhotoPath + " TEXT, "+
	    		        ProfileCompletePercentage + " TEXT"+
	    		        ")";
	    		            db.execSQL(CREATE_LOGIN_TABLE1);	            
	    String CREATE_RECENTLYVIEWED_TABLE = "CREATE TABLE " + RECENTLY_VIEWED + "("
	        	        + unique_id + " INTEGER PRIMARY KEY," + matri_id + " TEXT"+
	        	        ")";
	        	            db.execSQL(CREATE_RECENTLYVIEWED_TABLE);
	   
	        // Id is INTEGER PRIMARY KEY, so it aliases the rowid and is assigned by SQLite when
	        // addFirstTimeOpenDashboard leaves it out.
	        String CREATE_FIRST_TIME_OPEN_DASHBOARD_TABLE = "CREATE TABLE " + FIRST_TIME_OPEN_DASHBOARD + "("
		        + Id + " INTEGER PRIMARY KEY,"+ Status + " TEXT"+") ";
		           db.execSQL(CREATE_FIRST_TIME_OPEN_DASHBOARD_TABLE);    
	        
	        
	}

	/**
	 * With the body empty, a database created at an earlier version keeps the tables it already
	 * has when the version number rises.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	
	}

	//START FOR First Registration METHOD
	public void addFirstRegistration(FirstRegistration firstregistration) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Because UNIQUE_ID is the primary key, inserting an id that already exists makes insert
        // return -1 and skip the row without throwing.
        values.put(UNIQUE_ID, firstregistration.getUNIQUE_ID());
        values.put(CustomerId, firstregistration.getCustomerId());
        values.put(MobileNo,  firstregistration.getMobileNo());
         
        db.insert(FIRST_REGISTRATION, null, values);
        db.close(); // Closing database connection
    }
	
	public List<FirstRegistration> getAllFirstRegistration() {
	    List<FirstRegistration> firstRegistrationList = new ArrayList<FirstRegistration>();
	    String selectQuery = "SELECT  * FROM " + FIRST_REGISTRATION;
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor.moveToFirst()) {
	        do {
	        	FirstRegistration firstregistration = new FirstRegistration();
	        	// Column 0 is the INTEGER key, read as text and parsed back to int.
	        	firstregistration.setUNIQUE_ID(Integer.parseInt(cursor.getString(0)));
	        	firstregistration.setCustomerId((cursor.getString(1)));
	        	firstregistration.setMobileNo(cursor.getString(2));
	        	firstRegistrationList.add(firstregistration);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    return firstRegistrationList;
	}
	//Start Delete firstregistration
    public void deleteAllFirstRegistration() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts work without recreating it.
        db.execSQL("delete from "+ FIRST_REGISTRATION);
        db.close(); 
    }
    //End Delete firstregistration  
	//END FOR First Registration METHOD
    
    //START FOR LOGIN METHOD
    void addLoginUser(Login login) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MobileNo, login.getMobileNo());
        values.put(UserName, login.getUserName());
        values.put(CUSTOMER_NAME, login.getCustomerName());
        values.put(LoginCode, login.getLoginCode());
        values.put(SecurityToken, login.getSecurityToken());
         
        // USER_ID is not put, so SQLite assigns the next rowid as the key.
        db.insert(LOGIN, null, values);
        db.close(); // Closing database connection
    }
    
    // Getting single Login
    Login getLogin(int mobileNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The int argument becomes text for the "=?" match against the TEXT MobileNo column; for
        // example 12345 is compared as "12345".
        Cursor cursor = db.query(LOGIN, new String[] { USER_ID,
        		MobileNo, UserName, CUSTOMER_NAME, LoginCode, SecurityToken }, MobileNo + "=?",
                new String[] { String.valueOf(mobileNo) }, null, null, null, null);
        
        if (cursor != null)
            cursor.moveToFirst();
 
        // No matching row returns null, so callers must check for it before use.
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        // When several rows share the number, only the first row the cursor returns is used.
        Login login = new Login(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
        cursor.close();
        
        return login;
    }
    
    public List<Login> getAllUser() {
	    List<Login> loginList = new ArrayList<Login>();
	    String selectQuery = "SELECT  * FROM " + LOGIN;
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor.moveToFirst()) {
	        do {
	        	Login login = new Login();
	        	login.setUserId(Integer.parseInt(cursor.getString(0)));
	        	login.setMobileNo(cursor.getString(1));
	        	login.setUserName(cursor.getString(2));
	        	login.setCustomerName(cursor.getString(3));
	        	login.setLoginCode(cursor.getString(4));
	        	login.setSecurityToken(cursor.getString(5));
	        	loginList.add(login);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    return loginList;
	}
    
    // Deleting single login user
    public void deleteUser(Login login) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every login row with that mobile number, not only the one passed in.
        db.delete(LOGIN, MobileNo + " = ?",
                new String[] { String.valueOf(login.getMobileNo()) });
        db.close();
    }
    //Start Delete All LOGIN
    public void deleteAllUser() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ LOGIN);
        db.close(); 
    }
    //End Delete All LOGIN
    
    // Getting Login Count
    public int getUserCount() {
        // Counts by fetching all rows and reading the cursor size, so an empty table gives 0.
        String countQuery = "SELECT  * FROM " + LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }
    
    
    //END FOR LOGIN METHOD
    
    //START FOR MEMBER_LOGIN METHOD
    void addMemberLoginUser(MemberLogin memberlogin) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(matri_id, memberlogin.getMatri_id());
        values.put(email_id, memberlogin.getEmail_id());
        values.put(mobile_no, memberlogin.getMobile_no());
        // A new random salt is made on each insert, so the same password stored twice gives two
        // different strings.
        values.put(password, hashPassword(memberlogin.getPassword()));
        values.put(token, memberlogin.getToken());
        values.put(fullname, memberlogin.getFullname());
        values.put(SecurityToken, memberlogin.getSecurityToken());
        values.put(PhotoPath, memberlogin.getPhotoPath());
        values.put(ProfileCompletePercentage, memberlogin.getProfileCompletePercentage());
        db.insert(MEMBER_LOGIN, null, values);
        db.close(); // Closing database connection
    }

    // The password is kept as "salt:hash" (PBKDF2), never as typed
    private static String hashPassword(String plain) {
        try {
            // 16 random bytes from SecureRandom become the salt, kept in front of the hash so the
            // same key can be derived again later.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit key length yields a 32-byte
            // hash; a null password throws NullPointerException at toCharArray.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(plain.toCharArray(), salt, 10000, 256)).getEncoded();
            // NO_WRAP keeps each part on one line: 16 salt bytes become 24 characters and 32 hash
            // bytes become 44, giving 69 characters with the colon.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or bad key spec surfaces as an unchecked IllegalStateException,
            // so addMemberLoginUser never inserts a row with no password.
            throw new IllegalStateException(e);
        }
    }
    
    void updateMemberPhoto(String matriid,String photoPath){
    	SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PhotoPath, photoPath);
        // Updates every member_login row with that matri_id; String.valueOf turns a null id into
        // the text "null", which matches only a row holding that text.
        db.update(MEMBER_LOGIN, values, "matri_id=?" ,new String[] { String.valueOf(matriid) });
    }
    /**
     * The parameter has a suffix so it does not hide the column-name constant used on the next
     * lines.
     */
    void updateProfileCompleteStatus(String matriid,String ProfileCompletePercentage1){
    	SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ProfileCompletePercentage, ProfileCompletePercentage1);
        db.update(MEMBER_LOGIN, values, "matri_id=?" ,new String[] { String.valueOf(matriid) });
    }
    // Getting single MemberLogin
    MemberLogin getMemberLogin(int mobileNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Lookup is by mobile_no; the int is compared as text, as in getLogin.
        Cursor cursor = db.query(MEMBER_LOGIN, new String[] { unique_id, 
        		matri_id, email_id, mobile_no, password, token, fullname, SecurityToken, PhotoPath, ProfileCompletePercentage}, mobile_no + "=?",
                new String[] { String.valueOf(mobileNo) }, null, null, null, null);
        
        if (cursor != null)
            cursor.moveToFirst();
 
        if (cursor != null && cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        // Index 4 is the stored "salt:hash" string, so the returned model does not hold the typed
        // password.
        MemberLogin memberlogin = new MemberLogin(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),cursor.getString(8),cursor.getString(9));
        cursor.close();
        
        return memberlogin;
    }
    
    public List<MemberLogin> getAllMemberLogins() {
	    List<MemberLogin> loginList = new ArrayList<MemberLogin>();
	    String selectQuery = "SELECT  * FROM " + MEMBER_LOGIN;
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor.moveToFirst()) {
	        do {
	        	MemberLogin memberlogin = new MemberLogin();
	        	memberlogin.setUnique_id(Integer.parseInt(cursor.getString(0)));
	        	memberlogin.setMatri_id(cursor.getString(1));
	        	memberlogin.setEmail_id(cursor.getString(2));
	        	memberlogin.setMobile_no(cursor.getString(3));
	        	// Sets the stored hash string; checking a typed password means deriving again with
	        	// the salt before the colon and comparing with the part after it.
	        	memberlogin.setPassword(cursor.getString(4));
	        	memberlogin.setToken(cursor.getString(5));
	        	memberlogin.setFullname(cursor.getString(6));
	        	memberlogin.setSecurityToken(cursor.getString(7));
	        	memberlogin.setPhotoPath(cursor.getString(8));
	        	memberlogin.setProfileCompletePercentage(cursor.getString(9));
	        	loginList.add(memberlogin);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    return loginList;
	}
    
    // Deleting single member login
    public void deleteMemberLogin(MemberLogin memberlogin) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by email_id, so every member row sharing that email goes, whatever its matri_id.
        db.delete(MEMBER_LOGIN, email_id + " = ?",
                new String[] { String.valueOf(memberlogin.getEmail_id()) });
        db.close();
    }
    //Start Delete All Member Login
    public void deleteAllMemberLogin() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ MEMBER_LOGIN);
        db.close(); 
    }
    //End Delete All Member Login
    
    // Getting MemberLogin Count
    public int getMemberLoginCount() {
        // Same counting approach as getUserCount, on member_login.
        String countQuery = "SELECT  * FROM " + MEMBER_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count=cursor.getCount();
        cursor.close();
        return count;
    }
    
    
    
    //END FOR MEMBER_LOGIN  METHOD
    
    //START FOR RecentlyViewedList METHOD
    void addRecentlyViewed(RecentlyViewedList recentlyviewed) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(matri_id, recentlyviewed.getMatri_id());
        // No check for an existing matri_id, so viewing the same profile twice adds two rows with
        // different unique_id values.
        db.insert(RECENTLY_VIEWED, null, values);
        db.close(); // Closing database connection
    }
    
    public List<RecentlyViewedList> getAllRecentlyViewed() {
	    List<RecentlyViewedList> recentlyViewedList = new ArrayList<RecentlyViewedList>();
	    String selectQuery = "SELECT  * FROM " + RECENTLY_VIEWED;
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor.moveToFirst()) {
	        do {
	        	RecentlyViewedList recentlyviewed = new RecentlyViewedList();
	        	// unique_id is the SQLite-assigned key, since addRecentlyViewed never sets it.
	        	recentlyviewed.setUnique_id(Integer.parseInt(cursor.getString(0)));
	        	recentlyviewed.setMatri_id((cursor.getString(1)));
	        	recentlyViewedList.add(recentlyviewed);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    return recentlyViewedList;
	}
    //END FOR RecentlyViewedList METHOD
    
    //START FOR FirstTimeOpenDashboard METHOD
    void addFirstTimeOpenDashboard(FirstTimeOpenDashboard firsttimeopendashboard) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only Status is put; Id is left to SQLite, so each call adds a new row rather than
        // replacing the flag.
        values.put(Status, firsttimeopendashboard.getStatus());
        db.insert(FIRST_TIME_OPEN_DASHBOARD, null, values);
        db.close(); // Closing database connection
    }
    
    public List<FirstTimeOpenDashboard> getAllFirstTimeOpenDashboard() {
	    List<FirstTimeOpenDashboard> firstTimeOpenDashboardList = new ArrayList<FirstTimeOpenDashboard>();
	    String selectQuery = "SELECT  * FROM " + FIRST_TIME_OPEN_DASHBOARD;
	 
	    SQLiteDatabase db = this.getWritableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	 
	    if (cursor.moveToFirst()) {
	        do {
	        	FirstTimeOpenDashboard firsttimeopendashboard = new FirstTimeOpenDashboard();
	        	// Each flag row comes back with its generated Id and its Status text.
	        	firsttimeopendashboard.setId(Integer.parseInt(cursor.getString(0)));
	        	firsttimeopendashboard.setStatus((cursor.getString(1)));
	        	firstTimeOpenDashboardList.add(firsttimeopendashboard);
	        } while (cursor.moveToNext());
	    }
	    cursor.close();
	    return firstTimeOpenDashboardList;
	}
    //END FOR FirstTimeOpenDashboard METHOD
    
}
