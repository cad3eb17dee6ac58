package com.melsarel.message.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表：后台返回的 {"ret":0,"msg":"","list":[{"id":3,"name":"..."}]} 按此解析
 */
public class ContactEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<NameInfo> list = new ArrayList<NameInfo>();

	/**
	 * 一个联系人。两个联系人 id 相同即为同一人，所以回复时新建的收件人也能在通讯录中找到。
	 */
	public static class NameInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public int id;
		public String name;

		@Override
		public boolean equals(Object o) {
			return o instanceof NameInfo && ((NameInfo) o).id == id;
		}

		@Override
		public int hashCode() {
			return id;
		}
	}
}
