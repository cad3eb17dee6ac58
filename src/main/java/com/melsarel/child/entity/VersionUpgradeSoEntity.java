/*
 * Describes an available upgrade package for the so file: the latest version string, its update
 * path, the package's MD5 value and an int upgrade flag.
 */
package com.melsarel.child.entity;

/**
 *
 * 版本升级so文件的实体
 * 
 */
public class VersionUpgradeSoEntity {
    /** 升级包的MD5值**/
    private String md5;
    /** 更新包的更新地址**/
    private String updatePath;
    /** 升级标识**/
    private int upgradeFlag;
    /** 最新版本号**/
    private String version;

    /**
     * Leaves md5, updatePath and version null and upgradeFlag at 0, so a reader must check for
     * null until the setters have run.
     */
    public VersionUpgradeSoEntity() {
    }
    
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }
}
