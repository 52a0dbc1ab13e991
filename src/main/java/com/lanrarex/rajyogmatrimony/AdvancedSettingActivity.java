/*
 * Offers a logout row: tapping it deletes the stored member logins, opens the registration screen
 * and finishes this one.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class AdvancedSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_advanced_settings);

        LinearLayout LinLogout = (LinearLayout) findViewById(R.id.LinLogout);

        // Logs out as the drawer's Logout item of SettingActivity does.
        LinLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHandler db = new DatabaseHandler(AdvancedSettingActivity.this);
                // Clearing the login table is what logs the member out; the other screens shown
                // here send a user with no stored login to the login screen.
                db.deleteAllMemberLogin();

                Intent profileIntent = new Intent(AdvancedSettingActivity.this, RegistrationActivity.class);
                startActivity(profileIntent);
                // finish removes this screen so Back does not lead to the settings of a logged-out
                // account.
                finish();
            }
        });
    }
}
