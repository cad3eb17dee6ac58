package com.melsarel.message.entity;

import android.graphics.drawable.Drawable;

/**
 * 写消息页面附件栏中的一项：一个附件，或末尾的“添加”按钮
 */
public class AttachCommitEntity {
	public Drawable thumb;
	public String fileName;
	/** 本地文件路径；沿用的原附件为其下载地址 */
	public String filePath;
	/** img、file，或原附件的扩展名 */
	public String type;
	public boolean isAddButton;
}
