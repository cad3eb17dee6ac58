/*
 * Categories of network failure, such as offline, timeout and authentication required.
 */
package com.melsarel.base.utils.restful.network;

public enum NetworkError {
    Offline,
    AuthenticationRequired,
    UnsupportedMethod,
    Timeout,
    Unknown
}
