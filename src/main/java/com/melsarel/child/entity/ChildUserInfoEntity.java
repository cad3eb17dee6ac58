package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;

/**
 * 校园版孩子信息：学校、班级、姓名、住宿类型，以及锁屏时是否静音、是否显示更多应用。
 */
public class ChildUserInfoEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	private int id;

	private String school;

	/** 年级班级 */
	private String gradeClass;

	private String name;

	private int classId;

	/** 住宿类型 */
	private String ladgeType;

	/** 锁屏模式，1 为静默 */
	private int screenLockModeSilent;

	/** 锁屏后是否显示应用名字和图标，1 为显示 */
	private int screenLockShowMore;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getGradeClass() {
		return gradeClass;
	}

	public void setGradeClass(String gradeClass) {
		this.gradeClass = gradeClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getLadgeType() {
		return ladgeType;
	}

	public void setLadgeType(String ladgeType) {
		this.ladgeType = ladgeType;
	}

	public int getScreenLockModeSilent() {
		return screenLockModeSilent;
	}

	public void setScreenLockModeSilent(int screenLockModeSilent) {
		this.screenLockModeSilent = screenLockModeSilent;
	}

	public int getScreenLockShowMore() {
		return screenLockShowMore;
	}

	public void setScreenLockShowMore(int screenLockShowMore) {
		this.screenLockShowMore = screenLockShowMore;
	}

	@Override
	public String toString() {
		return "ChildUserInfoEntity [school=" + school + ", gradeClass=" + gradeClass + ", name=" + name
				+ ", classId=" + classId + ", ladgeType=" + ladgeType + "]";
	}
}
