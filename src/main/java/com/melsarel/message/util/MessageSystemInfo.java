/*
 * Constants for the message module: the service base address built from string resources, local
 * storage directories for cached images and message attachments, and the relative endpoint paths
 * that are appended to that base address.
 */
package com.melsarel.message.util;

import android.content.Context;
import android.os.Environment;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.message.R;

/**
 * 系统级静态变量
 */
public class MessageSystemInfo {
	
	 /**根据ic地址生成url地址*/
    public static String getIcServiceAddress(Context ctx){
		String serviceUrl="http://" + ctx.getString(R.string.str_ic_address) +":"+ ctx.getString(R.string.str_ic_port);
		return serviceUrl;
		
	}
    /**最大存储大小**/
	public static final int MAX_STORAGE_SIZE = 500;
	
	/**本地文件缓存路径（支持：图片）
	 * 地址是为某个图片资源时：将在SDPath路径基础上添加图片对应子目录
	 * 则 本地头像存储地址就为：SDPath路径/head/2638.jpg*/
    public static final String SDPath = Environment.getExternalStorageDirectory() + "/txtw_message/";
    
    /**本地文件缓存路径（支持：消息附件）
	 * 地址是为某个图片资源时，图片将存在Path路径下
	 * 则 本地头像存储地址就为：Path路径/2638.jpg*/
    public static final String SDPathMsg = FileUtil.getSdCardPath() + "/txtw_message/message/";
    
	/**以下是对接口进行封装的地址**/
    /**用户是否有查看通讯录的权限**/
    public static final String URL_APPEND_SCHOOL_PURVIEW = "/school/admin/mobilepower";
    /**获取教师通讯录**/
    public static final String URL_GET_CONTRACT_INFO_TEACHER = "/school/contact/teacher";
    /**获取学生通讯录**/
    public static final String URL_GET_CONTRACT_INFO_STUDENT = "/school/contact/student";
    /**获取学生信息**/
    public static final String URL_GET_STUDENT_INFO = "/school/student/get";
    
    /**消息未读数量**/
    public static final String URL_MESSAGE_UNREAD_COUNT = "/school/message/unreadcount";
    /**消息详情**/
    public static final String URL_MESSAGE_GET_INFO = "/school/message/get";
    /**消息标记为已读**/
    public static final String URL_MESSAGE_MARK_READ = "/school/message/read";
    /**消息删除**/
    public static final String URL_MESSAGE_DELETE = "/school/message/del";
    /**消息发送**/
    public static final String URL_MESSAGE_SEND = "/school/message/add";
    
    /**获取消息发布列表**/
    public static final String URL_APPEND_GET_ANNOUNCEMENT = "/school/message/get";
}
