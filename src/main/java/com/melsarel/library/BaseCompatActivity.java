/*
 * Adds a shared toolbar and a registry of AsyncTasks to the fragment activity base. initToolbar
 * finds the toolbar views by id and sets mHasToolbar. setTopTitle, setLeftBtn, setIvLeftBtn,
 * setActBtn and setActBtn2 do nothing until then. The show/hide, indicator and text color methods
 * use the view fields directly, so they need a successful initToolbar first. The back key and the
 * left area both go to onBack, which finishes by default. Tasks stored with putTask are cancelled
 * in onDestroy.
 */
package com.melsarel.library;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsarel.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BaseCompatActivity extends BaseFragmentActivity {
    private static final String TAG = BaseCompatActivity.class.getSimpleName();

    /**
     * Created lazily by putTask; putting a second task under an existing key replaces the first
     * without cancelling it.
     */
    private HashMap<Object, AsyncTask> mTasks;

    /**
     * Set to true only when initToolbar found tv_title, and it gates every toolbar setter.
     */
    private boolean mHasToolbar;

    protected ImageView mImgIndicator;

    protected ImageView mIvNewsTips;

    protected ImageView mIvTitleTips;

    protected Button mBtnAction;

    protected Button mBtnAction2;

    protected ImageView mIvLeftBtn;

    protected View mLeft;

    protected TextView mTitle;

    protected View mViewStatus;

    protected View mViewToolbar;

    @Override
    protected void onDestroy() {
        // cancel(true) lets running tasks be interrupted. The map is then nulled, so a later
        // putTask starts a fresh one.
        if(mTasks != null) {
            Iterator<Map.Entry<Object, AsyncTask>> iter = mTasks.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Object, AsyncTask> entry = iter.next();
                entry.getValue().cancel(true);
            }
            mTasks.clear();
            mTasks = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Only the first back event is handled, so holding the key does not call onBack
        // repeatedly. Returning true consumes the key, so default back handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public void putTask(Object key, AsyncTask task) {
        if (mTasks==null) {
            mTasks = new HashMap<Object, AsyncTask>();
        }
        mTasks.put(key, task);
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FileUtil.FileLogUtil.writeLogtoSdcard("LauncherGuidePage", "8--->", true);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            FileUtil.FileLogUtil.writeLogtoSdcard("LauncherGuidePage", "9--->", true);

            int statusHeight = getStatusHeight();
            final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.setPadding(0, statusHeight, 0, 0);
            // The status placeholder only appears if initToolbar already ran, so call this after
            // initToolbar.
            if (mHasToolbar) {
                mViewStatus.setVisibility(View.VISIBLE);
            }

            FileUtil.FileLogUtil.writeLogtoSdcard("LauncherGuidePage", "10--->", true);

            showDiv();

            FileUtil.FileLogUtil.writeLogtoSdcard("LauncherGuidePage", "11--->", true);
        }
    }

    /**
     * Empty hook that setTransparentStatusBar calls last; subclasses override it to adjust layout
     * afterwards.
     */
    protected void showDiv(){}

    public void initToolbar() {
        initToolbar(false);
    }

    /**
     * If tv_title is missing, it only logs, leaves every toolbar field null and hasToolbar false.
     * Once tv_title exists, mViewToolbar and mLeft are assumed present, because they are used
     * without null checks.
     */
    public void initToolbar(boolean isTransparent) {
        mTitle = (TextView) findViewById(R.id.tv_title);
        if(mTitle == null) {
            Log.e(TAG, "Pls make sure u have include the toolbar layout in this activity");
        } else {
            mViewStatus = findViewById(R.id.status_bar);
            mViewToolbar = findViewById(R.id.toolbar);
            mLeft = findViewById(R.id.layout_left);
            mIvLeftBtn = (ImageView)findViewById(R.id.iv_back);
            mBtnAction = (Button) findViewById(R.id.btn_action);
            mBtnAction2 = (Button) findViewById(R.id.btn_action2);
            mIvNewsTips = (ImageView)findViewById(R.id.iv_news_tips);
            mIvTitleTips = (ImageView)findViewById(R.id.iv_title_tips);
            mImgIndicator = (ImageView) findViewById(R.id.img_indicator);

            if (isTransparent) {
                mViewToolbar.setBackgroundResource(android.R.color.transparent);
            }

            // By default the whole left area acts like the back key.
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
            mHasToolbar = true;
        }
    }

    /**
     * These getters return the same ids initToolbar looks up, so subclasses can find or override
     * the same views.
     */
    public int getActBtnResId() {
        return R.id.btn_action;
    }

    public int getActBtn2ResId() {
        return R.id.btn_action2;
    }

    public int getLeftBtnResId() {
        return R.id.layout_left;
    }

    public int getIvLeftBtnResId() {
        return R.id.iv_back;
    }

    public int getTitleResId() {
        return R.id.tv_title;
    }

    public void setTopTitle(@NonNull String title) {
        if(mHasToolbar) {
            mTitle.setText(title);
        }
    }

    public void setTopTitle(@StringRes int id) {
        setTopTitle(getResources().getString(id));
    }

    /**
     * Needs initToolbar to have found the title view, because mTitle is read without a check.
     */
    public String getTopTitle() {
        return (String) mTitle.getText();
    }

    /**
     * A null listener keeps the current one on the left area, which is onBack unless replaced.
     */
    public void setLeftBtn(Drawable drawable, View.OnClickListener clickListener) {
        if(mHasToolbar) {
            mIvLeftBtn.setImageDrawable(drawable);
            if(clickListener != null) {
                mLeft.setOnClickListener(clickListener);
            }
        }
    }

    public void setLeftBtn(@DrawableRes int id, View.OnClickListener clickListener) {
        setLeftBtn(ResourcesCompat.getDrawable(getResources(), id, null), clickListener);
    }
    /**
     * Moves click handling from the left container to the image itself. The container's listener
     * is cleared even when clickListener is null.
     */
    public void setIvLeftBtn(Drawable drawable, View.OnClickListener clickListener) {
        if(mHasToolbar) {
            mLeft.setOnClickListener(null);
            mIvLeftBtn.setImageDrawable(drawable);

            if(clickListener != null) {
                mIvLeftBtn.setOnClickListener(clickListener);
            }
        }
    }

    public void setIvLeftBtn(@DrawableRes int id, View.OnClickListener clickListener) {
        setIvLeftBtn(ResourcesCompat.getDrawable(getResources(), id, null), clickListener);
    }
    /**
     * Null or empty txt clears the text. The drawable goes on the left side, and the button is
     * made visible even if it was hidden.
     */
    public void setActBtn(Drawable drawable, String txt, View.OnClickListener clickListener) {
        if(mHasToolbar) {
            if(!TextUtils.isEmpty(txt)) {
                mBtnAction.setText(txt);
            } else {
                mBtnAction.setText("");
            }
            mBtnAction.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if(clickListener != null) {
                mBtnAction.setOnClickListener(clickListener);
            }
            mBtnAction.setVisibility(View.VISIBLE);
        }
    }

    public void setActBtn(@DrawableRes int id, String txt, View.OnClickListener clickListener) {
        setActBtn(ResourcesCompat.getDrawable(getResources(), id, null), txt, clickListener);
    }

    public void setActBtn2(Drawable drawable, String txt, View.OnClickListener clickListener) {
        if(mHasToolbar) {
            if(!TextUtils.isEmpty(txt)) {
                mBtnAction2.setText(txt);
            } else {
                mBtnAction2.setText("");
            }
            mBtnAction2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if(clickListener != null) {
                mBtnAction2.setOnClickListener(clickListener);
            }
            mBtnAction2.setVisibility(View.VISIBLE);
        }
    }

    public void setActBtn2(@DrawableRes int id, String txt, View.OnClickListener clickListener) {
        setActBtn2(ResourcesCompat.getDrawable(getResources(), id, null), txt, clickListener);
    }

    /**
     * Unlike the setters, these do not check mHasToolbar.
     */
    public void showActBtn() {
        mBtnAction.setVisibility(View.VISIBLE);
    }

    public void hideActBtn() {
        mBtnAction.setVisibility(View.GONE);
    }

    public void showActBtn2() {
        mBtnAction2.setVisibility(View.VISIBLE);
    }

    public void hideActBtn2() {
        mBtnAction2.setVisibility(View.GONE);
    }
    public void showLeftBtn() {
        mLeft.setVisibility(View.VISIBLE);
    }

    public void hideLeftBtn() {
        mLeft.setVisibility(View.GONE);
    }

    public boolean hasToolbar() {
        return mHasToolbar;
    }

    public void showIndicator() {
        mImgIndicator.setVisibility(View.VISIBLE);
    }

    public void hideIndicator() {
        mImgIndicator.setVisibility(View.GONE);
    }

    public void setIndicator(@DrawableRes int id) {
        mImgIndicator.setImageResource(id);
    }

    /**
     * The current activity stays on the back stack.
     */
    protected void startNext(Class<?> nextClass) {
        Intent intent = new Intent(this, nextClass);
        startActivity(intent);
    }

    /**
     * Override to intercept both the back key and taps on the left toolbar area.
     */
    protected void onBack() {
        finish();
    }

    /**
     * Uses the top of the window's visible display frame as the status bar height.
     */
    private int getStatusHeight() {
        int statusHeight = 0;
        Rect localRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
        statusHeight = localRect.top;
        return statusHeight;
    }

    public void setActBtnTextColor (int textColor) {
        mBtnAction.setTextColor(textColor);
    }
}
