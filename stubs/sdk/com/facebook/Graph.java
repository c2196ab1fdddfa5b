package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Facebook stand-in's memory of the graph: the users that signed in, the scores they posted
 * and the groups made through the app. Answers GraphRequest's calls from it.
 */
public final class Graph {
    private static final Map<String, String> names = new LinkedHashMap<String, String>();
    private static final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
    private static final List<JSONObject> groups = new ArrayList<JSONObject>();

    public static void addUser(String id, String name) {
        names.put(id, name);
    }

    public static String addGroup(String name, String description) {
        String id = "group" + (groups.size() + 1);
        try {
            groups.add(new JSONObject().put("id", id).put("name", name).put("description", description));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    static void clear() {
        names.clear();
        scores.clear();
        groups.clear();
    }

    /**
     * "/me" stands for the token's user. A user node gives its id and name; a user's scores edge
     * gives that user's score, any other node's every user's; a groups edge gives the groups.
     */
    static JSONObject answer(AccessToken token, String path, Bundle parameters, HttpMethod method)
            throws JSONException {
        String[] parts = path.replaceFirst("^/me(?=/|$)", "/" + token.getUserId()).substring(1).split("/");
        String node = parts[0];
        String edge = parts.length > 1 ? parts[1] : "";
        if (method == HttpMethod.POST && edge.equals("scores") && node.equals(token.getUserId())) {
            scores.put(node, Integer.parseInt(parameters.getString("score")));
            return new JSONObject().put("success", true);
        }
        if (method == HttpMethod.GET && edge.isEmpty() && names.containsKey(node)) {
            return user(node);
        }
        if (method == HttpMethod.GET && edge.equals("scores")) {
            JSONArray data = new JSONArray();
            for (Map.Entry<String, Integer> score : scores.entrySet()) {
                if (!names.containsKey(node) || node.equals(score.getKey())) {
                    data.put(new JSONObject().put("user", user(score.getKey())).put("score", score.getValue()));
                }
            }
            return new JSONObject().put("data", data);
        }
        if (method == HttpMethod.GET && edge.equals("groups")) {
            return new JSONObject().put("data", new JSONArray(groups));
        }
        return null;
    }

    private static JSONObject user(String id) throws JSONException {
        return new JSONObject().put("id", id).put("name", names.get(id));
    }
}
