/*
 * Crops the device photo named in the extra SystemPhotoPath (a file path, from
 * OnlyCameraPhotoAdapter) with uCrop at 1:1, shows the result and, on Upload, posts it as the
 * logged-in member's profile photo (Base64 JPEG, param PhotoPath), as PhotoUploadActivity does.
 * A cancelled crop closes the screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;
import com.yalantis.ucrop.UCrop;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the crop result in UploadedProfilePhoto, so the Upload button can tell whether a crop has
 * succeeded before it opens a dialog or sends anything.
 */
public class PhotoCroppingActivity extends AppCompatActivity {

    ImageView imgCroppedPhoto;
    /**
     * Matri id of the first stored login row. It is sent with the upload and later keys the
     * updateMemberPhoto call.
     */
    String LoggedInMatriId;
    /**
     * Base64 JPEG of the cropped photo. It stays empty until onActivityResult decodes a crop, and
     * the Upload button rejects the empty value.
     */
    String UploadedProfilePhoto = "";
    DatabaseHandler db;
    /**
     * Created on each Upload click and dismissed by whichever Volley callback runs.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_cropping);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new DatabaseHandler(this);
        List<MemberLogin> loginList = db.getAllMemberLogins();
        // Takes the first login row as the member, so at least one stored login must exist; get(0)
        // on an empty list throws IndexOutOfBoundsException.
        LoggedInMatriId = loginList.get(0).getMatri_id();

        imgCroppedPhoto = (ImageView) findViewById(R.id.imgCroppedPhoto);

        Button btnUploadPhoto = (Button) findViewById(R.id.btnUploadPhoto);
        btnUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check runs first, so with no cropped photo no dialog opens and no
                // request is queued.
                if (UploadedProfilePhoto.equals("")) {
                    Toast.makeText(PhotoCroppingActivity.this, "Please crop the photo first", Toast.LENGTH_SHORT).show();
                } else if (isNetworkAvailable()) {
                    pDialog = new ProgressDialog(PhotoCroppingActivity.this);
                    pDialog.setMessage("Uploading...");
                    pDialog.show();
                    uploadPhoto();
                } else {
                    Toast.makeText(PhotoCroppingActivity.this, "Network not available, please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts uCrop only on a fresh start. After recreation, such as a rotation,
        // savedInstanceState is non-null, so the crop screen is not launched a second time.
        if (savedInstanceState == null) {
            String SystemPhotoPath = getIntent().getStringExtra("SystemPhotoPath");
            // SystemPhotoPath must be present, because new File(null) throws NullPointerException.
            Uri sourceUri = Uri.fromFile(new File(SystemPhotoPath));
            // The timestamped name in the app cache gives each crop its own output file instead of
            // overwriting an earlier one.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"));
            // Crops square and scales the result so neither side exceeds 1000 px. The result comes
            // back to onActivityResult under UCrop.REQUEST_CROP.
            UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(1000, 1000)
                    .start(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK also finishes the screen, for example
        // UCrop.RESULT_ERROR.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                try {
                    // Reads the cropped file back through the content resolver. On IOException the
                    // photo stays empty, so Upload keeps asking for a crop.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), UCrop.getOutput(data));
                    imgCroppedPhoto.setImageBitmap(bitmap);
                    UploadedProfilePhoto = getStringImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }
    }

    public void uploadPhoto() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://portal.example/app9/save_profile_photo.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("Result");
                            // Expects a JSON object whose Result array holds, as its first
                            // element, an object with Result, ResultMsg and PhotoPath. Any other
                            // shape throws and lands in the catch below.
                            JSONObject jsonObjectParam = (JSONObject) jsonArray.get(0);
                            String Result = jsonObjectParam.getString("Result");
                            String ResultMsg = jsonObjectParam.getString("ResultMsg");
                            Toast.makeText(PhotoCroppingActivity.this, ResultMsg, Toast.LENGTH_SHORT).show();
                            // Only Result S stores the server's returned photo path in the login
                            // row and closes the screen. Any other result just shows ResultMsg and
                            // leaves Upload available.
                            if (Result.equals("S")) {
                                db.updateMemberPhoto(LoggedInMatriId, jsonObjectParam.getString("PhotoPath"));
                                finish();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(PhotoCroppingActivity.this, "Unable to upload photo, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport and HTTP failures only log and dismiss the dialog. No message
                        // is shown, and the screen stays open for another try.
                        Log.d("Error.Response", error.toString());
                        pDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("LoggedInMatriId", LoggedInMatriId);
                // Sends the whole Base64 image as one form field named PhotoPath, the same key the
                // success response uses for the stored photo's path.
                params.put("PhotoPath", UploadedProfilePhoto);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality is 50 on the 0 to 100 scale. Base64.DEFAULT inserts line breaks into the
        // encoded string.
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in onCreate, only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
