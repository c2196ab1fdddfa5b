/*
 * Connects the game to the Facebook SDK. It logs the player in and fetches their name, picture and
 * score through Graph API requests. It also posts scores, shares photos and shows the invite,
 * group and game-request dialogs. Results go back through static native methods, so most work ends
 * in a JNI call rather than a return value. The constructor must run first, with an Activity as
 * context, because it sets the static mContext and mInstance that the static entry points use and
 * registers the login and dialog callbacks on one CallbackManager. Graph requests and picture
 * downloads complete on their own callbacks and background tasks, so their results can arrive in
 * any order.
 */
package com.ralbetia.topcricket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppGroupCreationContent;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.CreateAppGroupDialog;
import com.facebook.share.widget.GameRequestDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the Sharer callback for photo shares, which is why sharePhoto passes mInstance to
 * ShareApi.
 */
public class FacebookAppIntegration implements FacebookCallback<Sharer.Result> {


    /**
     * Used as the Graph path segment for the app-wide scores and groups requests.
     */
    final String appId = "YOUR_FACEBOOK_APP_ID";
    /**
     * Set by the login callbacks and by loginWithReadPermissions; getBitMap does nothing while it
     * is false.
     */
    boolean isLoginSucces = false;
    /**
     * Shared by the login manager and both dialogs; their callbacks fire only for results passed
     * in through onActivityResult.
     */
    CallbackManager callbackManager;


    /**
     * Static so the static entry points can reach the Activity and instance; both are set only in
     * the constructor, so calling those entry points before construction throws a
     * NullPointerException.
     */
    static Context mContext;
    static FacebookAppIntegration mInstance;

    CreateAppGroupDialog createAppGroupDialog;
    GameRequestDialog requestDialog;

    AccessTokenTracker accessTokenTracker;
    ProfileTracker profileTracker;
    /**
     * Set from the login token or the cached profile; getBitMap reads it on a background thread to
     * build the picture request.
     */
    String userId;

    String id;

    /**
     * Running score: loadUserScore overwrites it from the server and submitScore adds to it before
     * posting.
     */
    int facebookScore;


    String TAG = "Facebook";


