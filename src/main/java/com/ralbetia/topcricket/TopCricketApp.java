/*
 * Application subclass that installs MultiDex in attachBaseContext, right after the base context
 * is attached.
 */
package com.ralbetia.topcricket;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class TopCricketApp extends Application {
	
    @Override
    protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      MultiDex.install(this);
    }

}
