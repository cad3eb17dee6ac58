/*
 * Builds a titled dialog on a transparent theme, with a header strip and an empty content area
 * inflated from a layout. The constructor fixes the size, then inflates and sizes the content
 * view, then fills in the title and backgrounds. Callers then add their own views through the
 * layouts the getters return. With no size given, it uses nine tenths of the screen width and
 * seven tenths of its height.
 */
package com.melsarel.library.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.library.R;

/**
 * 对话框
 */
public class ViewDialgUtil extends Dialog {

    private LinearLayout llyHeader;
    private LinearLayout llyFillView;
    private TextView tvTitle;

    private View rootView = null;

    private int mWidth;
    private int mHeight;

    private String title;//标题


    private Activity mActivity;

    public ViewDialgUtil(String mTitle, Activity activity, int[] wh) {
        super(activity, R.style.transparentDialogTheme);
        title = mTitle;
        mActivity = activity;
        // A null array means no explicit size; any array passed must hold the width at index 0 and
        // the height at index 1, in pixels.
        if (wh == null) {
            wh = setDialogWidthHeight(activity, 9, 7);
        }
        mWidth = wh[0];
        mHeight = wh[1];
        // setView must run before setValue, because setValue writes to the views that setView
        // looks up.
        setView();
        setValue();
    }

    /**
     * 初始化View
     */
    private void setView() {
        rootView = mActivity.getLayoutInflater().inflate(R.layout.view_dialog_util, null);
        if (rootView != null) {
            setContentView(rootView, new LinearLayout.LayoutParams(mWidth, mHeight));
        }
        llyHeader = (LinearLayout) rootView.findViewById(R.id.lly_header);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        llyFillView = (LinearLayout) rootView.findViewById(R.id.lly_fill_view);
    }

    /**
     * 设置值
     */
    private void setValue() {
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFF2F2F2F);
        llyHeader.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.dialog_common_use_bkg));
        llyFillView.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.dialog_common_use_bkg2));
    }

    /**
     * 解散对话框
     */
    public void dismissViewDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * 获得内容区域的线性布局
     *
     * @return
     */
    public LinearLayout getLinearLayout() {
        return llyFillView;
    }

    /**
     * 获得标题区域的线性布局
     *
     * @return
     */
    public LinearLayout getHeaderLinearLayout() {
        return llyHeader;
    }

    public static int[] setDialogWidthHeight(Context mContext, int widthScale, int heightScale) {
        int[] widthHeigt = new int[2];
        int height = ScreenUtil.getScreenHeight(mContext);
        // The division by 10 happens before scaling, so the remainder is dropped: a
        // 1085-pixel-wide screen with widthScale 9 gives 108 * 9 = 972.
        widthHeigt[0] = ScreenUtil.getScreenWidth(mContext) / 10 * widthScale;
        widthHeigt[1] = height / 10 * heightScale;
        return widthHeigt;
    }


    public View getView() {
        return rootView;
    }
}
