/*
 * Adds title-bar handling on top of BaseActivity. initToolbar looks up the title text and four
 * image views by id, and sets mHasToolbar only when the title view is found. The setLeftBtn and
 * setAction* setters do nothing while mHasToolbar is false. setTopTitle, the show/hide and
 * clickable methods, and getActionRight use the fields directly, so they rely on initToolbar
 * having found the views. The left image starts out calling onBack.
 */
package com.lanveno.scan.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveno.scan.R;

/**
 * 该类封装了Activity的标题栏
 */
public abstract class BaseTitleActivity extends BaseActivity {

	private final String TAG = BaseTitleActivity.class.getSimpleName();

	private TextView mTvTitle;
	private ImageView mImgLeft;
	private ImageView mImgAction01;
	private ImageView mImgAction02;
	private ImageView mImgAction03;
	private boolean mHasToolbar;

	/**
	 * 初始化标题栏
	 */
	public void initToolbar() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);

		// Without the title view, the image fields stay null and mHasToolbar stays false. The
		// guarded setters then become no-ops.
		if (mTvTitle == null) {
			Log.e(TAG, "Pls make sure u have include the toolbar layout in this activity");
		} else {
			mImgLeft = (ImageView) findViewById(R.id.img_left);
			mImgAction01 = (ImageView) findViewById(R.id.img_action01);
			mImgAction02 = (ImageView) findViewById(R.id.img_action02);
			mImgAction03 = (ImageView) findViewById(R.id.img_action03);
			// This is the default back action. A listener given to setLeftBtn replaces it, and a
			// null listener keeps it.
			mImgLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBack();
				}
			});
			mHasToolbar = true;
		}
	}

	/**
	 * 设置标题的文本
	 */
	public void setTopTitle(String str) {
		mTvTitle.setText(str);
	}

	/**
	 * 设置标题的文本
	 */
	public void setTopTitle(@StringRes int resId) {
		mTvTitle.setText(resId);
	}

	/**
	 * 设置左侧的图片
	 */
	public void setLeftBtn(@DrawableRes int id, View.OnClickListener l) {
		// Loads the drawable from resources and delegates, so the mHasToolbar check happens in the
		// Drawable overload.
		setLeftBtn(getResources().getDrawable(id), l);
	}

	/**
	 * 设置左侧的图片
	 */
	public void setLeftBtn(Drawable drawable, View.OnClickListener l) {
		if (mHasToolbar) {
			mImgLeft.setImageDrawable(drawable);
			if (l != null) {
				mImgLeft.setOnClickListener(l);
			}
		}
	}

	/**
	 * 设置右侧的一个图片（最左的）
	 */
	public void setActionLeft(@DrawableRes int id, View.OnClickListener l) {
		setActionLeft(getResources().getDrawable(id), l);
	}

	/**
	 * 设置右侧的一个图片（最左的）
	 */
	public void setActionLeft(Drawable drawable, View.OnClickListener l) {
		if (mHasToolbar) {
			// A null listener keeps the one set before. Setting the image also makes the action
			// visible, even if it was hidden.
			mImgAction01.setImageDrawable(drawable);
			if (l != null) {
				mImgAction01.setOnClickListener(l);
			}
			mImgAction01.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置右侧的一个图片（中间的）
	 */
	public void setActionMid(@DrawableRes int id, View.OnClickListener l) {
		setActionMid(getResources().getDrawable(id), l);
	}

	/**
	 * 设置右侧的一个图片（中间的）
	 */
	public void setActionMid(Drawable drawable, View.OnClickListener l) {
		if (mHasToolbar) {
			mImgAction02.setImageDrawable(drawable);
			if (l != null) {
				mImgAction02.setOnClickListener(l);
			}
			mImgAction02.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置中间的按钮为不可点击
	 */
	public void setActionMidUnclickable() {
		// View.setOnClickListener makes a view clickable again. So a later setActionMid with a
		// non-null listener undoes this.
		mImgAction02.setClickable(false);
	}

	/**
	 * 设置中间的按钮为可点击
	 */
	public void setActionMidClickable() {
		mImgAction02.setClickable(true);
	}

	/**
	 * 设置右侧的一个图片（最右的）
	 */
	public void setActionRight(@DrawableRes int id, View.OnClickListener l) {
		setActionRight(getResources().getDrawable(id), l);
	}

	/**
	 * 设置右侧的一个图片（最右的）
	 */
	public void setActionRight(Drawable drawable, View.OnClickListener l) {
		if (mHasToolbar) {
			mImgAction03.setImageDrawable(drawable);
			if (l != null) {
				mImgAction03.setOnClickListener(l);
			}
			mImgAction03.setVisibility(View.VISIBLE);
		}
	}

	public boolean hasToolbar() {
		return mHasToolbar;
	}
	
	public void showActionLeft() {
		mImgAction01.setVisibility(View.VISIBLE);
	}

	public void hideActionLeft() {
		mImgAction01.setVisibility(View.GONE);
	}

	public void showActionMid() {
		mImgAction02.setVisibility(View.VISIBLE);
	}

	public void hideActionMid() {
		mImgAction02.setVisibility(View.GONE);
	}

	public void showActionRight() {
		mImgAction03.setVisibility(View.VISIBLE);
	}

	public void hideActionRight() {
		mImgAction03.setVisibility(View.GONE);
	}

	public View getActionRight() {
		return mImgAction03;
	}

	public void showLeftBtn() {
		mImgLeft.setVisibility(View.VISIBLE);
	}

	public void hideLeftBtn() {
		mImgLeft.setVisibility(View.GONE);
	}

	/**
	 * Subclasses override this to change what the default left-image click does.
	 */
	protected void onBack() {
		finish();
	}
}
