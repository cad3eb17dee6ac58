package com.melsarel.library.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class ClickableToastUtil {

	/**
	 * Returns the toast after show() so the caller keeps a reference to it.
	 */
	public static SuperActivityToast showClickableToast(Activity context, CharSequence text,
			CharSequence clickText, OnTextClickListener listener) {
		SuperActivityToast superActivityToast = new SuperActivityToast(context, SuperToast.Type.STANDARD);
		// Null or empty text leaves the toast without text, and clickText and listener are
		// ignored.
		if(text != null && !"".equals(text.toString())) {
			superActivityToast.setText(getString(context, superActivityToast, text.toString(), clickText == null ? null : clickText.toString(), listener));
		}
		superActivityToast.setDuration(2000);
		superActivityToast.setAnimations(SuperToast.Animations.POPUP);
		superActivityToast.show();
		return superActivityToast;
	}
	
	public static void clearAllSuperActivityToasts(){
		SuperActivityToast.cancelAllSuperActivityToasts();
	}
	
	public static void clearSuperActivityToastsForActivity(Activity activity){
		SuperActivityToast.clearSuperActivityToastsForActivity(activity);
	}

	private static SpannableString getString(Context context, SuperActivityToast superActivityToast,
			String text, String clickText, OnTextClickListener listener) {
		SpannableString mySpannableString = new SpannableString(text);
		if(clickText != null && !"".equals(clickText)) {
			// Only the first match becomes clickable; if clickText is absent, the text stays
			// plain.
			int pos = text.indexOf(clickText);
			if(pos != -1) {
				final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
				final CustomClickableSpan clickableSpan = new CustomClickableSpan(listener,superActivityToast);
				// Both spans cover [pos, pos + length), e.g. "Undo" at pos 6 spans 6 to 10.
				mySpannableString.setSpan(clickableSpan, pos, pos + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				mySpannableString.setSpan(colorSpan, pos, pos + clickText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return mySpannableString;
	}

	/**
	 * Forwards a click on the highlighted text to the listener together with its toast.
	 */
	private static class CustomClickableSpan extends ClickableSpan {

		private OnTextClickListener listener;
		private SuperActivityToast superActivityToast;


		private CustomClickableSpan(OnTextClickListener listener,  SuperActivityToast superActivityToast) {
			this.listener = listener;
			this.superActivityToast = superActivityToast;
		}

		@Override
		public void onClick(View widget) {
			// A null listener is allowed; the click then does nothing.
			if (listener != null) {
				listener.onClick(superActivityToast);
			}
		}

	}

	public interface OnTextClickListener {

		public void onClick(SuperActivityToast superActivityToast);

	}

}
