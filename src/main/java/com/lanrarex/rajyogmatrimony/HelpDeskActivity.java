/*
 * Shows the help desk layout with no title bar; nothing is loaded or stored.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class HelpDeskActivity extends Activity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android refuses window features after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.content_help_desk);


    }
}
