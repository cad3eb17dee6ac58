/*
 * Location strategies implement this contract: start with or without a config, request a fix, tear
 * down, restore the config after parent-set changes, and run a one-off location regardless of
 * whether location is enabled.
 */
package com.melsarel.child.strategy;

import com.melsarel.child.entity.LocationConfigEntity;

public interface LocationStrategyInterface {
    /**
     * 执行定位策略
     */
    void executeLocationStrategy();

    /**
     * 执行定位策略
     * 
     * @param locationConfigEntity
     *            定位配置
     */
    void executeLocationStrategy(LocationConfigEntity locationConfigEntity);

    /**
     * 销毁定位策略
     */
    void destroyLocationStrategy();
    
    /**
     * 请求新的定位
     */
    void requestLocation();
    
    /**
     * 恢复定位配置，用于离线协议或者是固定频率的协议停止会将定位配置修改，但是接收到推送的离线或者校园网打卡结束，需要恢复设置
     */
    void regainLocConfigAfterParentSet();
    
    /**
     * 不论定位是否开启都启动一次定位
     */
    void executeLocationUnconditional();
}
