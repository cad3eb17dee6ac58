/*
 * Keeps one process-wide set of package names, created lazily by getInstance. add returns false
 * for a name already present, contains checks membership, and remove reports whether the name was
 * there before removing it.
 */
package com.melsarel.library.control;

import java.util.HashSet;
import java.util.Set;

public class UninstallAppControl {
    private static final String TAG = UninstallAppControl.class.getSimpleName();
    private static UninstallAppControl uninstallAppControl;
    private Set<String> uninstallSet = new HashSet<String>();
    private UninstallAppControl(){

    }

    public static UninstallAppControl getInstance(){
        // Locks on the TAG string constant, so concurrent first calls create only one instance.
        synchronized (TAG) {
            if(uninstallAppControl == null){
                uninstallAppControl = new UninstallAppControl();
            }
            return uninstallAppControl;
        }
    }

    public boolean add(String packageName){
        return uninstallSet.add(packageName);
    }

    public boolean contains(String packageName){
        return uninstallSet.contains(packageName);
    }

    /**
     * Returns true only when the name was present before removal, and false otherwise, leaving the
     * set unchanged.
     */
    public boolean remove(String packageName){
        if(contains(packageName)){
            uninstallSet.remove(packageName);
            return true;

        }
        return false;

    }
}
