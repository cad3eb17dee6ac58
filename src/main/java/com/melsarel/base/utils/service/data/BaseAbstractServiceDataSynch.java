/*
 * Default implementation of the service sync interface: both download overloads send the request
 * map through a new HttpUtils connection and return whatever conn returns, and file upload hands
 * off to FileUploadUtil.upload. All three network paths pass the same fixed values 15 * 1000, 15 *
 * 1000 and 3. operateDatabase and serviceDataInteraction have empty bodies, so a subclass must
 * override them for any database work or periodic exchange to happen.
 */
package com.melsarel.base.utils.service.data;

import android.content.Context;

import com.melsarel.base.utils.httputil.FileUploadUtil;
import com.melsarel.base.utils.httputil.HttpUtils;

import java.util.Map;

public class BaseAbstractServiceDataSynch implements BaseServiceDataSynchInterface {
	
	/**
	 * 接口数据操作数据库方法，各子类依据页面交互需求重写该方法<br>
	 */
	@Override
	public void operateDatabase(Object responseResult){};
	
	/**
	 * 根据功能从网络上下载最新的服务端数据，并返回最新下载的对象参数<br>
	 * 处理结果以接口返回的错误代码来确定，主要为了适应页面不同的交互方式，最新下载的对象参数也有利于页面依据接口数据进行赋值<br>
	 * 所有的数据都需要返回接口具体比对方进行数据填充 
	 */
	@Override
	public Object downloadServiceDataByFunction(Context context, String url, Map<String, Object> requestParamsMap, int contentType){
		// Same as the five-argument overload with the method fixed to "POST".
		return new HttpUtils().conn(url, requestParamsMap, context, contentType, 15 * 1000, 15 * 1000, 3, "POST");
	};
	
	/**
	 * 根据功能上传数据至服务端,并返回上传的对象参数<br>
	 * 处理结果以接口返回的错误代码来确定，主要为了适应页面不同的交互方式，最新上传的对象参数也有利于页面依据接口数据进行赋值<br>
	 * 所有的数据都需要返回接口具体比对方进行数据填充
	 */
	@Override
	public Object uploadServiceDataByFunction(Context context, String url, Map<String, Object> requestParamsMap) {
		// TODO 子类重写时补充上传方法
		return null;
	}
	
	/**
	 * <br>和服务端数据交互，包括两方面：<br>
	 * 1.本地数据上传更新到服务端<br>
	 * 2.服务端下载到本地<br>
	 * 此方法主要用于被定时器设置任务周期调用
	 * 
	 * @param context activity
	 */
	@Override
	public void serviceDataInteraction(Context context){};
	
	/**
	 * 可文件下载时可使用此方法发送文件至服务器<br>
	 * @param context
	 * @param filePath 文件所在路径
	 * @param fileName 文件命名
	 * @param userId 标识文件唯一标识（主键、userid等）
	 * @return
	 */
	@Override
	public Object uploadFileByFunction(Context context,String urlString, String filePath,String fileName,int userId){
		return FileUploadUtil.upload(urlString, filePath, fileName, userId,  context,  
						15 * 1000, 15 * 1000,3);
	}
	
	/**
	 * 根据功能从网络上下载最新的服务端数据，并返回最新下载的对象参数<br>
	 * 处理结果以接口返回的错误代码来确定，主要为了适应页面不同的交互方式，最新下载的对象参数也有利于页面依据接口数据进行赋值<br>
	 * 所有的数据都需要返回接口具体比对方进行数据填充 
	 */
	@Override
	public Object downloadServiceDataByFunction(Context context,
			String urlString, Map<String, Object> requestParamsMap,
			int contentType, String method) {
		// The method string goes to conn as given, with no check here.
		return new HttpUtils().conn(urlString, requestParamsMap, context, contentType, 15 * 1000, 15 * 1000, 3, method);
	}

}
