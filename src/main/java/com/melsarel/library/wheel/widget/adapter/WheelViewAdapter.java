package com.melsarel.library.wheel.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.melsarel.library.wheel.widget.OnWheelChangedListener;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
	/**
	 * 获取列表的项目数
	 */
	int getItemsCount();

	/**
	 * 获取一个数据视图的元素在指定的位置
	 * getView, 容器转换后的视图, 从回收站里视图重用视图
	 * @param index 列表行数
	 * @param convertView 窗口小部件需要使用这个要返回的视图
	 * @param parent 父窗口小部件，将是这个行的父类
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 对于NULL该项获取一个空(每个项目的视图可以改变)
	 * @param convertView 窗口小部件需要使用这个要返回的视图
	 * @param parent 父窗口小部件，将是这个行的父类
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个数据集观察者
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 未注册的观察者数据集
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * 当前轮变化监听器
	 */
	OnWheelChangedListener getOnWheelChangedListener();

}
