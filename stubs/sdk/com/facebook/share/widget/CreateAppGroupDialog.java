package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Graph;
import com.facebook.share.model.AppGroupCreationContent;

/**
 * Stand-in for the Facebook SDK's CreateAppGroupDialog: opens the group screen for a result; on
 * RESULT_OK the group asked for is made in the graph and its id is the result.
 */
public class CreateAppGroupDialog {
    public static final int REQUEST_CODE = 64211;
    public static final String ACTION_CREATE_GROUP = "com.facebook.CREATE_APP_GROUP";

    private final Activity activity;
    private AppGroupCreationContent content;

    public CreateAppGroupDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, () -> callback,
                data -> new Result(Graph.addGroup(content.getName(), content.getDescription())));
    }

    public void show(AppGroupCreationContent content) {
        this.content = content;
        activity.startActivityForResult(new Intent(ACTION_CREATE_GROUP).putExtra("name", content.getName()),
                REQUEST_CODE);
    }

    public static class Result {
        private final String id;

        Result(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
