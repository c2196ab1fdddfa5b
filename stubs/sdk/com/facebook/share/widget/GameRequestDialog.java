package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's GameRequestDialog: opens the request screen for a result, whose
 * RESULT_OK carries the recipients' ids in "to".
 */
public class GameRequestDialog {
    public static final int REQUEST_CODE = 64210;
    public static final String ACTION_GAME_REQUEST = "com.facebook.GAME_REQUEST";

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, () -> callback,
                data -> new Result(data.getStringArrayListExtra("to")));
    }

    public void show(GameRequestContent content) {
        activity.startActivityForResult(new Intent(ACTION_GAME_REQUEST).putExtra("message", content.getMessage()),
                REQUEST_CODE);
    }

    /**
     * This Result has no request id, unlike the SDK's, which also gives getRequestId.
     */
    public static class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = recipients;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
