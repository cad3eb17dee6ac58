/*
 * Base checked exception that keeps the Context it was given and a fallback message. Every
 * constructor ends in the three-argument one, which fills the fallback from the overridable
 * getDefaultUserReadMessage. getMessage then returns the detail message unless it is null, empty
 * or whitespace, in which case it returns the fallback.
 */
package com.melsarel.base.utils.exceptions;

import android.content.Context;

import org.apache.commons.lang.StringUtils;

public class MdeskException extends Exception {

	private static final long serialVersionUID = -7007269961449742878L;
	private final Context mContext;

	private String defaultMsg = null;

	public MdeskException(Context context) {
		this(context, null, null);
	}

	public MdeskException(Context context, String detailMessage,
			Throwable throwable) {
		super(detailMessage, throwable);
		mContext = context;
		// A subclass override runs here before that subclass's own fields are initialised.
		defaultMsg = getDefaultUserReadMessage(context);
		// defaultMsg为null时显示默认提示
		if (null == defaultMsg) {
			defaultMsg = "context.getString(R.string.unknown_error)";
		}
	}

	public MdeskException(Context context, String detailMessage) {
		this(context, detailMessage, null);
	}

	public MdeskException(Context context, Throwable throwable) {
		this(context, null, throwable);
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public String getMessage() {
		String msg = super.getMessage();
		if (StringUtils.isBlank(msg)) {
			msg = defaultMsg;
		}
		return msg;
	}

	protected String getDefaultUserReadMessage(Context context) {

		return "context.getString(R.string.unknown_error)";
	}

}
