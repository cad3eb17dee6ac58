package com.melsarel.library.json.parse;

import com.melsarel.base.utils.httputil.RetStatus;

/**
 * @Description：文stone注册接口解析类
 *
 */
public class RegisterGzrrtJsonParse extends RetStatus {
}
