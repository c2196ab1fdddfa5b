package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphResponse: the answer, or the error that stands in its place.
 */
public class GraphResponse {
    private final JSONObject jsonObject;
    /**
     * A plain string with no getError(), unlike the SDK's FacebookRequestError.
     */
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + jsonObject + ", error: " + error + "}";
    }
}
