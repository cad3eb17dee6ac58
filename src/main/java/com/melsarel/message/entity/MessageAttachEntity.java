package com.melsarel.message.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条站内消息及其附件，按 /school/message/get 返回的列表项解析
 */
public class MessageAttachEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	public int msgId;
	@SerializedName("title")
	public String msgTitle;
	@SerializedName("content")
	public String msgContent;
	@SerializedName("add_time")
	public String msgAddTime;
	@SerializedName("from_id")
	public int fromWhoId;
	@SerializedName("from_name")
	public String fromWho;
	/** 收件人的 id，与 toWho 中逗号分隔的名字一一对应 */
	@SerializedName("to_id")
	public int[] toWhoId = new int[0];
	@SerializedName("to_name")
	public String toWho;
	/** 0 未读，1 已读 */
	@SerializedName("read_flag")
	public int isRead;
	@SerializedName("attachment")
	public List<AttachInfo> attachment = new ArrayList<AttachInfo>();
	/** 重新编辑、转发时沿用的原附件 id，发送时填入 */
	public List<Integer> attachment_id = new ArrayList<Integer>();

	/**
	 * 消息的一个附件
	 */
	public static class AttachInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		@SerializedName("id")
		public int attachId;
		@SerializedName("name")
		public String attachName;
		/** 附件的下载地址 */
		@SerializedName("path")
		public String attachPath;
	}
}
