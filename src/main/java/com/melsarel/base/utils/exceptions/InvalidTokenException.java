/*
 * ConnectionFailedException whose only change is its default message; none of its constructors
 * passes a return code.
 */
package com.melsarel.base.utils.exceptions;

import android.content.Context;

public class InvalidTokenException extends ConnectionFailedException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    public InvalidTokenException(Context context, String detailMessage, Throwable throwable) {
        super(context, detailMessage, throwable);
    }

    public InvalidTokenException(Context context, String detailMessage) {
        super(context, detailMessage);
    }

    public InvalidTokenException(Context context, Throwable throwable) {
        super(context, throwable);
    }

    public InvalidTokenException(Context context) {
        super(context);
    }

    /**
     * Called from the MdeskException constructor, so this string, not the parent's, becomes the
     * fallback that getMessage returns for a blank detail message.
     */
    protected String getDefaultUserReadMessage(Context context) {
        return "context.getString(R.string.error_telecom_user_only)";
    }

}
