package com.lanrarex.rajyogmatrimony;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/*
 * Left from a deals app: started only by MobileNoRegisterActivity (MobileNo) and by
 * MyNotificationManager (DealId), neither of which anything starts. Shows its extras.
 */
public class DealsDashboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_dashboard);

        TextView txtMobileNo = (TextView) findViewById(R.id.txtMobileNo);
        TextView txtDealId = (TextView) findViewById(R.id.txtDealId);
        txtMobileNo.setText("Mobile no : " + getIntent().getStringExtra("MobileNo"));
        txtDealId.setText("Deal id : " + getIntent().getStringExtra("DealId"));
    }
}
