package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest: answered on the main thread from the stand-in's
 * Graph; without a valid token the response carries an error instead.
 */
public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        // Runs the request itself on the main thread, while the SDK sends it from a background
        // task and calls back on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.isExpired()) {
            return new GraphResponse(null, "An active access token must be used");
        }
        try {
            JSONObject answer = Graph.answer(accessToken, graphPath, parameters, httpMethod);
            return new GraphResponse(answer, answer == null ? "Unknown path " + graphPath : null);
        } catch (JSONException | RuntimeException e) {
            return new GraphResponse(null, e.toString());
        }
    }
}
