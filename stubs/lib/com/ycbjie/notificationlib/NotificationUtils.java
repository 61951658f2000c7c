/* Stand-in for NotificationLib's NotificationUtils (com.ycbjie.notificationlib), not served by any registry: only the members this app calls. */
package com.ycbjie.notificationlib;

import android.app.NotificationManager;
import android.content.Context;

/** Notification helper over the system NotificationManager. */
public class NotificationUtils {

    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Removes all of this app's notifications. */
    public void clearNotification() {
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
