package com.melsarel.base.utils.restful.http;

import com.melsarel.base.utils.restful.network.NetworkError;

/**
 * HTTP 请求失败，带错误类别
 */
public class HttpException extends Exception {

    private final NetworkError error;

    public HttpException(String message, NetworkError error) {
        super(message);
        this.error = error;
    }

    public NetworkError getError() {
        return error;
    }
}
