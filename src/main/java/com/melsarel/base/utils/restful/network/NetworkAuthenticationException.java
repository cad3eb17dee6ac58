/*
 * HttpException carrying a fixed message and the AuthenticationRequired network error code.
 */
package com.melsarel.base.utils.restful.network;

import com.melsarel.base.utils.restful.http.HttpException;

public class NetworkAuthenticationException extends HttpException {

    public NetworkAuthenticationException() {
        super("Network authentication required", NetworkError.AuthenticationRequired);
    }
}
