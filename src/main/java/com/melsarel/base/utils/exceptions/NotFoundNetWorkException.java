/*
 * Checked exception with the standard Exception constructors and no added state; the no-argument
 * form leaves message and cause null.
 */
package com.melsarel.base.utils.exceptions;

public class NotFoundNetWorkException extends Exception {

    private static final long serialVersionUID = -3320085393392122746L;
    
    public NotFoundNetWorkException() {
    }
    
    public NotFoundNetWorkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NotFoundNetWorkException(String detailMessage) {
        super(detailMessage);
    }

    public NotFoundNetWorkException(Throwable throwable) {
        super(throwable);
    }

}
