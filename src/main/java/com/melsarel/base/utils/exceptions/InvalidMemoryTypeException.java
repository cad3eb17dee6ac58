/*
 * Checked exception offering the standard Exception constructors and adding no state or behaviour
 * of its own.
 */
package com.melsarel.base.utils.exceptions;

public class InvalidMemoryTypeException extends Exception {

    /**
     * Message and cause both stay null here.
     */
    public InvalidMemoryTypeException() {
    }
    
    public InvalidMemoryTypeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public InvalidMemoryTypeException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidMemoryTypeException(Throwable throwable) {
        super(throwable);
    }

}
