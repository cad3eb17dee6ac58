package com.melsarel.library.share.utils;

/**
 * 用户中断操作异常类
 * 
 */
public class ProgressTerminationException extends RuntimeException{
	/**
	 * Unchecked, so it can abort an operation through methods that declare no throws.
	 */
	private static final long serialVersionUID = 1L;
	public ProgressTerminationException() {
		super();
	}

	public ProgressTerminationException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ProgressTerminationException(String detailMessage) {
		super(detailMessage);
	}

	public ProgressTerminationException(Throwable throwable) {
		super(throwable);
	}
	
}
