/*
 * Shows the DealId extra in txtDealId after the prefix "Deal id : ". A missing extra is shown as
 * "Deal id : null", because string concatenation turns null into that text.
 */
package com.lanrarex.rajyogmatrimony;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/*
 * Started by TopDealsAdapterBrandWise and MyNotificationManager with DealId. Shows it.
 */
public class SingleDealDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_deal_detail);

        TextView txtDealId = (TextView) findViewById(R.id.txtDealId);
        txtDealId.setText("Deal id : " + getIntent().getStringExtra("DealId"));
    }
}
