/*
 * Holds one paged list: a linked list of items plus page number, page size and total page count.
 * Null or empty lists and null single items are ignored when adding. clearDatas empties the list
 * and resets page number and count to 1. getEntitys returns the live list, so a caller's changes
 * to it alter this object.
 */
package com.melsarel.library.entity;

import java.util.LinkedList;
import java.util.List;

public class PageEntity<T> {

	private  LinkedList<T> entitys = new LinkedList<T>();                       //数据实体list
	private	 int count = 1;																//总页数
	private  int pageSize = 15;                                                //页大小
	private  int pageNum = 1;                                                  //第几页

	public List<T> getEntitys() {
		return entitys;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void addAllEntitys(List<T> _entitys) {
		if(_entitys != null && ! _entitys.isEmpty()) {
			this.entitys.addAll(_entitys);
		}
	}

	public void addAllEntitysFirst(List<T> _entitys) {
		if(_entitys != null && ! _entitys.isEmpty()) {
			// Inserting at index 0 keeps the given order ahead of existing items: [c] plus [a, b]
			// becomes [a, b, c].
			this.entitys.addAll(0,_entitys);
		}
	}

	public void clearDatas(){
		entitys.clear();
		pageNum = 1;													//第1页
		count = 1;												//总页数为1
	}

	public boolean removeEntity(T entity){
		return entitys.remove(entity);
	}

	public void addEntityFirst(T _entity){
		if(_entity != null){
			entitys.add(0, _entity);
		}
	}
}
