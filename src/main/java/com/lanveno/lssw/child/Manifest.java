/*
 * Holds permission and receiver name strings as constants for code that needs them by name.
 */
package com.lanveno.lssw.child;

public final class Manifest {
    /**
     * Only STATUS_BAR uses the platform's android.permission prefix; the rest are custom names,
     * and receiver has no permission prefix at all.
     */
    public static final class permission {
        public static final String BlockCentralService = "com.qihoo360.mobile.permission.BlockCentralService";
        public static final String EnableServiceReceiver = "com.qihoo360.mobile.permission.EnableServiceReceiver";
        public static final String INSTALL_SHORTCUT = "com.lanveno.lssw.child.permission.INSTALL_SHORTCUT";
        public static final String READ_SETTINGS = "com.lanveno.lssw.child.permission.READ_SETTINGS";
        public static final String STATUS_BAR = "android.permission.STATUS_BAR";
        public static final String UNINSTALL_SHORTCUT = "com.lanveno.lssw.child.permission.UNINSTALL_SHORTCUT";
        public static final String WRITE_SETTINGS = "com.lanveno.lssw.child.permission.WRITE_SETTINGS";
        public static final String receiver = "txtw.lock.sms.receiver";
    }
    
}
