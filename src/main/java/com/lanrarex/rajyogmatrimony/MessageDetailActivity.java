/*
 * Shows one message passed in by the starting Intent: its "Heading" and "Matter" extras fill two
 * text views on a screen without a title bar.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class MessageDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.content_message_details);

        Intent intent = getIntent();
        String heading = intent.getStringExtra("Heading");
        // A missing extra returns null, which leaves that text view empty.
        String matter = intent.getStringExtra("Matter");

        TextView txtHeading = (TextView) findViewById(R.id.txtHeading);
        TextView txtMatter = (TextView) findViewById(R.id.txtMatter);

        txtHeading.setText(heading);
        txtMatter.setText(matter);
    }
}
