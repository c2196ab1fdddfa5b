/*
 * Posts a notification with the heading and text extras when an alarm broadcast arrives while
 * isAppAlive is false. Tapping it opens AppActivity. Before notifying, it cancels any alarm
 * registered with a broadcast PendingIntent for this receiver with request code 0.
 */
package com.ralbetia.topcricket;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Shared by the whole process; while true, broadcasts are ignored. It is not set in this file.
     */
    static boolean isAppAlive = false;
    String TAG = "Top Cricket";

    @Override
    public void onReceive(Context context, Intent intent) {

        if(!isAppAlive) {
            Intent myIntent = new Intent(context, AlarmReceiver.class);
            String heading = intent.getStringExtra("notif-heading");
            String text = intent.getStringExtra("notif-text");
            Log.d(TAG, "onReceive: Alaram data = "+heading+" text = "+text);

            // PendingIntent matching ignores extras, so this matches alarms scheduled with any
            // heading or text.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.notification_icon)
                    .setContentTitle(heading)
                    .setContentText(text)
                    .setAutoCancel(true);

            Intent newIntent = new Intent(context, AppActivity.class);
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for AppActivity and updates its
            // extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, newIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            NotificationManager n_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 0 makes each new notification replace the previous one.
            n_manager.notify(0, builder.build());
        }

    }
}
