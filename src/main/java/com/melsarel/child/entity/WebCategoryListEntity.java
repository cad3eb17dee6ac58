/*
 * Specialises CommonListEntity so that each list element is a String array of web category data.
 */
package com.melsarel.child.entity;

import com.melsarel.library.entity.CommonListEntity;

/**
 * 网络分类
 */
public class WebCategoryListEntity extends CommonListEntity<String[]>{

	private static final long serialVersionUID = 1L;

}
