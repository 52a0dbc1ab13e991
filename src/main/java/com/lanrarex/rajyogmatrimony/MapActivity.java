package com.lanrarex.rajyogmatrimony;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/*
 * Started by TopDealsAdapterBrandWise with Address and Brand: opens the address in a maps app.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String Address = getIntent().getStringExtra("Address");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(Address)));
        startActivity(intent);
        finish();
    }
}
