/*
 * Holds the app's custom permission name as a compile-time constant for code that refers to it.
 */
package com.ralbetia.topcricket;

public final class Manifest {
    public static final class permission {
        /**
         * Permission for the message receiver.
         */
        public static final String C2D_MESSAGE = "com.ralbetia.topcricket.permission.C2D_MESSAGE";
    }
}
