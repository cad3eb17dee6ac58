package com.melsarel.message.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.message.R;
import com.melsarel.message.activity.MessageActivity;
import com.melsarel.message.activity.MessageDetailActivity;
import com.melsarel.message.activity.WriteMessageActivity;
import com.melsarel.message.adapter.MessageDetailAdapter;
import com.melsarel.message.entity.AttachCommitEntity;
import com.melsarel.message.entity.ContactEntity.NameInfo;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.entity.MessageListEntity;
import com.melsarel.message.entity.StudentEntity;
import com.melsarel.message.factory.AnnouncementFactory;
import com.melsarel.message.factory.MessageFactory;
import com.melsarel.message.fragment.MessageRecordFragment;
import com.melsarel.message.json.parse.AnnouncementJsonParse;
import com.melsarel.message.json.parse.MessageJsonParse;
import com.melsarel.message.session.MyActivitySession;
import com.melsarel.message.util.ContactUtils;
import com.melsarel.message.util.MessageSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息中心的业务：三个箱子的分页列表、详情页翻到最后时加载下一页、标记已读、未读数量、学生信息、
 * 发送与保存草稿（先上传新附件）、删除，以及标题栏的选择弹出框。请求都在后台执行，结果回到界面线程。
 */
public class MessageControl {

	/** 在详情页删除了消息：MessageActivity 回到前台时刷新当前箱子 */
	public static boolean DELETE = false;

	/** 写消息返回的结果：保存了草稿（切换到草稿箱）、已发送（切换到已发信箱） */
	public static final int RESULT_DRAFT_SAVED = 200;
	public static final int RESULT_SENT = 201;

	/** /school/message/get 的参数：消息类型（站内信）、显示类型（收件人、发送人）、状态（草稿、正式发送） */
	private static final int MSG_TYPE_STATION_LETTERS = 1;
	private static final int MSG_SHOW_TYPE_RECIPIENT = 1;
	private static final int MSG_SHOW_TYPE_SEND = 2;
	private static final int MSG_STATUS_DRAFT = 0;
	private static final int MSG_STATUS_OFFICIAL = 1;

	/** 写消息页面的 flag：回复、重新编辑、转发 */
	private static final int WRITE_REPLY = 0;
	private static final int WRITE_EDIT_AGAIN = 1;
	private static final int WRITE_FORWARD = 2;

	/** 请求开始前无需准备（不显示等待框）时用 */
	private static final AsyncTaskEmulate.PrepareCall<Void> NO_PREPARE = new AsyncTaskEmulate.PrepareCall<Void>() {
		@Override
		public Void call() {
			return null;
		}
	};

	private Context mContext;
	private MessageRecordFragment<MessageAttachEntity> mFragment;
	private MessageFactory messageFactory = new MessageFactory();
	private PopupWindow popupWindow;
	private ProgressDialog loadingDialog;

	public interface PopupClickListener {
		void popClick(int pos);
	}

	public MessageControl(MessageRecordFragment<MessageAttachEntity> fragment) {
		mFragment = fragment;
		mContext = fragment.getActivity();
	}

	public MessageControl(Context context) {
		mContext = context;
	}

	public void getInbox(int pageNum, int pageSize) {
		getBox(mFragment, MessageActivity.IN_BOX, pageNum, pageSize, null);
	}

	public void getOutbox(int pageNum, int pageSize) {
		getBox(mFragment, MessageActivity.OUT_BOX, pageNum, pageSize, null);
	}

	public void getDraftbox(int pageNum, int pageSize) {
		getBox(mFragment, MessageActivity.DRAFT_BOX, pageNum, pageSize, null);
	}

	/**
	 * 详情页翻到已加载的最后一条时，加载该箱子的下一页：加入箱子的列表，也加入详情页
	 */
	public void getDetailMessage(MessageDetailActivity activity, int position, int flag) {
		MessageActivity messageActivity = (MessageActivity) MyActivitySession.getMyActivitySession().getActivity(
				"MessageActivity");
		MessageRecordFragment<MessageAttachEntity> fragment = messageActivity.getPagerAdapter().getItem(flag);
		fragment.entityController.addPageNum();
		getBox(fragment, flag, fragment.getPageNum(), fragment.getPageSize(), activity);
	}

