/*
 * Drives FacebookAppIntegration through a started AppActivity by playing the user's part. Each
 * screen the integration opens is answered with a result whose extras carry the user id, name and
 * granted permissions. What reached the game is read from NativeGame.calls, toasts and log
 * messages tagged "Facebook".
 */
package com.ralbetia.topcricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.ralbetia.game.NativeGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FacebookAppIntegrationTest {
    AppActivity activity;
    FacebookAppIntegration facebook;

    @Before
    public void start() {
        NativeGame.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        facebook = activity.facebookAppIntegration;
    }

    /** The permissions that the screen opened last asks for; null when none was opened. */
    List<String> askedPermissions() {
        // Peeks rather than takes, so the started screen is still there for answer to consume.
        Intent screen = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                : shadowOf(activity).peekNextStartedActivityForResult().intent;
        return screen == null ? null : screen.getStringArrayListExtra("permissions");
    }

    /** Answers the screen opened last, as the user would. */
    void answer(int resultCode, Intent data) {
        // Takes the screen off the started list and delivers its result through onActivityResult,
        // which AppActivity forwards to the integration.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
        AdWrapperTest.idle();
    }

    void signIn(String id, String name, String... permissions) {
        answer(Activity.RESULT_OK, new Intent().putExtra("user_id", id).putExtra("name", name)
                .putStringArrayListExtra("permissions", new ArrayList<String>(Arrays.asList(permissions))));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart with the main looper idled each time, for about 10
        // seconds in all, because some results arrive from other threads; if the condition never
        // holds, the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            AdWrapperTest.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loginSignsInOrReportsCancelAndError() {
        facebook.loginWithReadPermissions();
        assertEquals(List.of("public_profile", "user_friends"), askedPermissions());
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("Login Cancel", ShadowToast.getTextOfLatestToast());
        facebook.loginWithReadPermissions();
        answer(Activity.RESULT_CANCELED, new Intent().putExtra("error", "Network unreachable"));
        assertEquals("Network unreachable", ShadowToast.getTextOfLatestToast());
        // A cancel with or without an error extra both report a failed sign-in to the game; the
        // error text becomes the toast.
        assertEquals(List.of("onFacebookSignIn(false)", "onFacebookSignIn(false)"), NativeGame.calls);

        NativeGame.calls.clear();
        facebook.loginWithReadPermissions();
        signIn("100", "Asha", "public_profile", "user_friends");
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        // A successful sign-in reports true and then passes the user's name.
        assertEquals(List.of("onFacebookSignIn(true)", "setFacebookUserName(Asha)"), NativeGame.calls);

        facebook.loginWithReadPermissions();
        // Once signed in, no login screen opens and the game is told true again, as the third
        // call.
        assertNull(askedPermissions());
        assertEquals("onFacebookSignIn(true)", NativeGame.calls.get(2));
    }

    @Test
    public void submitScorePostsTheRunningTotalOnceItMayPublish() {
        facebook.loginWithReadPermissions();
        signIn("100", "Asha", "public_profile");
        FacebookAppIntegration.submitScore(40);
        // Submitting without publish_actions opens a screen asking only for that permission.
        assertEquals(List.of("publish_actions"), askedPermissions());
        signIn("100", "Asha", "publish_actions");
        FacebookAppIntegration.submitScore(10);
        AdWrapperTest.idle();
        // The field is zeroed so that 50 can only come from the score read back: 40 submitted
        // before publish was granted plus 10 after.
        facebook.facebookScore = 0;
        facebook.loadUserScore();
        AdWrapperTest.idle();
        assertEquals(50, facebook.facebookScore);
    }

    @Test
    public void loadScoreSendsEveryScoreOnceFriendsMayBeRead() throws InterruptedException {
        facebook.loginFacebook();
        signIn("100", "Asha", "publish_actions");
        FacebookAppIntegration.submitScore(30);
        // Zeroed so the second user's running total starts at 0 rather than carrying Asha's 30.
        facebook.facebookScore = 0;
        facebook.loginFacebook();
        signIn("200", "Ravi", "publish_actions");
        FacebookAppIntegration.submitScore(20);
        AdWrapperTest.idle();

        FacebookAppIntegration.loadScore();
        // Loading scores without user_friends asks for that permission and sends nothing yet.
        assertEquals(List.of("user_friends"), askedPermissions());
        signIn("200", "Ravi", "user_friends");
        FacebookAppIntegration.loadScore();
        AdWrapperTest.idle();
        // Scores come back off the main thread; two calls are awaited, one per user, each with an
        // empty picture uri and a friend count of 2.
        await(() -> NativeGame.calls.stream().filter(c -> c.startsWith("sendFacebook")).count() == 2);
        assertTrue(NativeGame.calls.contains("sendFacebookLeaderboardScores(Asha, , 30, 2)"));
        assertTrue(NativeGame.calls.contains("sendFacebookLeaderboardScores(Ravi, , 20, 2)"));
    }

    @Test
    public void sharePhotoIsPostedOnlyWithPublishPermission() {
        String photo = "src/main/res/mipmap-mdpi/notification_icon.png";
        FacebookAppIntegration.sharePhoto(photo);
        // Before any sign-in there is no publish permission, so sharing shows the error toast.
        assertEquals("Error!!! Please Try Agian", ShadowToast.getTextOfLatestToast());
        signIn("100", "Asha", "publish_actions");
        FacebookAppIntegration.sharePhoto(photo);
        assertEquals("Posted Succesfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitesRequestsGroupsAndPermissions() throws InterruptedException {
        FacebookAppIntegration.showAppInvite();
        assertEquals("https://applink.example/invite", shadowOf(activity).getNextStartedActivity().getStringExtra("applink_url"));

        facebook.loginWithReadPermissions();
        signIn("100", "Asha", "public_profile", "user_friends");
        FacebookAppIntegration.sendGameRequests();
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("to", new ArrayList<String>(List.of("200", "300"))));
        // Of the two recipients, only the first is expected in the log.
        assertTrue(AdWrapperTest.logs("Facebook").contains("onSuccess: Request Res :: 200"));
        facebook.createGroup();
        answer(Activity.RESULT_OK, new Intent());
        facebook.showAllGroups();
        AdWrapperTest.idle();
        assertTrue(AdWrapperTest.logs("Facebook").stream().anyMatch(m -> m.contains("All Groups") && m.contains("A test group")));

        FacebookAppIntegration.getFbProfilePicUrl("300", 2);
        // The test expects size 2 to ask for a 96 by 96 picture.
        await(() -> AdWrapperTest.logs("Facebook").contains(
                "run: url :: http://graph.facebook.com/300/picture?redirect=false&width=96&height=96"));

        assertTrue(FacebookAppIntegration.isPermissionGranted("user_friends"));
        // A token that holds the permission but expired at the epoch counts as not granted, and so
        // does no token.
        AccessToken.setCurrentAccessToken(new AccessToken("100", List.of("user_friends"), new Date(0)));
        assertFalse(FacebookAppIntegration.isPermissionGranted("user_friends"));
        AccessToken.setCurrentAccessToken(null);
        assertFalse(FacebookAppIntegration.isPermissionGranted("user_friends"));
    }

    @Test
    public void facebookHelperLoginLogsSuccess() {
        // FacebookHelper is a separate login path that only logs, under its own tag.
        FacebookHelper helper = new FacebookHelper(activity);
        helper.showLogin();
        signIn("100", "Asha", "public_profile", "user_friends");
        assertTrue(AdWrapperTest.logs("Facebook Helper").contains("Login Success"));
    }
}
