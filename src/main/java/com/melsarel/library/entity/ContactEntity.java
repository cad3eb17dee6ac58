package com.melsarel.library.entity;

/**
 * 通讯录联系人
 */
public class ContactEntity {

	private String name;
	private String number;
	private String sortKey;
	private String englisName;
	private boolean checked;
	private boolean familyNumber;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getEnglisName() {
		return englisName;
	}

	public void setEnglisName(String englisName) {
		this.englisName = englisName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isFamilyNumber() {
		return familyNumber;
	}

}
