package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson fills an upgrade record from JSON: latest and lowest version strings, download URL, package
 * type, separate parent and child upgrade commands, description, file size and MD5. Versions and
 * size are stored as strings, and nothing in this class parses, compares or validates them. Int
 * fields whose keys are absent stay 0.
 */
public class VersionEntity implements Serializable {

    @SerializedName("latest_ver")
    private String latestVersion;                           //当前最新版本
    @SerializedName("update_url")
    private String updateUrl;                               //下载路径
    @SerializedName("package_type")
    private int packageType;                              //包类型
    @SerializedName("update_type_parent")
    private int parentMandatoryCmd;                         //家长升级命令
    @SerializedName("update_type")
    private int childMandatoryCmd;                          //孩子升级命令
    @SerializedName("lowest_ver")
    private String lowestVersion;                                //最低版本
    @SerializedName("desc")
    private String description;                             //升级描述
    @SerializedName("size")
    private String upgradeFileSize;                                  //目标文件大小
    @SerializedName("md5")
    private String fileMd5;                                  //目标文件MD5
    /**
     * Without SerializedName, Gson reads this field under its own name unless a naming policy is
     * configured.
     */
    private String signature;                                 //签名

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public int getParentMandatoryCmd() {
        return parentMandatoryCmd;
    }

    public void setParentMandatoryCmd(int parentMandatoryCmd) {
        this.parentMandatoryCmd = parentMandatoryCmd;
    }

    public int getChildMandatoryCmd() {
        return childMandatoryCmd;
    }

    public void setChildMandatoryCmd(int childMandatoryCmd) {
        this.childMandatoryCmd = childMandatoryCmd;
    }

    public String getLowestVersion() {
        return lowestVersion;
    }

    public void setLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpgradeFileSize() {
        return upgradeFileSize;
    }

    public void setUpgradeFileSize(String upgradeFileSize) {
        this.upgradeFileSize = upgradeFileSize;
    }

    /**
     * Reads and writes the same lowestVersion field as getLowestVersion and setLowestVersion, so
     * either pair changes the one value.
     */
    public String getUpgradeLowestVersion() {
        return lowestVersion;
    }

    public void setUpgradeLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    public void setFileMd5(String  fileMd5){
        this.fileMd5 = fileMd5;
    }

    public String getFileMd5() {
        return   fileMd5;
    }


    /**
     * Prints only the URL, latest version and both upgrade commands. Lowest version, description,
     * size, MD5, package type and signature are left out of the text.
     */
    @Override
    public String toString() {
        return "升级路径:" + updateUrl + "  最新版本:" + latestVersion + "  家长升级命令:"
                + parentMandatoryCmd + "  孩子升级命令:" + childMandatoryCmd;
    }
}
