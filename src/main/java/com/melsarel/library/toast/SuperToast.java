package com.melsarel.library.toast;

import android.os.Parcelable;
import android.view.View;

/**
 * Types shared by the toasts of this package.
 */
public class SuperToast {

	/** 样式 */
	public enum Type {
		/** 一行文字 */
		STANDARD
	}

	/** 出现和消失的动画 */
	public enum Animations {
		/** 从下方缩放弹出 */
		POPUP
	}

	public interface OnClickListener {
		void onClick(View view, Parcelable token);
	}
}
