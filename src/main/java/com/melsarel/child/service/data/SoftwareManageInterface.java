package com.melsarel.child.service.data;

import com.melsarel.library.entity.ApplicationInfo;

import java.util.List;
import java.util.Map;

/**
 * 软件管理
 */
public interface SoftwareManageInterface {
    /**
     * 根据安装类型获取保存在本地的安装软件列表
     * @param installType
     * @return
     */
    public List<ApplicationInfo> getInstallApplicationByType(int installType);

    /**
     * 上传软件列表数据
     * @param applicationList 软件信息列表
     * @param statusCode 状态码
     * @return
     */
    public Map<String, Object> uploadApplicationInfoList(List<ApplicationInfo> applicationList, int statusCode);
    
    /**
     * 更新软件列表
     * @param applicationList 软件信息列表
     * @return
     */
    public int updateApplicationInfoList(List<ApplicationInfo> applicationList, int applicationStatusCode);  
	
    /**
     * 添加软件信息列表
     * @param applicationList 软件信息列表
     * @return
     */
	public int addApplicationInfoList(List<ApplicationInfo> applicationList);	
}
