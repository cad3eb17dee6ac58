package com.pelmetia.txtw.launcher.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 手机界面_抽屉Adapter基类
 */
public abstract class BaseDragGridAdapter extends BaseAdapter{
	
	/**
	 * 获取列数
	 * @return 列数
	 */
	public abstract int getNumColumns();
	
	/**
	 * 获取水平间距
	 * @return 水平间距
	 */
	public abstract int getHorizontalSpacing();
	
	/**
	 * 滑动结束后回调
	 * @param callNotify 是否调用NotifyDataSourceChanged
	 */
	public abstract void callAfterStopGesture(boolean callNotify);

	/**
	 * 拖拽开始
	 * @param position 拖拽的位置
	 */
	public abstract void beginStartDragAndDrop(int position);
	
	/**
	 * 拖拽图片宽度
	 * @return 拖拽图片宽度
	 */
	public abstract int getDragImgWidth();
	
	/**
	 * 拖拽图片高度
	 * @return 拖拽图片高度
	 */
	public abstract int getDragImgHeight();
	
	/**
	 * 代理Item长按事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 * @return 是否已处理
	 */
	public abstract boolean delegateLongClick(AdapterView<?> parent, View view, int position, long id);
	
	/**
	 * 是否忽略Item长按事件
	 * @return true 忽略
	 */
	public abstract boolean ignoreLongClick(int position);
	
	/**
	 * 交换
	 * @param start 起始位置
	 * @param target 目标位置
	 * @return 是否已交换
	 */
	public abstract boolean exchange(int start, int target);
	
	/**
	 * 获取总屏数
	 * @return 屏数
	 */
	public abstract int getTotalScreen();
	
	
}
