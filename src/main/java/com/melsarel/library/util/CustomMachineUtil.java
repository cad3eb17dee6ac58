/*
 * Classifies the device from Build.MODEL, Build.DISPLAY and values stored through
 * LibConstantSharedPreference. isLwMachine excludes a device from the ordinary group, while
 * isCustomMachine accepts a device in either group. The ordinary check and the "custom one" check
 * both require the stored parent node OEM type to equal 1.
 */
package com.melsarel.library.util;

import android.content.Context;
import android.os.Build;

import com.melsarel.library.entity.Models;

import java.util.HashMap;
import java.util.Map;

public class CustomMachineUtil {

    public static final String MALATA = "malata";

    private static final String lwMachine = "lw_machine";

    /**
     * 判断是否为普通定制机
     * @param ctx 上下文
     * @return true:是普通定制机；false;不是普通定制机
     */
    public static boolean isOrdinaryCustomMachine(Context ctx) {
        boolean result = false;
        if (!isLwMachine(ctx) && LibConstantSharedPreference.getParentNodeOemType(ctx) == 1) {
            // Any exception while reading the build strings is caught and leaves the result false.
            try {
                if (CustomMachineUtil.isCustomOneMachine(ctx)) result = true;
                else if (Models.isModel("ZTE N909", "Coolpad 5109")) result = true;
                else {
                    String strDisplay = Build.DISPLAY;
                    // Display checks ignore case because the string is lowercased first; a display
                    // such as "ABC_LW_01" passes the first test.
                    if (strDisplay.toLowerCase().contains("_lw_")) result = true;
                    else if (strDisplay.toLowerCase().contains("_lvwang")) result = true;
                    else if (strDisplay.toLowerCase().contains("lvwang_")) result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 判断是否为其一合作机型
     * 判断机型或系统版本:Display
     */
    public static boolean isCustomOneMachine(Context ctx){
        String [] models = {"zte n986","zte n798+","zte n5","zte n900","zte n900d"
                ,"hs-e968","hs-e936","ideataba5000-e","s7-601c","hs-i630t"};
        Map<Integer,Object> modelsMap = new HashMap<>();
        // The index keys are never read and only containsValue is queried, so the map serves as a
        // list of allowed lowercase model names.
        for (int i = 0; i < models.length; i++) {
            modelsMap.put(i,models[i]);
        }

        boolean result = false;
        if(LibConstantSharedPreference.getParentNodeOemType(ctx) == 1){
            String model = Build.MODEL;
            String strDisplay = Build.DISPLAY;
            // The model must equal a listed name after lowercasing, so a mixed-case model still
            // matches but one with an extra suffix does not; a display containing "_yt_" also
            // matches.
            if(modelsMap.containsValue(model.toLowerCase())
                    || strDisplay.toLowerCase().contains("_yt_")){
                result = true;
            }
        }
        return result;
    }

    /**
     * 是否绿蛙机型
     */
    public static boolean isLwMachine(Context ctx) {
        String strDisplay = Build.DISPLAY;
        if (strDisplay.toLowerCase().contains(lwMachine)){
            return true;
        }else if (Models.isModel("ZTE B880","ZTE Q519T")) {
            boolean result = false;
            if (strDisplay.toLowerCase().contains("gn")) result = true;
            return result;
        }
        return false;
    }

    /**
     * 普通定制机或绿蛙机型
     */
    public static boolean isCustomMachine(Context ctx){
        return isOrdinaryCustomMachine(ctx) || isLwMachine(ctx);
    }

    /**
     * 绿蛙机型来源是否为malata
     */
    public static boolean isSmartGreenMachine(Context context) {
        // Compares the stored source with MALATA ignoring letter case.
        return LibConstantSharedPreference.getLwMachineFrom(context).equalsIgnoreCase(MALATA);
    }
}
