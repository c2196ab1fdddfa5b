package android.support.multidex;

import android.content.Context;

/**
 * Stand-in for the Android support library's MultiDex: on a JVM every class sits on one class
 * path, so there are no secondary dex files to install.
 */
public final class MultiDex {
    /**
     * Always empty here; the library copies secondary dex files on Android before 5.0.
     */
    public static void install(Context context) {
    }
}
