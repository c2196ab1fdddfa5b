package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the MobileCore ad SDK: init names the ad units in use, a load makes a unit ready,
 * and showing its ad uses it up.
 */
public class MobileCore {
    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { INTERSTITIAL }

    public enum AD_UNIT_TRIGGER { DEFAULT }

    private static final Set<AD_UNITS> units = EnumSet.noneOf(AD_UNITS.class);
    private static final Set<AD_UNITS> ready = EnumSet.noneOf(AD_UNITS.class);

    public static void init(Context context, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
        units.clear();
        units.addAll(Arrays.asList(adUnits));
        ready.clear();
    }

    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
        if (units.contains(adUnit)) {
            ready.add(adUnit);
        }
    }

    public static boolean isReady(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
        return ready.contains(adUnit);
    }

    /**
     * Shows nothing and never uses the activity or callback; it only clears readiness.
     */
    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, Object callback) {
        ready.remove(AD_UNITS.INTERSTITIAL);
    }
}
