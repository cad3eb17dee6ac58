package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;

import java.util.Random;

/**
 * 锁屏时的温馨提醒：从保存的提醒（每行一条）中随机取一条。
 */
public class GreenTipControl {

	private final Random mRandom = new Random();

	/** 没有提醒时返回 null */
	public String getRandom(Context context) {
		String tips = ChildConstantSharedPreference.getGreenTip(context);
		if (StringUtil.isEmpty(tips)) {
			return null;
		}
		String[] lines = tips.split("\n");
		return lines[mRandom.nextInt(lines.length)];
	}
}
