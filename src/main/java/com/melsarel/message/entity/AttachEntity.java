/*
 * Plain data holder for one attachment; every field is a public string.
 */
package com.melsarel.message.entity;

public class AttachEntity {
	public String attachUrl;
	public String attachName;
	public String attachSize;
	public String updateTime;
}
