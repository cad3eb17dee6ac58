package com.pelmetia.txtw.launcher.control;

import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.R;
import com.melsarel.child.control.CleanMemoryControl;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 关于手机界面的数据：设备号、家长手机号、处理器和存储空间
 */
public class AboutTelephoneControl {

	private static final String CPU_INFO = "/proc/cpuinfo";

	/**
	 * 登录时记下的设备号，没有时读取本机的设备号
	 */
	public String getDeviceId(Context context) {
		String deviceId = ChildConstantSharedPreference.getDeviceID(context);
		if (StringUtil.isEmpty(deviceId)) {
			deviceId = PhoneInfoUtil.getDeviceID(context);
		}
		return deviceId;
	}

	/**
	 * 家长绑定的手机号，未绑定时为提示文字
	 */
	public String getParentTelephoneNumber(Context context) {
		String bindPhone = ChildConstantSharedPreference.getBindPhone(context);
		if (StringUtil.isEmpty(bindPhone)) {
			return context.getString(R.string.str_not_bind_phone);
		}
		return bindPhone;
	}

	/**
	 * 处理器名称：/proc/cpuinfo 的 Hardware 或 model name，读不到时为系统的硬件名
	 */
	public String getCpuName() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(CPU_INFO));
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					String key = line.substring(0, colon).trim();
					if ("Hardware".equals(key) || "model name".equals(key)) {
						return line.substring(colon + 1).trim();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return Build.HARDWARE;
	}

	/**
	 * 内部存储的总大小，如 "16 GB"
	 */
	public String showTotalMemorySize(Context context) {
		return Formatter.formatFileSize(context, CleanMemoryControl.getTotalInternalMemorySize());
	}
}
