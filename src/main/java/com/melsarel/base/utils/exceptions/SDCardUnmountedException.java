/*
 * Checked exception mirroring the four usual Exception constructors; it carries nothing beyond a
 * message and a cause, both null when built with no arguments.
 */
package com.melsarel.base.utils.exceptions;

public class SDCardUnmountedException extends Exception {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    public SDCardUnmountedException() {
    }
    
    public SDCardUnmountedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SDCardUnmountedException(String detailMessage) {
        super(detailMessage);
    }

    public SDCardUnmountedException(Throwable throwable) {
        super(throwable);
    }

}
