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

	public String getNumber() {
		return number;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getEnglisName() {
		return englisName;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isFamilyNumber() {
		return familyNumber;
	}

}
