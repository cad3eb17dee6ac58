/*
 * Checks the device's Build.MODEL against one name or a list, ignoring case, so "gp-50" matches
 * GP_50.
 */
package com.lanveno.scan.lib.buildmodel;

import android.os.Build;

public class BuildModelUtil {
    public static String GP_50 = "GP-50";

    public static boolean isModel(String modelName) {
        return Build.MODEL.equalsIgnoreCase(modelName);
    }

    /**
     * Scans the whole array without stopping at the first hit; an empty array gives false, and a
     * null entry never matches.
     */
    public static boolean isModel(String[] arrrays) {
        boolean isModel = false;
        for (String model : arrrays)
            if (Build.MODEL.equalsIgnoreCase(model)) {
                isModel = true;
            }

        return isModel;
    }

}
