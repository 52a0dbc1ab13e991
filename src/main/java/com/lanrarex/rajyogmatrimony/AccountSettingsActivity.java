/*
 * Acts as a menu for account settings: two rows of the layout each open another screen, one to
 * change the password and one to add the secret key. It keeps no state and expects no result back
 * from either screen.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class AccountSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_account_settings);

        LinearLayout LinChangePassword = (LinearLayout) findViewById(R.id.LinChangePassword);
        LinearLayout LinSekretKey = (LinearLayout) findViewById(R.id.LinSekretKey);

        LinChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent changePasswordIntent = new Intent(AccountSettingsActivity.this, ChangePasswordActivity.class);
                startActivity(changePasswordIntent);
            }
        });

        LinSekretKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addsecretkey = new Intent(AccountSettingsActivity.this, AddSekretKey.class);
                startActivity(addsecretkey);
            }
        });
    }
}
