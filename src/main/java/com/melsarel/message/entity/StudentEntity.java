/*
 * A public-field holder for one student's grade, name, school id, school name and class.
 */
package com.melsarel.message.entity;

public class StudentEntity {
	
	public String grades_name;
	public String name;
	public int school_id;
	public String sch_name;
	public String class_name;
	
}
