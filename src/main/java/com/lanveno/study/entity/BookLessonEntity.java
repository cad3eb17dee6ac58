/*
 * Holds one unit as a name plus its LessonContentEntity list; BookPreviewFactory.getUnitLesson
 * returns one built by UnitContentXMLParser.
 */
package com.lanveno.study.entity;

import java.util.List;

/**
 * 课本内容
 */
public class BookLessonEntity {
	private String name;
	private List<LessonContentEntity> unitContent;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<LessonContentEntity> getUnitContent() {
		return unitContent;
	}
	public void setUnitContent(List<LessonContentEntity> unitContent) {
		this.unitContent = unitContent;
	}
	
	
	

}
