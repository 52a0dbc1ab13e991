package com.lanrarex.rajyogmatrimony;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/*
 * Started by the deal tiles of HotDealsAdapter and LocalDealsAdapter with BrandId (a brand or an
 * outlet id). Shows it.
 */
public class DealDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);

        TextView txtBrandId = (TextView) findViewById(R.id.txtBrandId);
        txtBrandId.setText("Brand id : " + getIntent().getStringExtra("BrandId"));
    }
}
