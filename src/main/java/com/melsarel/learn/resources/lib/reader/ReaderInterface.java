package com.melsarel.learn.resources.lib.reader;

import android.content.Context;
import android.view.View;

import com.melsarel.learn.resources.lib.entity.OutlineEntity;
import com.melsarel.learn.resources.lib.entity.UnitEntity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
 * 电子课本书籍解析接口
 * 
 */
public interface ReaderInterface {
	/**
	 * 获取目录实体列表
	 * @return ArrayList<OutlineEntity> 目录实体列表
	 */
	public ArrayList<OutlineEntity> getOutlineEntities();

	/**
	 * 获取内容
	 * 
	 * @param context  上下文
	 * @param outlineEntity 目录实体
	 * @param unitEntity 游标位置实体
	 * @return Map 书籍内容
	 */    
	public Map<String, Object> getContent(Context context, OutlineEntity outlineEntity, final UnitEntity unitEntity);
	
	/**
	 * 获得书籍内容阅读View
	 * 
	 * @param context        上下文
	 * @param mark 标记
	 * @param mContentDataMap 书籍内容Map数据
	 * @return View 阅读View
	 */ 
	public View getReaderContentView(Context context, String mark, Map<String, Object> mContentDataMap);
	
	/**
	 * 获得游标位置列表
	 * @param outlineEntity 目录实体
	 * @return ArrayList 游标位置列表
	 */  
	public ArrayList<UnitEntity>  getUnitEntities(OutlineEntity outlineEntity);
}
