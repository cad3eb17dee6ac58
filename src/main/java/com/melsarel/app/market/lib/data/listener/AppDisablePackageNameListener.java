/*
 * Static registry of providers for a map from package name to an integer. Providers are registered
 * and unregistered by callers, and onChanged asks the registry for the current map.
 */
package com.melsarel.app.market.lib.data.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AppDisablePackageNameListener
{
    public static interface AppDisablePackageNameDataListener
    {
        public HashMap<String, Integer> onChanged();
    }
    private static ArrayList<AppDisablePackageNameDataListener> listeners = new  ArrayList<AppDisablePackageNameDataListener>(); 
    
    public static void addListener(AppDisablePackageNameDataListener l)
    {
        // Null is ignored and a provider already present is not added twice, so each appears once
        // in registration order.
        if(l==null)return;
        if(!listeners.contains(l))
        {
            listeners.add(l);
        }
    }

    public static void removeListener(AppDisablePackageNameDataListener l)
    {
        if(l==null)return;
        if(listeners.contains(l))
        {
            listeners.remove(l);
        }
    }

    public static void removeAllListener()
    {
        listeners.clear();
    }

    // 只取第一个监听器的结果
    public static HashMap<String, Integer> onChanged()
    {
        // Stays null when nothing is registered, so callers must handle a missing map. Otherwise
        // the earliest registered provider still present supplies it.
        HashMap<String, Integer> result = null;
        Iterator<AppDisablePackageNameDataListener> iterator = listeners.iterator();
        if(iterator.hasNext())
        {
            result = iterator.next().onChanged();
        }
        return result;
    }
}
