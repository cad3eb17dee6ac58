/*
 * An abstract fragment base that holds title-bar and list-paging state as plain fields. These are
 * the flags for showing the right button or image, the button text, an edit flag for list
 * adapters, a loading flag and a page counter. Subclasses must supply the normal and gray right
 * images and handlers for both right controls. getDataCount returns 0 unless it is overridden.
 * Nothing here resets the page counter on its own, so a subclass restarts paging by calling
 * setPagenum(PAGE_NUM_INITIAL).
 */
package com.melsarel.library.base;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;

import com.melsarel.library.BaseCompatFragment;

/**
 * Fragment基类
 * */
public abstract class BaseFragment extends BaseCompatFragment{
	
	/**
	 * These are the page size and first page number for paged loads, and pages count from 1, not
	 * 0.
	 */
	protected final int PAGE_SIZE = 20;
	protected final int PAGE_NUM_INITIAL = 1;
	
	private boolean loading;
	/**
	 * Starts at the first page. incrementPagenum moves to the next page, and
	 * setPagenum(PAGE_NUM_INITIAL) goes back to the first for a fresh refresh.
	 */
	private int pagenum = PAGE_NUM_INITIAL;
	
    private boolean showRightBtn;
    private boolean showRightImg;
    private boolean adapterEdit;//列表adapter展示形式是否可以编辑
    private String rightBtnText;   //右按钮的文字

    /**
     * Does nothing by default, and subclasses override it to react to a back press.
     */
    public void onBackPressedEvent(){}
    
    /**
     * 是否显示右按钮
     */
    public boolean isShowRightBtn() {
        return showRightBtn;
    }

    /**
     * 设置是否显示右按钮
     */
    public void setShowRightBtn(boolean showRightBtn) {
        this.showRightBtn = showRightBtn;
    }

    /**
     * 是否显示右图片
     */
    public boolean isShowRightImg() {
        return showRightImg;
    }

    /**
     * 设置是否显示右图片
     */
    public void setShowRightImg(boolean showRightImg) {
        this.showRightImg = showRightImg;
    }

    /**
     * 获取右按钮文字
     */
    public String getRightBtnText() {
		return rightBtnText;
	}
    
    /**
     * 设置右按钮文字
     */
	public void setRightBtnText(String rightBtnText) {
		this.rightBtnText = rightBtnText;
	}

	/**
     * 获取列表adapter是否可以编辑
     */
    public boolean isAdapterEdit() {
        return adapterEdit;
    }

    /**
     * 设置adapter列表展示是否可编辑
     */
    public void setAdapterEdit(boolean adapterEdit) {
        this.adapterEdit = adapterEdit;
    }
    
    /**
     * 获取是否正在加载数据
     */
	public boolean isLoading() {
		return loading;
	}

    /**
     * 设置是否正在加载数据
     */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	/**
     * 下拉触发刷新动作时获取的 第几页
     */
	protected int getPagenum() {
		return pagenum;
	}
	
    /**
     * 下拉触发刷新动作时设置的 第几页
     */
	protected void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}
	
    /**
     * 下拉触发刷新动作时增加1
     */
	protected void incrementPagenum() {
		pagenum++;
	}
	
    /**
     * 设置图片right按钮点击事件
     *
     * @param rightImg 右按钮
     * @param rightBtn 右按钮
     */
    public abstract void onRightImgClickListener(ImageView rightImg, Button rightBtn);
    
    /**
     * 设置文字right按钮点击事件
     *
     * @param rightImg 右按钮
     * @param rightBtn 右按钮
     */
    public abstract void onRightBtnClickListener(ImageView rightImg, Button rightBtn);
    
    /**
     * 获取右按钮图片
     *
     * @return 右按钮图片
     */
    public abstract Drawable getRightImg();
    
    /**
     * 获取右按钮图片 可点击的时候返回null  不可点击时候需要返回对应的图片
     *
     * @return 右按钮图片
     */
    public abstract Drawable getRightGrayImg();
    
    /**
     * 获取List列表数据条目数量
     *
     * @return 数据条目数量
     */
    protected int getDataCount() {
    		// A subclass that does not override this counts as empty, so
    		// BaseListFragment.LoadComplete will show the empty or error page for it.
    		return 0;
    }
}
