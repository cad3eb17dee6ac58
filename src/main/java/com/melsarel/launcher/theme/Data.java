package com.melsarel.launcher.theme;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * 数据定义，主要用来规范数据的json格式。
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "dt")
public interface Data {

}
