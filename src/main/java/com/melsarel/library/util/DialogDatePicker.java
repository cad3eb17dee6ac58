package com.melsarel.library.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选日期的对话框：只能选今天及之前 limitedIntervalDay（负数）天内的日期，选了范围外的日期时提示，
 * 并把日期改回范围内最近的一天（onResetCall）；确定时回调选中的日期（yyyy-MM-dd）
 */
public class DialogDatePicker {

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 确定选中日期、日期被改回范围内时回调
	 */
	public interface OnConfirmListener {
		void onConfirmCall(String chooseDate);

		void onResetCall(String willResetDate);
	}

	/**
	 * 对话框的配置，各 set 方法返回配置本身
	 */
	public static class DialogDatePickerConfig {
		private String title;
		private String btnConfirmContent;
		private String btnCancelContent;
		private int limitedIntervalDay;
		private OnConfirmListener onConfirmListener;
		private Toast toastWhenLimitDay;

		public DialogDatePickerConfig setTitle(String title) {
			this.title = title;
			return this;
		}

		public DialogDatePickerConfig setBtnConfirmContent(String btnConfirmContent) {
			this.btnConfirmContent = btnConfirmContent;
			return this;
		}

		public DialogDatePickerConfig setBtnCancelContent(String btnCancelContent) {
			this.btnCancelContent = btnCancelContent;
			return this;
		}

		/**
		 * @param limitedIntervalDay 最早可选的日期与今天相差的天数，如 -6 为 6 天前
		 */
		public DialogDatePickerConfig setLimitedIntervalDay(int limitedIntervalDay) {
			this.limitedIntervalDay = limitedIntervalDay;
			return this;
		}

		public DialogDatePickerConfig setOnConfirmListener(OnConfirmListener onConfirmListener) {
			this.onConfirmListener = onConfirmListener;
			return this;
		}

		public DialogDatePickerConfig setToastWhenLimitDay(Toast toastWhenLimitDay) {
			this.toastWhenLimitDay = toastWhenLimitDay;
			return this;
		}
	}

	private DialogDatePickerConfig mConfig;
	private AlertDialog mDialog;
	private DatePicker mDatePicker;

	public DialogDatePicker(Context context, DialogDatePickerConfig config) {
		mConfig = config;
		mDatePicker = new DatePicker(context);
		mDialog = new AlertDialog.Builder(context).setTitle(config.title).setView(mDatePicker)
				.setPositiveButton(config.btnConfirmContent, null).setNegativeButton(config.btnCancelContent, null).create();
		mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirm();
					}
				});
			}
		});
	}

	public void show() {
		mDialog.show();
	}

	private void confirm() {
		Calendar chosen = Calendar.getInstance();
		chosen.clear();
		chosen.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
		Calendar latest = today();
		Calendar earliest = today();
		earliest.add(Calendar.DAY_OF_MONTH, mConfig.limitedIntervalDay);

		Calendar reset = chosen.after(latest) ? latest : chosen.before(earliest) ? earliest : null;
		if (reset != null) {
			if (mConfig.toastWhenLimitDay != null) {
				mConfig.toastWhenLimitDay.show();
			}
			mDatePicker.updateDate(reset.get(Calendar.YEAR), reset.get(Calendar.MONTH), reset.get(Calendar.DAY_OF_MONTH));
			if (mConfig.onConfirmListener != null) {
				mConfig.onConfirmListener.onResetCall(format(reset));
			}
			return;
		}
		mDialog.dismiss();
		if (mConfig.onConfirmListener != null) {
			mConfig.onConfirmListener.onConfirmCall(format(chosen));
		}
	}

	private static Calendar today() {
		Calendar now = Calendar.getInstance();
		Calendar day = Calendar.getInstance();
		day.clear();
		day.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		return day;
	}

	private static String format(Calendar calendar) {
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(calendar.getTime());
	}
}
