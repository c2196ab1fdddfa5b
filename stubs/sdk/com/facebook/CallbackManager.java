package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for the Facebook SDK's CallbackManager: hands each activity result to what registered
 * for its request code.
 */
public class CallbackManager {
    private final Map<Integer, BiConsumer<Integer, Intent>> handlers = new HashMap<Integer, BiConsumer<Integer, Intent>>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * A result whose data carries an "error" message goes to onError, RESULT_OK to onSuccess with
     * what success makes of the data, any other to onCancel.
     */
    public <RESULT> void registerCallback(int requestCode, final Supplier<FacebookCallback<RESULT>> callback,
                                          final Function<Intent, RESULT> success) {
        handlers.put(requestCode, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra("error");
            if (error != null) {
                callback.get().onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.get().onSuccess(success.apply(data));
            } else {
                callback.get().onCancel();
            }
        });
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> handler = handlers.get(requestCode);
        if (handler != null) {
            handler.accept(resultCode, data);
        }
        return handler != null;
    }
}
