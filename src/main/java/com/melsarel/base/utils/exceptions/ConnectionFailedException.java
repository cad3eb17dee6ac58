/*
 * MdeskException for failed connections that can also carry an Integer return code. Only the
 * three-argument constructor that takes returnCode sets it, so getReturnCode returns null after
 * any other constructor.
 */
package com.melsarel.base.utils.exceptions;

import android.content.Context;

public class ConnectionFailedException extends MdeskException {

    /** TAG */
    private static final String TAG = "ConnectionFailedException";

    private static final long serialVersionUID = -5037931109862361211L;

    Integer retrunCode;

    /**
     * Runs inside the MdeskException constructor, before this class's fields are set, so it must
     * not read retrunCode.
     */
    protected String getDefaultUserReadMessage(Context context) {
        return "context.getString(R.string.unknown_network_error)";
    }

    public ConnectionFailedException(Context context, String detailMessage,Integer returnCode) {
        super(context, detailMessage);
        this.retrunCode = returnCode;//返回状态码
    }

    public ConnectionFailedException(Context context, String detailMessage) {
        super(context, detailMessage);
    }

    public ConnectionFailedException(Context context, Throwable throwable) {
        super(context, throwable);
    }

    public ConnectionFailedException(Context context) {
        super(context);
    }

    public ConnectionFailedException(Context context, String string, Throwable e) {
        super(context, string, e);
    }

    public Integer getReturnCode(){
    	return this.retrunCode;
    }
    
}
