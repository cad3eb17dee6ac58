/*
 * Holds the items loaded so far for a paged list plus paging state, with count and pageNum
 * starting at 1 and pageSize at 20. clearDatas empties the items and resets both to 1 but keeps
 * pageSize.
 */
package com.melsarel.app.market.lib.entity;

import java.util.LinkedList;
import java.util.List;

public class PageEntity<T> {

	/**
	 * getEntitys hands out this list itself, so callers' changes show up here.
	 */
	private LinkedList<T> entitys = new LinkedList<T>();
	private int count = 1;
	private int pageSize = 20;
	private int pageNum = 1;

	public List<T> getEntitys() {
		return entitys;
	}



	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageSize( int pageSize ) {
		this.pageSize = pageSize;
	}

	public int getPageSize(){
		return pageSize;
	}

	public void setPageNum( int pageNum ){
		this.pageNum = pageNum;
	}

	public int getPageNum(){
		return pageNum;
	}

	public void addAllEntitys( List<T> entitys ){
		if( entitys == null || entitys.isEmpty( ) )
			return;
		this.entitys.addAll( entitys );
	}
	
	/**
	 * The block goes to the front in its own order: [c] plus [a, b] gives [a, b, c].
	 */
	public void addAllEntitysFirst( List<T> entitys )
	{
		if( entitys == null || entitys.isEmpty( ) )
			return;
		this.entitys.addAll( 0 ,entitys );
	}

	public void clearDatas(){
		entitys.clear( );
		this.pageNum = 1;
		this.count = 1;
	}

	public boolean removeEntity( T t ){
		return entitys.remove( t );
	}

	/**
	 * 在第一个添加一个元素
	 */
	public void addEntityFirst( T t )
	{
		// A null item is ignored.
		if( t == null )
			return;
		entitys.add( 0, t );
	}

}
