/*
 * Shows the NotificationId string extra of the starting intent in one text view; when the extra is
 * absent the text reads "Notification id : null".
 */
package com.lanrarex.rajyogmatrimony;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/*
 * Started from a COMMON_NOTIFICATION by MyNotificationManager with NotificationId. Shows it.
 */
public class CommonNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_notification);

        TextView txtNotificationId = (TextView) findViewById(R.id.txtNotificationId);
        txtNotificationId.setText("Notification id : " + getIntent().getStringExtra("NotificationId"));
    }
}
