/*
 * Posts a system notification whose tap target depends on a type string, through one process-wide
 * instance. displayNotification picks a screen and extra for three known types, wraps it in a
 * PendingIntent, and always posts under the same notification id.
 */
package com.lanrarex.rajyogmatrimony;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class MyNotificationManager {
    private Context mCtx;
    /**
     * Holds whichever context the first getInstance call passed. Contexts passed in later calls
     * are ignored.
     */
    private static MyNotificationManager mInstance;

    private MyNotificationManager(Context context) {
        mCtx = context;
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MyNotificationManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyNotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title, String body,String NotificationType,String DealId) {

        Intent intent =null;

        // On Android 8.0 and later, the notification appears only if a channel with this id has
        // already been created.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx, "my_channel_01")
                .setSmallIcon(R.drawable.logo1)
                .setContentTitle(title)
                .setContentText(body);

        // NotificationType must be non-null. An unknown type leaves intent null, so the
        // notification is posted with no tap action.
        if(NotificationType.equals("SUPER_SAVER_DEALS")) {
            intent = new Intent(mCtx, SingleDealDetailActivity.class);
            intent.putExtra("DealId", DealId);
        }
        else if(NotificationType.equals("OTHER_DEALS")){
            intent = new Intent(mCtx,DealsDashboardActivity.class);
            intent.putExtra("DealId", DealId);
        }
        else if(NotificationType.equals("COMMON_NOTIFICATION")){
            intent = new Intent(mCtx, CommonNotificationActivity.class);
            // For this type, the DealId parameter carries the notification id.
            intent.putExtra("NotificationId", DealId);
        }


        if (intent != null) {
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(pendingIntent);
        }

        NotificationManager mNotifyMgr =
                (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotifyMgr != null) {
            // The fixed id 1 means each new notification replaces the one shown before.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
}
