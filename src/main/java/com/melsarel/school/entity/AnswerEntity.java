package com.melsarel.school.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂答题卡当前的题目：第几题（title）、第几页（page）、单选或多选、是否已作答、选项
 */
public class AnswerEntity {
	public int id;
	public String title = "";
	public String page = "";
	/** 2 多选，其他为单选 */
	public int type;
	/** 1 已作答 */
	public int status;
	/** 选项，如 A、B、C、D */
	@SerializedName("answers")
	public List<String> answers = new ArrayList<String>();
}
