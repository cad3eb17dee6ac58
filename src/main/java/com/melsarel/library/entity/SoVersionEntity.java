package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills these fields from the JSON keys named in SerializedName. A missing key leaves its int
 * field at 0 and the download path null.
 */
public class SoVersionEntity implements Serializable {

    @SerializedName("upgrade_flag")
    private int isUpgrade;                 //升级标志
    @SerializedName("version")
    private int versionCode;                 //当前版本
    @SerializedName("update_path")
    private String downloadUrl;                 //下载路径

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