	/**
	 * box：0 收件箱，1 草稿箱，2 已发信箱（即 MessageActivity 的页序）
	 */
	private void getBox(final MessageRecordFragment<MessageAttachEntity> fragment, int box, int pageNum, int pageSize,
			final MessageDetailActivity detailActivity) {
		final Context context = fragment.getActivity();
		final Map<String, Object> params = LibCommonUtil.getHttpMapParameter(context, pageNum, pageSize);
		params.put("type", MSG_TYPE_STATION_LETTERS);
		params.put("show_type", box == MessageActivity.IN_BOX ? MSG_SHOW_TYPE_RECIPIENT : MSG_SHOW_TYPE_SEND);
		params.put("msg_status", box == MessageActivity.DRAFT_BOX ? MSG_STATUS_DRAFT : MSG_STATUS_OFFICIAL);
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				if (detailActivity == null) {
					fragment.showDialog();
				}
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return messageFactory.getMessageInfo(context, params);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				// the box's page may be gone by now (its activity closed)
				if (fragment.getActivity() == null) {
					return;
				}
				fragment.dismissDialog();
				MessageListEntity listEntity = null;
				if (RetStatus.isAccessServiceSucess(result)) {
					listEntity = (MessageListEntity) result.get(MessageJsonParse.MESSAGE_INFO);
					if (listEntity != null && listEntity.getList() == null) {
						listEntity.setList(new ArrayList<MessageAttachEntity>());
					}
				} else {
					toastFail(context, result);
				}
				fragment.onGetComplete(listEntity);
				if (detailActivity != null && listEntity != null) {
					detailActivity.addAll(listEntity.getList());
					detailActivity.getAdapter().notifyDataSetChanged();
				}
			}
		}, null);
	}

	/**
	 * 标记已读；参数在调用时复制，调用者随后可清空自己的 id 列表
	 */
	public void changeMessageMark(final Context context, Map<String, Object> mapHttpParam) {
		final Map<String, Object> params = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : mapHttpParam.entrySet()) {
			Object value = entry.getValue();
			params.put(entry.getKey(), value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
		}
		AsyncTaskEmulate.startAsyncTask(NO_PREPARE, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return messageFactory.changeMessageMark(context, params);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (!RetStatus.isAccessServiceSucess(result)) {
					toastFail(context, result);
				}
			}
		}, null);
	}

	/**
	 * 未读消息数量：存入 MessageSharedPreference 的消息数量，桌面的消息角标读它
	 */
	public static void getUnReadMessageCount(final MessageActivity activity) {
		final Context context = activity.getApplicationContext();
		AsyncTaskEmulate.startAsyncTask(NO_PREPARE, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return new AnnouncementFactory().getUnReadMessageCount(context);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (RetStatus.isAccessServiceSucess(result) && result.get(AnnouncementJsonParse.UNREADCOUNT) != null) {
					MessageSharedPreference.setMessageCount(context,
							Integer.parseInt(result.get(AnnouncementJsonParse.UNREADCOUNT).toString()));
				}
			}
		}, null);
	}

	/**
	 * 学生信息：姓名作为发件人名，学校 id
	 */
	public void getStuInfo(final Activity activity) {
		final Context context = activity.getApplicationContext();
		AsyncTaskEmulate.startAsyncTask(NO_PREPARE, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return messageFactory.getStuInfo(context);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (RetStatus.isAccessServiceSucess(result) && result.get(MessageJsonParse.STU_INFO) != null) {
					StudentEntity student = (StudentEntity) result.get(MessageJsonParse.STU_INFO);
					MessageSharedPreference.setStudentName(context, student.name);
					MessageSharedPreference.setSchoolId(context, student.school_id);
				}
			}
		}, null);
	}

	/**
	 * 标题、内容都不能为空
	 */
	public boolean isTitleAndContentFilled(boolean showToast, String title, String content) {
		if (StringUtil.isEmpty(title) || StringUtil.isEmpty(content)) {
			if (showToast) {
				ToastUtil.ToastLengthShort(mContext, mContext.getString(R.string.send_fail_info_incomplete));
			}
			return false;
		}
		return true;
	}

	/**
	 * 标题或内容已填写（离开写消息页面时据此询问是否保存草稿）
	 */
	public boolean hasTitleOrContent(boolean showToast, String title, String content) {
		return !StringUtil.isEmpty(title) || !StringUtil.isEmpty(content);
	}

	/**
	 * 收件人 id：写消息页面的 contactIds（逗号分隔，可能有重复和空项）去重后的列表
	 */
	public List<Integer> getIdList() {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		String contactIds = ((WriteMessageActivity) mContext).contactIds;
		if (contactIds != null) {
			for (String id : contactIds.split(",")) {
				if (!StringUtil.isEmpty(id.trim())) {
					ids.add(Integer.valueOf(id.trim()));
				}
			}
		}
		return new ArrayList<Integer>(ids);
	}

	/**
	 * 收件人名字，与 getIdList 一一对应，逗号分隔
	 */
	public String getNameString() {
		StringBuilder names = new StringBuilder();
		for (Integer id : getIdList()) {
			String name = null;
			for (NameInfo info : ContactUtils.getContactListItems()) {
				if (info.id == id) {
					name = info.name;
				}
			}
			if (names.length() > 0) {
				names.append(",");
			}
			names.append(name != null ? name : ContactUtils.getNameById(String.valueOf(id)));
		}
		return names.toString();
	}

	/**
	 * 发送或保存草稿（status：WriteMessageActivity.SEND_NORMAL / SEND_DRAFT）
	 */
	public void sendMessageToServer(WriteMessageActivity activity, Map<String, Object> map, int status) {
		sendMessage(activity, map, status, null);
	}

	/**
	 * 先上传附件列表中的新文件，其 id 放入 attachment，再发送或保存草稿
	 */
	public void sendMessageAttachToServer(WriteMessageActivity activity, Map<String, Object> map, int status,
			List<AttachCommitEntity> attachList) {
		List<String> filePaths = new ArrayList<String>();
		for (AttachCommitEntity entity : attachList) {
			if (!entity.isAddButton) {
				filePaths.add(entity.filePath);
			}
		}
		sendMessage(activity, map, status, filePaths);
	}

	private void sendMessage(final WriteMessageActivity activity, final Map<String, Object> map, final int status,
			final List<String> filePaths) {
		final Context context = activity.getApplicationContext();
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				showLoadingDialog(activity);
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				if (filePaths != null && !filePaths.isEmpty()) {
					Map<String, Object> commitResult = messageFactory.commitAttach(context, filePaths);
					if (!RetStatus.isAccessServiceSucess(commitResult)) {
						return commitResult;
					}
					map.put("attachment", commitResult.get(MessageFactory.ATTACH_IDS));
				}
				return messageFactory.sendMessage(context, map);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				hideLoadingDialog();
				if (RetStatus.isAccessServiceSucess(result)) {
					boolean draft = status == WriteMessageActivity.SEND_DRAFT;
					ToastUtil.ToastLengthShort(context,
							context.getString(draft ? R.string.str_operate_success : R.string.str_message_send_success));
					activity.setResult(draft ? RESULT_DRAFT_SAVED : RESULT_SENT);
					activity.finish();
				} else {
					toastFail(context, result);
				}
			}
		}, null);
	}

	/**
	 * 删除消息。box 为消息所在的箱子（0 收件箱，1 草稿箱，2 已发信箱）。
	 * 从消息中心删除时移出列表；从详情页删除时关闭详情页，消息中心回到前台时刷新；
	 * 写消息页面删除旧草稿时不提示。
	 */
	public void deleteMessage(final Activity activity, final MessageAttachEntity messageEntity, int box) {
		if (messageEntity == null) {
			return;
		}
		final Context context = activity.getApplicationContext();
		final Map<String, Object> params = LibCommonUtil.getHttpMapParameter(context);
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(messageEntity.msgId);
		params.put("id", ids);
		params.put("show_type", box == MessageActivity.IN_BOX ? MSG_SHOW_TYPE_RECIPIENT : MSG_SHOW_TYPE_SEND);
		AsyncTaskEmulate.startAsyncTask(NO_PREPARE, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				return messageFactory.deleteMessage(context, params);
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				boolean quiet = activity instanceof WriteMessageActivity;
				if (!RetStatus.isAccessServiceSucess(result)) {
					if (!quiet) {
						ToastUtil.ToastLengthShort(context, context.getString(R.string.str_message_delete_fail));
					}
					return;
				}
				if (!quiet) {
					ToastUtil.ToastLengthShort(context, context.getString(R.string.str_message_delete_success));
				}
				if (activity instanceof MessageActivity) {
					((MessageActivity) activity).onDeleteComplete(messageEntity);
				} else {
					DELETE = true;
					if (activity instanceof MessageDetailActivity) {
						activity.finish();
					}
				}
			}
		}, null);
	}

	/**
	 * 一条消息可做的操作（详情页右上角、列表中长按），每个箱子一组，最后一项都是删除：
	 * 收件箱 回复、转发；已发信箱 转发；草稿箱 编辑
	 */
	public static int getMessageActions(int box) {
		if (box == MessageActivity.IN_BOX) {
			return R.array.strsForMessageDetailInbox;
		} else if (box == MessageActivity.DRAFT_BOX) {
			return R.array.strsForMessageDetailDrafts;
		}
		return R.array.strsForMessageDetailOutbox;
	}

	/**
	 * 执行 getMessageActions(box) 的第 pos 项：删除，或打开写消息页面（回复 0、重新编辑 1、转发 2），
	 * 其结果（200 草稿、201 已发送）回到调用者
	 */
	public void doMessageAction(Activity activity, MessageAttachEntity messageEntity, int box, int pos) {
		int count = activity.getResources().getStringArray(getMessageActions(box)).length;
		if (pos == count - 1) {
			deleteMessage(activity, messageEntity, box);
			return;
		}
		int flag = WRITE_FORWARD;
		if (box == MessageActivity.IN_BOX && pos == 0) {
			flag = WRITE_REPLY;
		} else if (box == MessageActivity.DRAFT_BOX) {
			flag = WRITE_EDIT_AGAIN;
		}
		MessageDetailAdapter.flag_is_Draft = flag == WRITE_EDIT_AGAIN;
		Intent intent = new Intent(activity, WriteMessageActivity.class);
		intent.putExtra("detail", messageEntity);
		intent.putExtra("flag", flag);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * 选择弹出框：点中一项后关闭并回调其序号。atBottom 为 true 时显示在屏幕底部，否则在 anchor 下方；
	 * changeIcon 为 true 时显示期间 anchor 换成收起箭头。
	 */
	public void showBoxPopup(Context context, String[] items, final PopupClickListener listener, boolean atBottom,
			final View anchor, final boolean changeIcon) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		ListView listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.score_popup_list_item, R.id.tv_choose_text, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				listener.popClick(position);
			}
		});
		int width = context.getResources().getDisplayMetrics().widthPixels / 2;
		popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		if (changeIcon) {
			anchor.setBackgroundResource(R.drawable.forward_down);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					anchor.setBackgroundResource(R.drawable.forward_up);
				}
			});
		}
		if (atBottom) {
			popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		} else {
			popupWindow.showAsDropDown(anchor);
		}
	}

	private void showLoadingDialog(Activity activity) {
		if (!activity.isFinishing()) {
			loadingDialog = DialogUtil.getProgressDialog(activity, activity.getString(R.string.str_web_loading));
			loadingDialog.show();
		}
	}

	private void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	private static void toastFail(Context context, Map<String, Object> result) {
		String msg = RetStatus.getServiceMessage(result);
		ToastUtil.ToastLengthShort(context, StringUtil.isEmpty(msg) ? context.getString(R.string.str_operate_fail) : msg);
	}
}
