package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列表：当前已加载的数据、服务端的总条数及分页信息。新建时为第 1 页，每页 15 条。
 */
public class CommonListEntity<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("list")
	private List<T> list;
	@SerializedName("record_count")
	private int totalNumber;
	private int pageNum = 1;
	private int pageSize = 15;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void addPageNum(int num) {
		pageNum += num;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getListSize() {
		return list == null ? 0 : list.size();
	}

	/**
	 * 把 entitys 按原顺序插到最前面
	 */
	public void addAllEntitysFirst(List<T> entitys) {
		if (entitys != null && !entitys.isEmpty()) {
			list.addAll(0, entitys);
		}
	}

	public void removeEntityFirst() {
		if (list != null && !list.isEmpty()) {
			list.remove(0);
		}
	}
}
