/*
 * Splits a resource reference of the form package:type/name into the type and entry name that
 * Resources.getIdentifier takes.
 */
package com.melsarel.launcher.theme;

import org.apache.commons.lang.StringUtils;

/**
 * 资源的类型与名称设定
 */
public class ResourceName {

    public final String typeName;
    public final String entryName;

    public ResourceName(String fullResourceName) {
        this.typeName = getType(fullResourceName);
        this.entryName = getName(fullResourceName);
    }

    public ResourceName(String type, String name) {
        this.typeName = type;
        this.entryName = name;
    }

    /**
     * 获取资源名称
     */
    public static String getName(String resourceName) {
        // Keeps the text after the last slash, so "com.app:drawable/icon" gives "icon". Input with
        // no slash is returned whole.
        return StringUtils.defaultIfEmpty(StringUtils.substringAfterLast(resourceName, "/"),
                resourceName);
    }

    /**
     * 获取资源类型
     */
    public static String getType(String resourceName) {
        // Keeps the text between the first colon and the next slash, giving "drawable" for
        // "com.app:drawable/icon". If either separator is missing, the whole input becomes the
        // type, so a bare "icon" is both type and name.
        return StringUtils.defaultIfEmpty(StringUtils.substringBetween(resourceName, ":", "/"),
                resourceName);
    }
}
