/*
 * Home screen for a signed-in franchise. It greets the franchise by the name kept in the
 * "LOGGED_IN_FRANCHISE" shared preferences and wires five tiles to other screens. Free and paid
 * members open the same FranchiseFreeMembersActivity, told apart by the "FreePaid" extra. Logout
 * resets the stored franchise fields, opens the login screen and finishes this activity.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.franchise.FRegistrationActivity;
import com.lanrarex.rajyogmatrimony.franchise.FranchiseFreeMembersActivity;
import com.lanrarex.rajyogmatrimony.franchise.MyAllTransactionsActivity;

public class FranchiseDashboardActivity extends AppCompatActivity {
    Button btnLogin;
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise_dashboard);
        SharedPreferences pref = getSharedPreferences("LOGGED_IN_FRANCHISE", 0); // 0 - for private mode
        String FranchiseId=pref.getString("FranchiseId", "0");
        // A missing entry yields an empty name, so the greeting shows just "Welcome, ".
        String FranchiseName=pref.getString("FranchiseName","");
        String MobileNo=pref.getString("MobileNo","");

        TextView txtOwnerDetails = (TextView) findViewById(R.id.txtOwnerDetails);
        txtOwnerDetails.setText("Welcome, "+FranchiseName);

        LinearLayout btnNewRegistration=(LinearLayout) findViewById(R.id.btnNewRegistration);
        btnNewRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FranchiseDashboardActivity.this, FRegistrationActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout btnViewAllFreeMembers=(LinearLayout) findViewById(R.id.btnViewAllFreeMembers);
        btnViewAllFreeMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FranchiseDashboardActivity.this, FranchiseFreeMembersActivity.class);
                // "FREE" here and "PAID" on the next tile pick which member list the shared
                // activity shows.
                intent.putExtra("FreePaid","FREE");
                startActivity(intent);
            }
        });
        LinearLayout btnViewAllPaidMembers=(LinearLayout) findViewById(R.id.btnViewAllPaidMembers);
        btnViewAllPaidMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FranchiseDashboardActivity.this, FranchiseFreeMembersActivity.class);
                intent.putExtra("FreePaid","PAID");
                startActivity(intent);
            }
        });
        LinearLayout btnMyAccount=(LinearLayout) findViewById(R.id.btnMyAccount);
        btnMyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FranchiseDashboardActivity.this, MyAllTransactionsActivity.class);
                intent.putExtra("FreePaid","PAID");
                startActivity(intent);
            }
        });

        LinearLayout btnLogout=(LinearLayout) findViewById(R.id.btnLogout);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("LOGGED_IN_FRANCHISE", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                // Writes back the defaults that onCreate falls back to, "0" for the id and empty
                // strings elsewhere, so a later read sees no franchise signed in.
                editor.putString("FranchiseId","0");
                editor.putString("FranchiseName","");
                editor.putString("OwnerName","");
                editor.putString("MobileNo","");
                editor.putString("TotalProfileCount","");
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the login screen already sees the cleared values.
                editor.apply();
                Intent intent = new Intent(FranchiseDashboardActivity.this, FranchiseLoginActivity.class);
                startActivity(intent);
                // Finishing removes the dashboard from the back stack, so Back from the login
                // screen does not return to it.
                finish();
            }
        });
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
