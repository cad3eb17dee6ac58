/*
 * Drives the invite/share-friend screen: it opens dialogs, checks a typed phone number, and runs
 * server calls through AsyncTaskEmulate. In those calls a prepare step shows the loading dialog, a
 * background step calls InviteFriendFactory, and a post step hides the dialog and reports back to
 * InviteFriendActivity. The upload and clear tasks share a single loading dialog field. Most
 * wording, and which URL gets shared, depend on whether LibConstantSharedPreference's
 * invite-or-share setting equals LibSystemInfo.INVITE_FRIEND. Share text for the social channels
 * is built from OEM settings and handed to the Umeng ShareAction.
 */
package com.melsarel.library.control;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.R;
import com.melsarel.library.activity.ContactActivity;
import com.melsarel.library.activity.InviteFriendActivity;
import com.melsarel.library.adapter.ShareToFriendAdapter;
import com.melsarel.library.entity.InviteFriendEntity;
import com.melsarel.library.factory.InviteFriendFactory;
import com.melsarel.library.util.CustomToastUtil;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;
import com.melsarel.library.util.PhoneInfoUtil;
import com.melsarel.library.view.ContainsEmojiEditText;
import com.melsarel.library.view.dialog.MDialogUtil;
import com.melsarel.library.view.dialog.MaterialDialog;
import com.melsarel.library.view.recyclerview.MeasuredGridLayoutManger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteFriendControl {
	/**
	 * Loading dialog passed back into MDialogUtil.showLoading on each call, so the upload and
	 * clear tasks of one instance reuse the same dialog; hideLoadingDialog acts on whatever dialog
	 * it last held.
	 */
	private MaterialDialog mLoadingDialog;
	/**
	 * Last share text built by sendByWeixin or sendByWeibo; it is static, so every instance shares
	 * it.
	 */
	private static String sendContent;

	/**
	 * 获取邀请好友数据
	 */
	public Map<String, Object> downloadInviteFirendDatas(Context context,
			String usrName, int pageNum, int pageSize) {
		// Runs synchronously on the calling thread; downloadInviteFriendDatas calls it from its
		// background step.
		InviteFriendFactory factory = new InviteFriendFactory();
		return factory.downloadInviteFriendDatas(context, usrName, pageNum, pageSize);
	}

	public void showLoadingDialog(Context context, String strMsg) {
		// A null or empty message falls back to the default loading text.
		if (StringUtil.isEmpty(strMsg)) {
			strMsg = context.getString(R.string.str_loading_tip_msg);
		}
		mLoadingDialog = MDialogUtil.showLoading(context, mLoadingDialog, strMsg);
	}

	/**
	 * 隐藏Dialog
	 */
	public void hideLoadingDialog() {
		MDialogUtil.hideLoading(mLoadingDialog);
	}

	public void popupInviteFriendDialog(final InviteFriendActivity activity, final List<InviteFriendEntity> arrayList, final String username) {
		// Reuses the add-family-number layout; the prompt and the number hint are replaced below
		// for the invite case.
		final MaterialDialog dialog = new MaterialDialog.Builder(activity).title(R.string.str_add_number).customView(R.layout.dialog_add_family_number).positiveTxt(R.string.str_submit).negativeTxt(R.string.str_cancel).autoDismiss(true).build();
		View customView = dialog.getCustomView();
		TextView str_add_number_prompt = (TextView) customView.findViewById(R.id.str_add_number_prompt);// 提示语
		str_add_number_prompt.setText(activity.getString(R.string.str_confirm_invite_friend_tip));
		final ContainsEmojiEditText etName = (ContainsEmojiEditText) customView.findViewById(R.id.et_name);
		final EditText etNumber = (EditText) customView.findViewById(R.id.et_number);
		etNumber.setHint(R.string.str_add_cell_number);
		Drawable drawable1 = activity.getResources().getDrawable(R.drawable.feedback_line_selector);
		// The underline spans the screen width less 30 px and is 3 px tall; e.g. on a 1080 px wide
		// screen the bounds run from 0,0 to 1050,3.
		drawable1.setBounds(0, 0, ScreenUtil.getScreenWidth(activity) - 30, 3);
		etName.setCompoundDrawables(null, null, null, drawable1);

		// A second Drawable is fetched so each field has its own object with its own bounds.
		Drawable drawable2 = activity.getResources().getDrawable(R.drawable.feedback_line_selector);
		drawable2.setBounds(0, 0, ScreenUtil.getScreenWidth(activity) - 30, 3);
		etNumber.setCompoundDrawables(null, null, null, drawable2);

		dialog.getBuilder().setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				// Both fields are read when the button is pressed, not when the dialog is built.
				addFamilyNum(activity, arrayList, username, etNumber.getText().toString(), etName.getText().toString());
			}

			@Override
			public void onNeutral(MaterialDialog dialog) {
				super.onNeutral(dialog);
			}

			@Override
			public void onNegative(MaterialDialog dialog) {
				super.onNegative(dialog);
			}
		});
		dialog.show();
	}

	/**
	 * 添加亲情号码
	 * 
	 * @param name
	 *            姓名
	 */
	private void addFamilyNum(final InviteFriendActivity activity, final List<InviteFriendEntity> arrayList, final String username, final String number, final String name) {
		// Checks run in order and stop at the first hit: empty number, then cellphone format, then
		// an earlier successful invite; only a number that passes all three is uploaded.
		if (StringUtil.isEmpty(number)) {
			CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_input_phone_null));
		} else if (!StringUtil.isCellphone(number)) {
			CustomToastUtil.toastInfo(activity, activity.getString(R.string.str_invite_phone_pattern_wrong));
		} else if (isAlreadyInviteSuccessed(arrayList, number)) {
			// The outcome is the same either way; only the wording follows the invite-or-share
			// mode.
			if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(activity)) {
				CustomToastUtil.toastSmile(activity, activity.getString(R.string.str_already_invite_successed));
			} else {
				CustomToastUtil.toastSmile(activity, activity.getString(R.string.str_already_shared_successed));
			}
		} else {
			InviteFriendEntity entity = new InviteFriendEntity();
			entity.setName(name);
			entity.setPhone(number);
			// The upload method takes a list, so the single new friend is wrapped in a one-element
			// list.
			ArrayList<InviteFriendEntity> list = new ArrayList<InviteFriendEntity>();
			list.add(entity);
			uploadNewInviteFriendDatas(activity, username, list);
		}
	}

	/**
	 * Linear scan over the loaded friends; a match needs equal phone text and state 1. A number
	 * present with another state, e.g. 0, is not blocked and can be invited again. An empty list
	 * yields false, and each entity's phone must be non-null.
	 */
	protected boolean isAlreadyInviteSuccessed(List<InviteFriendEntity> arrayList, String number) {
		for (InviteFriendEntity entity : arrayList) {
			if (entity.getPhone().equals(number) && entity.getState() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 上传新邀请的好友并发送邀请短信
	 */
	public void uploadNewInviteFriendDatas(final InviteFriendActivity activity, final String username, final ArrayList<InviteFriendEntity> list) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				// Prepare step: shows the default loading text before the background call.
				showLoadingDialog(activity, null);
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				InviteFriendFactory factory = new InviteFriendFactory();
				// Background step: sends the new friends to the server and returns its result map.
				return factory.inviteFriendAddDatas(activity, username, list);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@SuppressWarnings("unchecked")
			@Override
			public void handle(Map<String, Object> map) {
				// Hidden first, so the dialog closes whatever the server answered.
				hideLoadingDialog();
				// ret is compared with equals(0), so it matches only when it is stored as an
				// Integer of value 0.
				if (map.get("ret").equals(0)) {
					// On success the map's list holds ids from the server; they go to
					// sendInviteSms together with the same list that was uploaded, then the
					// activity refreshes its data.
					ArrayList<Integer> ids = (ArrayList<Integer>) map.get("list");
					InviteFriendFactory.sendInviteSms(activity, list, ids);
					activity.addDatasRefreshUI();
					if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(activity)) {
						CustomToastUtil.toastSuccess(activity, activity.getString(R.string.str_invite_success));
					} else {
						CustomToastUtil.toastSuccess(activity, activity.getString(R.string.str_share_success));
					}
				} else {
					// On failure the server's msg text is shown as it is.
					CustomToastUtil.toastInfo(activity, map.get("msg").toString());
				}
			}
		}, null);
	}

	public void popupDeleteConfirmDialog(final InviteFriendActivity activity, final String username) {
		String content = "";
		// The confirm text follows the invite-or-share mode.
		if (LibConstantSharedPreference.getInviteOrShare(activity) == LibSystemInfo.INVITE_FRIEND) {
			content = activity.getString(R.string.str_are_you_sure_you_want_to_empty_all_invite_friends);
		} else {
			content = activity.getString(R.string.str_are_you_sure_you_want_to_empty_all_share_friends);
		}

		new MaterialDialog.Builder(activity).title(activity.getString(R.string.str_kindly_reminder)).content(content).autoDismiss(true).positiveTxt(R.string.str_submit).negativeTxt(R.string.str_cancel).setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				// Clearing starts only after the user confirms.
				clearInviteFriendDatas(activity, username);
			}

			@Override
			public void onNeutral(MaterialDialog dialog) {
				super.onNeutral(dialog);
			}

			@Override
			public void onNegative(MaterialDialog dialog) {
				super.onNegative(dialog);
			}
		}).show();
	}

	/**
	 * 清空好友
	 */
	private void clearInviteFriendDatas(final InviteFriendActivity activity, final String username) {
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				showLoadingDialog(activity, null);
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				InviteFriendFactory factory = new InviteFriendFactory();
				return factory.inviteFriendClearDatas(activity, username);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				// Unlike the upload, this task hides the loading dialog after the toast, in both
				// branches.
				if (map.get("ret").equals(0)) {
					activity.clearDatasRefreshUI();
					CustomToastUtil.toastSuccess(activity, activity.getString(R.string.str_clear_data_success));
				} else {
					CustomToastUtil.toastInfo(activity, map.get("msg").toString());
				}
				hideLoadingDialog();
			}
		}, null);
	}

	public void showShareWaysDialog(final Activity mContext, final String username) {
		String title = "";
		if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(mContext)) {
			title = mContext.getString(R.string.str_invite_friend);
		} else {
			title = mContext.getString(R.string.str_share);
		}
		// The dialog's own top and bottom bars are hidden; the custom layout carries its own title
		// view.
		final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.share_way_mian).autoDismiss(true).hideBottom(true).hideTop(true).build();
		View customView = dialog.getCustomView();
		TextView tvTitle = (TextView) customView.findViewById(R.id.dialog_title);
		tvTitle.setText(title);
		RecyclerView recycleView = (RecyclerView) customView.findViewById(R.id.list_general);
		if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(mContext)) {
			recycleView.setLayoutManager(new MeasuredGridLayoutManger(mContext, 3));
		} else {
			recycleView.setLayoutManager(new MeasuredGridLayoutManger(mContext, 3));
		}
		// The adapter receives the username and the dialog itself.
		ShareToFriendAdapter listAdapter = new ShareToFriendAdapter(mContext, username, dialog);
		recycleView.setAdapter(listAdapter);
		dialog.show();
	}

	/**
	 * 触发短信邀请事件
	 */
	public void sendBySms(Activity context, int contactType, String username) {
		// Without a SIM no contact picker opens; only a toast is shown.
		if (PhoneInfoUtil.isSimExist(context)) {
			Intent intent = new Intent(context, ContactActivity.class);
			// Extras tell ContactActivity which class started it, whose list it serves and which
			// contact type to use.
			intent.putExtra("CLASS_NAME", InviteFriendActivity.class.getName());
			intent.putExtra("username", username);
			intent.putExtra("contact_friend_type", contactType);
			// Request code 30; the starting activity must check for this value when it handles the
			// result.
			context.startActivityForResult(intent, 30);
		} else {
			CustomToastUtil.toastSmile(context, context.getString(R.string.str_please_insert_sim_card));
		}
	}

	public void sendByWeixin(Activity context) {
		String comAdd = "";
		if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(context)) {
			// Invite mode shares the invite URL; any other mode shares the share URL.
			comAdd = OemConstantSharedPreference.getInviteFriendUrl(context);
		} else {
			comAdd = OemConstantSharedPreference.getShareFriendUrl(context);
		}
		// The text is the formatted message with the OEM name, then the URL, then the closing
		// sentence; it is also kept in sendContent.
		sendContent = context.getResources().getString(R.string.str_invite_friend_sms_msg, OemConstantSharedPreference.getOemName(context)) + comAdd + context.getString(R.string.str_invite_friend_sms_try);
		String pkg = "com.tencent.mm";
		// Sharing goes ahead only when this package is installed on the device; otherwise a toast
		// says it was not found.
		boolean isExits = LibCommonUtil.checkApkExist(context, pkg);
		if (isExits) {
			shareByUm(context, sendContent);
		} else {
			CustomToastUtil.toastInfo(context, context.getString(R.string.str_not_found_weixin_message));
		}
	}

	public void sendByWeibo(Activity context) {
		String comAdd = "";
		if (LibSystemInfo.INVITE_FRIEND == LibConstantSharedPreference.getInviteOrShare(context)) {
			comAdd = OemConstantSharedPreference.getInviteFriendUrl(context);
		} else {
			comAdd = OemConstantSharedPreference.getShareFriendUrl(context);
		}
		sendContent = context.getResources().getString(R.string.str_invite_friend_sms_msg, OemConstantSharedPreference.getOemName(context)) + comAdd + context.getString(R.string.str_invite_friend_sms_try);
		// Unlike sendByWeixin, no install check runs before sharing.
		shareByUmWeibo(context, sendContent);
	}

	private void shareByUmWeibo(final Activity context, final String content) {
		// Only a finished share shows a toast; errors and cancellations show nothing.
		new ShareAction(context).setPlatform(SHARE_MEDIA.SINA).withText(content).setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				CustomToastUtil.toastSuccess(context, context.getString(R.string.share_success));
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		}).share();
	}

	@SuppressWarnings("unused")
	private void share(Activity context, String content) {
		try {
			Intent intent = new Intent();
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
			intent.setComponent(comp);
			intent.setAction("android.intent.action.SEND");
			intent.setFlags(0x10000001);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			intent.putExtra(Intent.EXTRA_TEXT, content);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			CustomToastUtil.toastInfo(context, context.getString(R.string.str_no_right_about_weixin));
		}
	}

	private void shareByUm(final Activity context, final String content) {
		// Same flow as shareByUmWeibo, but on the WEIXIN platform.
		new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withText(content).setCallback(new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				CustomToastUtil.toastSuccess(context, context.getString(R.string.share_success));
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
			}
		}).share();
	}

	/**
	 * 获取邀请好友列表
	 */
	public void downloadInviteFriendDatas(final InviteFriendActivity activity, final String username, final int pageNum, final int pageSize) {
		// The prepare step does nothing, so no loading dialog appears while a page loads.
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				// Fetches page pageNum with pageSize entries.
				return downloadInviteFirendDatas(activity, username, pageNum, pageSize);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> map) {
				// The raw map, failed or not, goes to the activity, which decides what to show.
				activity.onLoadComplete(map);
			}
		}, null);
	}

}
