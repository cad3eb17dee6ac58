/*
 * Groups the six widgets of one list row (book picture, name, download flag, mChiffon, operate
 * image and progress bar) so they can be passed around as one object.
 */
package com.lanveno.study.entity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewHolder {
	public ImageView mSubjectPic;// 课本图片
	public TextView mSubjectName;// 课本名
	public ImageView mStartDownloadFlag;// 开始下载标识
	public ImageView mChiffon;
	public ImageView mOperate;// 下载图片
	/**
	 * The fields are public and have no accessors; the constructor assigns them in parameter
	 * order.
	 */
	public ProgressBar mProgressBar;// 下载进度条

	public ViewHolder(ImageView ivSubjectPic, TextView tvSubjectName,
			ImageView ivStartDownloadFlag,ImageView ivChiffon,ImageView ivOperate,ProgressBar progressBar) {
		mSubjectPic = ivSubjectPic;
		mSubjectName = tvSubjectName;
		mStartDownloadFlag = ivStartDownloadFlag;
		mChiffon = ivChiffon;
		mOperate = ivOperate;
		mProgressBar = progressBar;
	}
}
