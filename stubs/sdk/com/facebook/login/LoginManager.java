package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Graph;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Facebook SDK's LoginManager, a sign-in service. A login opens the login screen
 * for a result; RESULT_OK carrying "user_id", "name" and the granted "permissions" signs that user
 * in. Only the last callback registered hears the results.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, () -> this.callback, data -> signIn(data));
    }

    /**
     * Neither login checks its permissions here, unlike the SDK, which throws when read and
     * publish permissions are passed to the wrong kind of login.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    private void logIn(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private LoginResult signIn(Intent data) {
        String userId = data.getStringExtra("user_id");
        AccessToken token = new AccessToken(userId, data.getStringArrayListExtra("permissions"),
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(userId, data.getStringExtra("name")));
        Graph.addUser(userId, data.getStringExtra("name"));
        return new LoginResult(token);
    }
}
