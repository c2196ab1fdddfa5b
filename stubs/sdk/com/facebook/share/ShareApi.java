package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's ShareApi: a share is published only for a valid token holding
 * publish_actions.
 */
public class ShareApi {
    /**
     * Answers at once; the SDK calls back after uploading.
     */
    public static void share(SharePhotoContent content, FacebookCallback<Sharer.Result> callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && !token.isExpired() && token.getPermissions().contains("publish_actions")) {
            callback.onSuccess(new Sharer.Result());
        } else {
            callback.onError(new FacebookException("publish_actions not granted"));
        }
    }
}
