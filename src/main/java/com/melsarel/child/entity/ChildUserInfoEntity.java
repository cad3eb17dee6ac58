package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 学校版孩子信息（ChildUserInfoDao，只存一条）：学校、班级、姓名，以及锁屏静音、锁屏时可解锁等学校设置。
 */
public class ChildUserInfoEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;
	private String school;
	private String gradeClass;
	private String name;
	private int classId;
	private String ladgeType;
	private int screenLockModeSilent;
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
}
