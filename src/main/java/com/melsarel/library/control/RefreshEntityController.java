package com.melsarel.library.control;

import com.melsarel.library.entity.CommonListEntity;

import java.util.ArrayList;
import java.util.List;

public class RefreshEntityController<T> {

	protected CommonListEntity<T> listEntity = new CommonListEntity<T>();
	
	/**
	 * 清空集合并重置分页
	 */
	public void clear(){
		List<T> list = getList();
		if(list != null){
			list.clear();
		}
		// The page number resets to 1 even when there is no list.
		listEntity.setPageNum(1);
	}
	
	/**
	 * 获取List集合
	 * @return
	 */
	public List<T> getList(){
		// Null when either the entity or its list is null.
		return listEntity == null ? null : listEntity.getList();
	}
	
	/**
	 * 获取实体
	 * @return
	 */
	public CommonListEntity<T> getListEntity(){
		return listEntity;
	}
	
	/**
	 * list为空创建list集合
	 */
	public List<T> getListIfNullCreated(){
		if(listEntity == null){
			listEntity = new CommonListEntity<T>();
		}
		if(listEntity.getList() == null){
			List<T> list = new ArrayList<T>();
			listEntity.setList(list);
		}
		return getList();
	}
	
	/**
	 * A null result is ignored. The total is replaced, not summed. result.getList() must not be
	 * null, because Collection.addAll(null) throws.
	 */
	public void addAll(CommonListEntity<T> result) {
		
		if(result != null){
			listEntity.setTotalNumber(result.getTotalNumber());
			if(listEntity.getList() == null){
				List<T> list = new ArrayList<T>();
				listEntity.setList(list);
			}
			listEntity.getList().addAll(result.getList());
		}
		
	}
	
	public void setAll(CommonListEntity<T> result) {
		// result must not be null. Contents are replaced in place, so callers holding the list
		// keep a valid reference.
		listEntity.setTotalNumber(result.getTotalNumber());
		if(listEntity.getList() == null){
			List<T> list = new ArrayList<T>();
			listEntity.setList(list);
		}
		listEntity.getList().clear();
		listEntity.getList().addAll(result.getList());
	}
	
	/**
	 * 集合长度
	 * @param list
	 * @return
	 */
	public int sizeOf(List list){
		return list == null ? 0 : list.size();
	}
	
	/**
	 * 获取长度
	 * @return
	 */
	public int getPageSize() {
		return listEntity.getPageSize();
	}
	
	/**
	 * 获取分页
	 * @return
	 */
	public int getPageNum() {
		return listEntity.getPageNum();
	}
	
	/**
	 * 增加分页
	 */
	public void addPageNum(){
		listEntity.addPageNum(1);
	}
	
	/**
	 * 获取总数量
	 * @return
	 */
	public int getTotalNumber(){
		return listEntity.getTotalNumber();
	}
	
	/**
	 * 设置总数量
	 * @param totalNumber
	 */
	public void setTotalNumber(int totalNumber){
		listEntity.setTotalNumber(totalNumber);
	}
	
	/**
	 * 获取集合长度
	 * @return
	 */
	public int getListSize(){
		return listEntity.getListSize();
	}
	
	public void addAllEntitysFirst(CommonListEntity<T> list) {
		// The list is created first, so the entity always has one to prepend into.
		if(listEntity.getList() == null){
			List<T> list2 = new ArrayList<T>();
			listEntity.setList(list2);
		}
		listEntity.addAllEntitysFirst(list.getList());
	}
	
	public void removeEntityAtFirst() {
		listEntity.removeEntityFirst();
	}
}
