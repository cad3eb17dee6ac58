package com.melsarel.base.utils.service.data;

import android.content.Context;

import java.util.Map;

/**
 * Per-feature contract for syncing with the server. Downloads and uploads return the raw result
 * object, which callers inspect for the server's error code. operateDatabase then writes that
 * result locally. In BaseAbstractServiceDataSynch the four-argument download is the POST form of
 * the five-argument one.
 */
public interface BaseServiceDataSynchInterface {
	
	/**
	 * 接口数据操作数据库方法，各子类依据页面交互需求重写该方法<br>
	 * @param responseResult 相应接口响应数据 
	 */
	public void operateDatabase(Object responseResult);
	
	/**
	 * 根据功能从网络上下载最新的服务端数据，并返回最新下载的对象参数<br>
	 * 处理结果以接口返回的错误代码来确定，主要为了适应页面不同的交互方式，最新下载的对象参数也有利于页面依据接口数据进行赋值<br>
	 * 所有的数据都需要返回接口具体比对方进行数据填充 
	 */
	public Object downloadServiceDataByFunction(Context context, String urlString, Map<String, Object> requestParamsMap, int contentType);
	
	/**
	 * 根据功能从网络上下载最新的服务端数据，并返回最新下载的对象参数<br>
	 * 处理结果以接口返回的错误代码来确定，主要为了适应页面不同的交互方式，最新下载的对象参数也有利于页面依据接口数据进行赋值<br>
	 * 所有的数据都需要返回接口具体比对方进行数据填充
	 * 使用指定的请求方式 
	 */
	public Object downloadServiceDataByFunction(Context context, String urlString, Map<String, Object> requestParamsMap, int contentType, String method);
	
	/**
	 * 根据功能上传数据至服务端,并返回上传的对象参数<br>
	 * 处理结果以接口返回的错误代码来确定，主要为了适应页面不同的交互方式，最新上传的对象参数也有利于页面依据接口数据进行赋值<br>
	 * 所有的数据都需要返回接口具体比对方进行数据填充
	 */
	public Object uploadServiceDataByFunction(Context context, String urlString, Map<String, Object> requestParamsMap);
	
	/**
	 * <br>和服务端数据交互，包括两方面：<br>
	 * 1.本地数据上传更新到服务端<br>
	 * 2.服务端下载到本地<br>
	 * 此方法主要用于被定时器设置任务周期调用
	 * 
	 * @param context activity
	 */
	public void serviceDataInteraction(Context context);
	
	/**
	 * 可文件下载时可使用此方法发送文件至服务器<br>
	 * @param context
	 * @param urlString 服务器地址
	 * @param filePath 文件所在路径
	 * @param fileName 文件命名
	 * @param userId 标识文件唯一标识（主键、userid等）
	 * @return
	 */
	public Object uploadFileByFunction(Context context,String urlString, String filePath,String fileName,int userId);
	
}
