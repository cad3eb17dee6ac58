/*
 * A popup bubble that shows a horizontal row of action items next to an anchor rectangle. The
 * constructor inflates the quickaction layout, finds the track and both arrows, and prepares the
 * track animation. The addItem overloads insert items into the track, and show places the window
 * above or below the anchor with the matching arrow. The window is first shown at 0,0 so its
 * content can be measured, then moved by update to the computed position.
 */
package com.melsarel.library.quickaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.library.R;

/** 
 * quickaction 弹出的动作扩展弹框，依据锚点区域定位
 */
@SuppressWarnings("deprecation")
public class QuickActionWindow extends PopupWindow implements KeyEvent.Callback {
	
	/**
	 * <p>Description:当前的布局填充器 </p>
	 */
	private final LayoutInflater mInflater;
	private final Context mContext;
	private final WindowManager mWindowManager;
	private ImageView mArrowUp;
	private ImageView mArrowDown;
	private Animation mTrackAnim;
	
	/**
	 * <p>Description:动作作用的轨道 </p>
	 */
	private ViewGroup mTrack;
	/**
	 * Parent view passed to showAtLocation, which takes the popup's window token from it.
	 */
	private View mPView;
	/**
	 * Rectangle the bubble is placed against: its centre x, top and bottom drive the placement in
	 * show.
	 */
	private Rect mAnchor;
	private int mScreenWidth;
	private int mShadowHoriz;
	View contentView;

