package com.melsarel.message.entity;

import com.melsarel.message.entity.ContactEntity.NameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录的共享数据：全部、老师、学生三组联系人，以及写消息时选中的收件人
 */
public class ContactInfoEntity {

	/** 全部联系人：学生和老师两组合在一起 */
	public static ContactEntity mBeanAll = new ContactEntity();
	public static ContactEntity mBeanTeacher = new ContactEntity();
	public static ContactEntity mBeanStudent = new ContactEntity();

	/** 全部联系人的名单，按 id 查名字用 */
	public static List<NameInfo> contactListAll = new ArrayList<NameInfo>();
	/** 选中的收件人 */
	public static List<NameInfo> contactList = new ArrayList<NameInfo>();
	/** 本次在通讯录页面点过的联系人，返回时撤销用 */
	public static List<NameInfo> contactListForClick = new ArrayList<NameInfo>();
}
