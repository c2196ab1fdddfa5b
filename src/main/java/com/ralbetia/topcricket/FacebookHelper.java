/*
 * Runs a read-permission login through the Facebook SDK on its own CallbackManager and handles the
 * result itself, only logging a success. The context must be an Activity for showLogin. The host
 * activity must forward onActivityResult so the result reaches onSuccess, onCancel or onError.
 */
package com.ralbetia.topcricket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookHelper implements FacebookCallback<LoginResult> {
    CallbackManager mCallBackManager;
    Context mContext;
    String tag = "Facebook Helper";


    FacebookHelper(Context context) {
        mContext = context;
        FacebookSdk.sdkInitialize(mContext);
        mCallBackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallBackManager, this);


    }

    void showLogin() {
        LoginManager.getInstance()
                .logInWithReadPermissions((Activity) mContext,
                        Arrays.asList("public_profile", "user_friends"));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d(tag, "Login Success");

    }

    /**
     * Cancel and error are ignored, so a failed login leaves no trace here.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

    /**
     * Without this forwarding none of the callbacks above ever runs.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {

        mCallBackManager.onActivityResult(requestCode, resultCode, data);
    }
}