    /**
     * The SDK is initialized before any other Facebook call here; the context must be an Activity
     * because the dialogs and logins below cast it.
     */
    FacebookAppIntegration(Context context) {
        mInstance = this;
        mContext = context;
        FacebookSdk.sdkInitialize(mContext);
        callbackManager = CallbackManager.Factory.create();
        facebookScore = 0;
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The flag is set before getBitMap runs, because getBitMap returns early
                        // while it is false; the name, picture and score are then fetched in
                        // parallel.
                        isLoginSucces = true;
                        onFacebookSignIn(true);
                        Log.d(TAG, "Login:success" + loginResult.getAccessToken().getUserId());
                        Toast.makeText(mContext, "Login Success", Toast.LENGTH_LONG).show();
                        userId = loginResult.getAccessToken().getUserId();

                        // userId must already be set here, since the background task reads it to
                        // build the picture URL.
                        getBitMap();
                        getFacebookUserName(userId);
                        loadUserScore();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error both report a failed sign-in to native code and clear
                        // the flag, so a later getBitMap does nothing.
                        isLoginSucces = false;
                        onFacebookSignIn(false);
                        Log.d(TAG, "onCancel");
                        Toast.makeText(mContext, "Login Cancel", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        isLoginSucces = false;
                        onFacebookSignIn(false);
                        Log.d(TAG, "onError");
                        Toast.makeText(mContext, exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

        // The cast needs mContext to be an Activity; any other context makes construction throw
        // ClassCastException.
        createAppGroupDialog = new CreateAppGroupDialog((Activity) mContext);
        createAppGroupDialog.registerCallback(callbackManager, new FacebookCallback<CreateAppGroupDialog.Result>() {
            @Override
            public void onSuccess(CreateAppGroupDialog.Result result) {
                result.getId();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        requestDialog = new GameRequestDialog((Activity) mContext);
        requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                result.getRequestRecipients();
                // Only the first recipient is logged; an empty recipient list would throw
                // IndexOutOfBoundsException here.
                String id = result.getRequestRecipients().get(0);
                Log.d(TAG, "onSuccess: Request Res :: " + id);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // Both trackers have empty handlers, so the changes they observe trigger nothing in this
        // class.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
            }
        };

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(
                    Profile oldProfile,
                    Profile currentProfile) {

            }
        };

        accessTokenTracker.startTracking();
        profileTracker.startTracking();


    }


    /**
     * Only logs whether a cached profile exists; it changes no state.
     */
    public void onResume() {
        Profile profile = Profile.getCurrentProfile();

        if (profile != null) {
            Log.d(TAG, "onResume: " + profile.getId());

        } else {
            Log.d(TAG, "onResume: no profile");
        }
    }


    /**
     * Only the access-token tracker is stopped; the profile tracker started in the constructor
     * keeps running.
     */
    public void onStop() {


        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
    }




    /**
     * Parses the data array of the player's scores, and each entry's score replaces facebookScore,
     * so entries scoring 40 then 75 leave it at 75. A missing field throws JSONException, which
     * stops the loop and leaves the score as far as it got.
     */
    void loadUserScore() {
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/scores",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        JSONObject scoresObj = response.getJSONObject();
                        Log.d(TAG, "onCompleted: profile scores obj ==>" + scoresObj);
                        if (scoresObj != null) {
                            try {
                                JSONArray scoresArray = scoresObj.getJSONArray("data");
                                scoresArray.length();
                                for (int i = 0; i < scoresArray.length(); i++) {
                                    JSONObject object = scoresArray.getJSONObject(i);
                                    JSONObject userObj = object.getJSONObject("user");
                                    userObj.getString("id");
                                    userObj.getString("name");
                                    String friendScore = object.getString("score");
                                    // A non-numeric score throws NumberFormatException, which is
                                    // not a JSONException and so is not caught by the handler
                                    // below.
                                    facebookScore = new Integer(friendScore);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        request.executeAsync();

    }


    /**
     * With a cached profile it skips the login UI and runs the same fetches the login callback
     * would. Otherwise it starts a read-permission login whose result arrives later in the
     * constructor's login callback.
     */
    void loginWithReadPermissions() {


        Profile profile = Profile.getCurrentProfile();
        System.out.println("profile = " + profile);
        if (profile != null) {
            isLoginSucces = true;
            onFacebookSignIn(true);
            userId = profile.getId();
            getBitMap();


            getFacebookUserName(userId);
            loadUserScore();

        } else {
            // The outcome reaches the login callback only after the host activity forwards
            // onActivityResult.
            LoginManager.getInstance()
                    .logInWithReadPermissions((Activity) mContext,
                            Arrays.asList("public_profile", "user_friends"));
        }
    }


    /**
     * The outcome goes to the same login callback as a read login, so a success here also
     * refetches the name, picture and score.
     */
    void loginFacebook() {
        LoginManager.getInstance()
                .logInWithPublishPermissions((Activity) mContext, Arrays.asList("publish_actions"));
    }


    /**
     * The host activity must forward its results here; the login and dialog callbacks registered
     * in the constructor run only through this call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs only after a successful sign-in, off the main thread. With redirect=false the picture
     * endpoint returns JSON whose data.url holds the image address, which is read instead of the
     * image itself.
     */
    void getBitMap() {
        if (isLoginSucces) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (userId != null) {
                            URL url = new URL("http://graph.facebook.com/" + userId + "/picture?redirect=false&width=96&height=96");
                            Log.d(TAG, "run: url :: " + url.toString());
                            InputStream urlInputStream = url.openConnection().getInputStream();

                            // Note that we're reading from urlInputStream variable
                            BufferedReader r = new BufferedReader(new InputStreamReader(urlInputStream));

                            // The whole body is joined into one string, line breaks dropped,
                            // before JSON parsing.
                            StringBuilder urlString = new StringBuilder();
                            String line;
                            while ((line = r.readLine()) != null) {
                                urlString.append(line);
                            }
                            r.close();

                            try {

                                JSONObject jsonObject = new JSONObject(urlString.toString());
                                JSONObject imageDataObj = jsonObject.getJSONObject("data");
                                String imageURLString = imageDataObj.getString("url");
                                // Building the URL only validates the address; a malformed one
                                // throws MalformedURLException, caught below, so neither native
                                // callback runs.
                                new URL(imageURLString);
                                Log.d(TAG, "profile pic url: " + imageURLString);
                                // Reports with state 0; getFbProfilePicUrl passes its caller's
                                // state through the same callback instead.
                                onProfilePicUrlRecieved(0, imageURLString);
                                setUserProfilePicId(userId);

                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }

                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Performs the same picture lookup as getBitMap for any user id, without the sign-in check;
     * state is handed back unchanged with the URL. A null imageId does nothing.
     */
    static void getFbProfilePicUrl(String imageId, final int state) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (imageId != null) {
                        URL url = new URL("http://graph.facebook.com/" + imageId + "/picture?redirect=false&width=96&height=96");
                        // Reads the TAG of mInstance, so the constructor must have run before this
                        // task executes.
                        Log.d(mInstance.TAG, "run: url :: " + url.toString());
                        InputStream urlInputStream = url.openConnection().getInputStream();


                        BufferedReader r = new BufferedReader(new InputStreamReader(urlInputStream));

                        StringBuilder urlString = new StringBuilder();
                        String line;
                        while ((line = r.readLine()) != null) {
                            urlString.append(line);
                        }
                        r.close();

                        try {

                            JSONObject jsonObject = new JSONObject(urlString.toString());
                            JSONObject imageDataObj = jsonObject.getJSONObject("data");
                            String imageURLString = imageDataObj.getString("url");
                            onProfilePicUrlRecieved(state, imageURLString);
                            Log.d(mInstance.TAG, "run: imageURLString = " + imageURLString);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }

                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        });

    }


    /**
     * uId is only logged; the request always asks for /me, the token owner's profile, and passes
     * its name field to native code.
     */
    public void getFacebookUserName(final String uId) {

        Log.d(TAG, "getFacebookUserName: id:" + uId);
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {

                    public void onCompleted(GraphResponse response) {
                        JSONObject userName = response.getJSONObject();
                        Log.d(TAG, "onCompleted: profile = username ==>" + userName);
                        if (userName != null) {
                            try {
                                String name = userName.getString("name");
                                setFacebookUserName(name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        request.executeAsync();


    }


    /**
     * Adds score to the running total and posts the total, not the increment: with facebookScore
     * at 120, submitScore(30) posts "150". Without a token or the publish_actions permission it
     * starts a publish login instead. In that case the total still grows but is posted only by a
     * later call.
     */
    static void submitScore(int score) {
        mInstance.facebookScore += score;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {

            if (accessToken.getPermissions().contains("publish_actions")) {
                Bundle params = new Bundle();
                params.putString("score", "" + mInstance.facebookScore);
                GraphRequest request = new GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/scores",
                        params,
                        HttpMethod.POST,
                        new GraphRequest.Callback() {
                            // The callback is empty, so post results are neither checked nor
                            // reported.
                            public void onCompleted(GraphResponse response) {
                            }
                        });
                request.executeAsync();

            } else {

                LoginManager.getInstance().
                        logInWithPublishPermissions((Activity) mContext, Arrays.asList("publish_actions"));

            }

        } else {
            LoginManager.getInstance().
                    logInWithPublishPermissions((Activity) mContext, Arrays.asList("publish_actions"));
        }
    }


    /**
     * loginWithReadPermissions may finish asynchronously, so the check below sees the token as it
     * is at call time. Without user_friends, a second read login is started for that permission
     * alone.
     */
    static void loadScore() {
        Log.d(mInstance.TAG, "loadScore: => loadScore");
        mInstance.loginWithReadPermissions();
        if (isPermissionGranted("user_friends")) {

            AccessToken token = AccessToken.getCurrentAccessToken();
            // Lists scores for the whole app by app id. Each entry reaches
            // sendFacebookLeaderboardScores on its own background task, with "" as the picture
            // address when the lookup fails. totalFriends is the entry count and is sent with
            // every call, and the calls can arrive in any order.
            GraphRequest request = new GraphRequest(
                    token,
                    "/" + mInstance.appId + "/scores",
                    null,
                    HttpMethod.GET,
                    new GraphRequest.Callback() {
                        public void onCompleted(GraphResponse response) {
                            JSONObject scoresObj = response.getJSONObject();
                            Log.d(mInstance.TAG, "onCompleted: " + scoresObj);
                            if (scoresObj != null) {
                                try {
                                    JSONArray scoresArray = scoresObj.getJSONArray("data");
                                    final int totalFriends = scoresArray.length();
                                    for (int i = 0; i < scoresArray.length(); i++) {
                                        JSONObject object = scoresArray.getJSONObject(i);
                                        JSONObject userObj = object.getJSONObject("user");
                                        final String profPicId = userObj.getString("id");
                                        final String friendName = userObj.getString("name");
                                        final String friendScore = object.getString("score");
                                        // The entry's fields are copied into final locals so this
                                        // runnable can capture them after the loop moves on.
                                        AsyncTask.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (profPicId != null) {
                                                        URL url = new URL("http://graph.facebook.com/" + profPicId + "/picture?redirect=false&width=96&height=96");
                                                        Log.d(mInstance.TAG, "run: url :: " + url.toString());
                                                        InputStream urlInputStream = url.openConnection().getInputStream();


                                                        BufferedReader r = new BufferedReader(new InputStreamReader(urlInputStream));

                                                        StringBuilder urlString = new StringBuilder();
                                                        String line;
                                                        while ((line = r.readLine()) != null) {
                                                            urlString.append(line);
                                                        }
                                                        r.close();

                                                        try {

                                                            JSONObject jsonObject = new JSONObject(urlString.toString());
                                                            JSONObject imageDataObj = jsonObject.getJSONObject("data");
                                                            String imageURLString = imageDataObj.getString("url");
                                                            sendFacebookLeaderboardScores(friendName, imageURLString, friendScore, totalFriends);


                                                        } catch (JSONException exception) {
                                                            exception.printStackTrace();
                                                            sendFacebookLeaderboardScores(friendName, "", friendScore, totalFriends);
                                                        }

                                                    }
                                                } catch (MalformedURLException e) {
                                                    e.printStackTrace();
                                                    sendFacebookLeaderboardScores(friendName, "", friendScore, totalFriends);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    sendFacebookLeaderboardScores(friendName, "", friendScore, totalFriends);
                                                }
                                            }


                                        });
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
            request.executeAsync();
        } else {
            LoginManager.getInstance()
                    .logInWithReadPermissions((Activity) mContext,
                            Arrays.asList("user_friends"));
        }


    }


    /**
     * Logs each entry's score from a data array. optJSONArray returns null when data is absent,
     * and the NullPointerException from length() is then caught by the broad catch.
     */
    void convertToJson(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            Log.d(TAG, "convertToJson:  jsonArray=>" + jsonArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonElement = jsonArray.getJSONObject(i);
                Log.d(TAG, "convertToJson: =>" + jsonElement.optString("score"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a closed group with a fixed name and description; the dialog's outcome goes to the
     * callback registered in the constructor.
     */
    void createGroup() {
        AppGroupCreationContent content = new AppGroupCreationContent.Builder()
                .setName("A test group")
                .setDescription("A description for my group")
                .setAppGroupPrivacy(AppGroupCreationContent.AppGroupPrivacy.Closed)
                .build();

        createAppGroupDialog.show(content);
    }

    /**
     * Requests the groups under the app id and only logs the response.
     */
    void showAllGroups() {
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + appId + "/groups",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        Log.d(TAG, "onCompleted: All Groups=>" + response.toString());
                    }
                });
        request.executeAsync();
    }


    /**
     * Starts a publish login, then reads the file and shares at once without waiting for that
     * login, so the share uses whatever token is current. If the file cannot be read, bmap stays
     * null and the share goes ahead with it. The outcome goes to this class's onSuccess or
     * onError.
     */
    public static void sharePhoto(String filename) {


        LoginManager.getInstance().
                logInWithPublishPermissions((Activity) mContext, Arrays.asList("publish_actions"));
        Log.d(mInstance.TAG, "onSuccess: login");

        Bitmap bmap = null;
        File image = new File(filename);
        Log.d(mInstance.TAG, "sharePhoto: file = " + filename);
        try {

            InputStream istr = new FileInputStream(image);
            bmap = BitmapFactory.decodeStream(istr);
            istr.close();

        } catch (IOException e) {
            Log.d(mInstance.TAG, "sharePhoto: execp2222222");
            e.printStackTrace();
        } catch (Exception e) {

            Log.d(mInstance.TAG, "sharePhoto: execp3333333");
            e.printStackTrace();
        }

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bmap)

                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // mInstance receives the result as the Sharer callback.
        ShareApi.share(content, mInstance);
        Log.d("Facebook photo share", "share photo");
    }


    @Override
    public void onSuccess(Sharer.Result result) {
        Log.d(TAG, "onSuccess: posted sucessfull");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "Posted Succesfully", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        Log.d(TAG, "onError: Error while posting");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "Error!!! Please Try Agian", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Shows the invite dialog only when the SDK reports it can; otherwise it does nothing and
     * gives no feedback.
     */
    public static void showAppInvite() {
        String appLinkUrl, previewImageUrl;

        appLinkUrl = "https://applink.example/invite";
        previewImageUrl = "https://images.example/preview.png";

        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show((Activity) mContext, content);
        }

    }


    /**
     * Declared native, so these are bound through JNI; the callbacks above call them to hand
     * results to the game, here true for sign-in and false for cancel or error.
     */
    public static native void onFacebookSignIn(boolean state);

    public static native void onProfilePicUrlRecieved(int state, String uri);

    public static native void setUserProfilePicId(String id);

    public static native void setFacebookUserName(String name);

    /**
     * Called once per leaderboard entry from loadScore; uri is "" when the picture lookup failed.
     */
    public static native void sendFacebookLeaderboardScores(String name, String uri, String score, int totalFriends);

    /**
     * Uses the dialog built in the constructor; its result goes to the callback that logs the
     * first recipient.
     */
    public static void sendGameRequests() {

        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage("Come play this level with me")
                .build();
        mInstance.requestDialog.show(content);

    }


    /**
     * False when there is no token, the token has expired or it lacks the permission.
     */
    public static boolean isPermissionGranted(String permission) {
        return testTokenHasPermission(AccessToken.getCurrentAccessToken(), permission);
    }

    public static boolean testAccessTokenValid(AccessToken at) {
        return at != null && !at.isExpired();
    }

    public static boolean testTokenHasPermission(AccessToken at, String permission) {
        // The short-circuit keeps a null token from being dereferenced; toString on a String
        // returns that same string.
        return testAccessTokenValid(at) && at.getPermissions().contains(permission.toString());
    }


}
