/*
 * Contract for reporting whether the device is offline or online.
 */
package com.melsarel.base.utils.restful.network;

public interface Network {
    boolean isOffline();
    boolean isOnline();
}
