package com.melsarel.library.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Toast drawn inside an activity's content view, so that its text can be clicked (clickable
 * spans work). It stays for its duration, then leaves; a new toast replaces the one showing in
 * the same activity.
 */
public class SuperActivityToast {

	private static final List<SuperActivityToast> sShowing = new ArrayList<SuperActivityToast>();

	private final Activity mActivity;
	private final TextView mView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private int mDuration = 2000;
	private SuperToast.Animations mAnimations;

	private final Runnable mDismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	/**
	 * @param type STANDARD, the only type: a line of text on a dark box
	 */
	public SuperActivityToast(Activity activity, SuperToast.Type type) {
		mActivity = activity;
		float dp = activity.getResources().getDisplayMetrics().density;
		mView = new TextView(activity);
		mView.setTextColor(Color.WHITE);
		mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mView.setGravity(Gravity.CENTER);
		mView.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xE0333333);
		background.setCornerRadius(4 * dp);
		mView.setBackgroundDrawable(background);
		// 文字中的 ClickableSpan 需要它才能点击
		mView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setText(CharSequence text) {
		mView.setText(text);
	}

	/** 显示时长(毫秒) */
	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setAnimations(SuperToast.Animations animations) {
		mAnimations = animations;
	}

	public void show() {
		ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
		if (content == null || mView.getParent() != null) {
			return;
		}
		clearSuperActivityToastsForActivity(mActivity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		params.bottomMargin = (int) (64 * mActivity.getResources().getDisplayMetrics().density);
		content.addView(mView, params);
		if (mAnimations == SuperToast.Animations.POPUP) {
			AnimationSet popup = new AnimationSet(true);
			popup.addAnimation(new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
					ScaleAnimation.RELATIVE_TO_SELF, 1f));
			popup.addAnimation(new AlphaAnimation(0f, 1f));
			popup.setDuration(250);
			mView.startAnimation(popup);
		}
		sShowing.add(this);
		mHandler.postDelayed(mDismissRunnable, mDuration);
	}

	public void dismiss() {
		mHandler.removeCallbacks(mDismissRunnable);
		sShowing.remove(this);
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			mView.clearAnimation();
			parent.removeView(mView);
		}
	}

	public static void cancelAllSuperActivityToasts() {
		for (SuperActivityToast toast : new ArrayList<SuperActivityToast>(sShowing)) {
			toast.dismiss();
		}
	}

	public static void clearSuperActivityToastsForActivity(Activity activity) {
		for (SuperActivityToast toast : new ArrayList<SuperActivityToast>(sShowing)) {
			if (toast.mActivity == activity) {
				toast.dismiss();
			}
		}
	}
}
