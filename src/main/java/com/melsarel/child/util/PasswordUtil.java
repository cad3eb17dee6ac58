package com.melsarel.child.util;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;

/**
 * 孩子端的密码校验（退出、卸载）
 */
public class PasswordUtil {

	/**
	 * 输入的密码是否为孩子账号的密码（登录和同步时按服务端的原样存于 CHILD_PWD）。
	 * 未登录过（没有保存密码）时任何输入都不通过。
	 *
	 * @param format 调用方所在场景的时间格式（退出 yyyyMMddHH，隐藏入口 yyyyMMddHHmm）
	 * @param type 校验的类型，卸载时为 TX_UNINSTALL，其余为 null
	 */
	public static boolean checkChildPwd(Context context, String pwd, String format, String type) {
		String childPwd = ChildConstantSharedPreference.getChildPwd(context);
		if (StringUtil.isEmpty(childPwd) || StringUtil.isEmpty(pwd)) {
			return false;
		}
		return childPwd.equals(pwd.trim());
	}
}