	public QuickActionWindow(Context context, View pV , Rect anchor) {
		super(context);
		mPView = pV;
		mAnchor = anchor;
		mContext = context;
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		mInflater = ((Activity) mContext).getLayoutInflater();
		contentView = mInflater.inflate(R.layout.quickaction, null);
		super.setContentView(contentView);
		mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Resources resources = mContext.getResources();
		// 图层阴影
		mShadowHoriz = resources
				.getDimensionPixelSize(R.dimen.quickaction_shadow_horiz);
		// 窗口点击屏幕其余部分消失
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// 箭头
		mArrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);
		mArrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
		mTrack = (ViewGroup) contentView.findViewById(R.id.quickaction);
		HorizontalScrollView scroller = (HorizontalScrollView) contentView
				.findViewById(R.id.scroll);
		scroller.setBackgroundResource(R.drawable.quickaction_slider_background);
		mArrowUp.setImageResource(R.drawable.quickaction_arrow_up);
		mArrowDown.setImageResource(R.drawable.quickaction_arrow_down);
		// 窗口可获取焦点
		setFocusable(true);
		// 窗口是否可以触摸
		setTouchable(true);
		setOutsideTouchable(true);
		mTrackAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.quickaction);
		// The easing is f(t) = 1.2 - (1.55t - 1.1)^2. It gives -0.01 at t = 0, peaks at 1.2 near t
		// = 0.71 and ends at about 0.9975, so the track overshoots before settling.
		mTrackAnim.setInterpolator(new Interpolator() {
			public float getInterpolation(float t) {
				final float inner = (t * 1.55f) - 1.1f;
				return 1.2f - inner * inner;
			}
		});
	}
	
	//添加动作
	@SuppressLint("ResourceAsColor")
    public void addItem(Drawable icon, String title,
			View.OnClickListener listener) {
		QuickActionItem item = (QuickActionItem)mInflater.inflate(R.layout.quickaction_item, mTrack, false);
		item.setChecked(false);
		item.setImageDrawable(icon);
		item.setText(title);
		item.setOnClickListener(listener);
		item.setTextColor(R.color.quickaction_item_text_clor_enable);
		// New items go before the last child of the track. With two children present, the item is
		// inserted at index 1 with no divider. With three or more, a divider goes into the
		// last-child slot and the item right after it, so later items are each preceded by a
		// divider.
		int index = mTrack.getChildCount() - 1;
        if(mTrack.getChildCount() > 2)
        {
        	mTrack.addView(getVerticalLine(), index); 
        	mTrack.addView(item, index + 1);
        }
        else
        {
        	mTrack.addView(item, index);
        }
	}
	
	public void addItem(int icon, String title,
			View.OnClickListener listener) {
		addItem(mContext.getResources().getDrawable(icon), title, listener);
	}

    public void addItem(Drawable icon, int resid,
            View.OnClickListener listener) {
        addItem(icon, mContext.getResources().getString(resid), listener);
    }
    
    // 添加不可用的动作
    public void addItem(Drawable icon, int resid) {
        // Same insertion rule as the enabled overload, but this item uses the invalid layout, is
        // disabled and gets no click listener.
        QuickActionItem item = (QuickActionItem)mInflater.inflate(R.layout.quickaction_item_invalid, mTrack, false);
        item.setChecked(false);
        item.setEnabled(false);
        item.setImageDrawable(icon);
        item.setText(mContext.getResources().getString(resid));
        item.setTextColor(R.color.quickaction_item_text_clor_disable);
        int index = mTrack.getChildCount() - 1;
        if(mTrack.getChildCount() > 2)
        {
            mTrack.addView(getVerticalLine(), index); 
            mTrack.addView(item, index + 1);
        }
        else
        {
            mTrack.addView(item, index);
        }
    }
    
    private ImageView getVerticalLine() {
        
        ImageView tv = new ImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.vertical_lines);
        return tv;
    }
	
	public void addItem(int icon, int actionName,
			View.OnClickListener listener) {
		addItem(mContext.getResources().getDrawable(icon),
				mContext.getResources().getText(actionName).toString(),
				listener);
	}

	/**
	 * 动作画面效果处理
	 *
	 */
	private void showArrow(int whichArrow , int requestedX) {
		final View showArrow  = (whichArrow == R.id.arrow_up) ? mArrowUp
				: mArrowDown ;
		// The other arrow is made INVISIBLE rather than GONE, so it keeps its space in the layout.
		final View hideArrow = (whichArrow == R.id.arrow_up) ? mArrowDown
				: mArrowUp ;
		showArrow.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) showArrow
				.getLayoutParams();
		// requestedX is the arrow's left margin in pixels from the content's left edge, as
		// computed by blankW in show.
		params.leftMargin = requestedX ;
		hideArrow.setVisibility(View.INVISIBLE);
	}
	
	
	/**
	 * 动画展现
	 */
	public void show(int requestedX) {
		
		// Showing at 0,0 first attaches the content so it can be measured; the real position is
		// applied by update at the end.
		super.showAtLocation(mPView, Gravity.NO_GRAVITY, 0, 0);

		if (this.isShowing()) {
			this.getContentView().measure(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			View contentView = getContentView();
			int contentHeight = contentView.getMeasuredHeight();
			int contentWidthpx = contentView.getMeasuredWidth();

			int point = mAnchor.centerX();
			// blankW starts as the margin that centres the arrow in the bubble: content 400 px and
			// arrow 20 px give 190.
			int blankW = (contentWidthpx - mArrowDown.getMeasuredWidth()) / 2;

			float screenWidth = ScreenUtil.getScreenWidth(mContext);

			// 左偏移量超过bubble半径
			if ((contentWidthpx / 2) - point > 0) {
				// 锚点位于屏幕左半部分
				if ((screenWidth / 2) > point) {
					// Near the left edge the arrow moves left by the shortfall: with anchor centre
					// 100 on a wide screen, 190 - (200 - 100) = 90.
					blankW -= ((contentWidthpx / 2) - point);
				}
			} else if ((contentWidthpx / 2) + point > screenWidth) {// 右偏移量超过半径
				// Near the right edge the arrow moves right by the overflow: on a 1080 px screen
				// with centre 1000, 190 + (1200 - 1080) = 310.
				blankW += ((contentWidthpx / 2) + point) - screenWidth;
			}

			// 设置各布局大小显示位置等style
			int animStyle, xPos, yPos;
			// 如果anchor所在区域高度大于bubble则显示在上方
			if (mAnchor.top > contentHeight) {
				// The bubble goes above when the anchor top leaves more room than the bubble
				// height. Its bottom then overlaps the anchor top by 20 px, against a 10 px gap
				// below the anchor in the other branch.
				showArrow(R.id.arrow_down, blankW);
				yPos = mAnchor.top - contentHeight + 20;// 调线和选中的图片位置 差 20
				animStyle = R.style.QuickActionAboveAnimation;
			} else {
				showArrow(R.id.arrow_up, blankW);
				yPos = mAnchor.bottom + 10;// 调线和选中的图片位置 差 10
				animStyle = R.style.QuickActionBelowAnimation;
			}

			// xPos centres the bubble on the anchor, so it is negative when the centre is less
			// than half the bubble width from the left edge: 100 - 200 = -100.
			xPos = mAnchor.centerX() - contentWidthpx / 2;

			setAnimationStyle(animStyle);

			// The track replays the overshooting animation from the constructor each time the
			// bubble is shown.
			mTrack.startAnimation(mTrackAnim);

			// 更新bubble 新的 x，y坐标
			update(xPos, yPos, 1, 1);
		}
	}

	public void show() {
		show(mAnchor.centerX());
	}

	/* (non-Javadoc)
	 * @see android.view.KeyEvent.Callback#onKeyDown(int, android.view.KeyEvent)
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/* (non-Javadoc)
	 * @see android.view.KeyEvent.Callback#onKeyLongPress(int, android.view.KeyEvent)
	 */
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	/* (non-Javadoc)
	 * @see android.view.KeyEvent.Callback#onKeyUp(int, android.view.KeyEvent)
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only Back is consumed. Every other key returns false, as in the other key callbacks, so
		// it is left unhandled here.
		switch (keyCode) {
		// back键隐藏bubble
		case KeyEvent.KEYCODE_BACK:
			dismiss();
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see android.view.KeyEvent.Callback#onKeyMultiple(int, int, android.view.KeyEvent)
	 */
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return false;
	}
}
