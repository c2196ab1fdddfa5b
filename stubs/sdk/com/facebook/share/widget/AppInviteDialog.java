package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

/**
 * Stand-in for the Facebook SDK's AppInviteDialog: opens the invite screen with the app link.
 */
public class AppInviteDialog {
    public static final String ACTION_INVITE = "com.facebook.APP_INVITE";

    /**
     * Always true here; the SDK checks the device can show it.
     */
    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivity(new Intent(ACTION_INVITE).putExtra("applink_url", content.getApplinkUrl())
                .putExtra("preview_image_url", content.getPreviewImageUrl()));
    }
}
