/*
 * Screen for composing a message as a new message, a reply, a forward or a re-edit of an earlier
 * one, chosen by the integer extra "flag" and filled from the serializable extra "detail".
 * onCreate binds the views, then setValue resets the static attachment counters, creates the
 * MessageControl and AttachUtil helpers and prefills title, body, quoted history, recipients and
 * attachments for the chosen mode. Recipients live in ContactUtils' shared list, with their names
 * shown in tvToSend and their ids kept in contactIds. Attachments are collected through
 * onActivityResult into the static attachUtil. Sending or saving a draft goes through getMap,
 * whose "flag_attach" value picks between MessageControl's plain send and its attachment upload.
 */
package com.melsarel.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsarel.base.utils.StringUtil;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.entity.Models;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.message.R;
import com.melsarel.message.adapter.MessageAttachListAdapter;
import com.melsarel.message.adapter.MessageDetailAdapter;
import com.melsarel.message.control.MessageControl;
import com.melsarel.message.entity.AttachCommitEntity;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.util.AttachUtil;
import com.melsarel.message.util.ContactUtils;
import com.melsarel.message.util.ImageProvider;
import com.melsarel.message.util.MessageCommonUtils;
import com.melsarel.message.util.MessageSharedPreference;
import com.melsarel.message.util.MessageSystemInfo;
import com.melsarel.message.view.AttachNoScrollListView;
import com.melsarel.message.view.MyTextView;
import com.melsarel.message.view.ViewsScrollLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 写消息：新建、回复、转发、重新编辑
 */
public class WriteMessageActivity extends BaseActivity {
	
	/**
	 * Passed as the first argument of MessageControl.isTitleAndContentFilled, both on send and on
	 * draft save.
	 */
	private static final boolean SHOW_TOAST = true;
	private static final boolean HIDE_TOAST = false;
	
	/**
	 * Set to this in setValue and used as the Context for strings, preferences and the
	 * ContactActivity intent.
	 */
	private WriteMessageActivity context;
	
	private LinearLayout lyBtnBack;
	private LinearLayout lyBtnRefresh;
	private ImageView ivRefreshBtnIcon;
	private ImageView imgAddContact;
	private TextView tvReplyTitle;// 回复
	private TextView tvAttachTitle;//提交的附件
	private EditText tvDetail;
	private MyTextView tvOldMsg;
	/**
	 * Shows the recipient names; while its text is empty, sending is ignored and onResume shows
	 * the commit icon's invalid image.
	 */
	public TextView tvToSend;// 收件人
	private EditText edTitle;// 标题
	private AttachNoScrollListView lvAttachListview;
	private RelativeLayout llyAttachDetail;
	private LinearLayout lyAddAttach;
	private ViewsScrollLayout commitAttach;
	
	private View viewAttachList;
	private View viewAttachAdd;
	
	private MessageControl messageControl;
	
	private WidgetOnClickListener listener;
	
	/**
	 * Display text rebuilt by changeToWhoText: a group label, comma-joined names, or both.
	 */
	String toNames = null;
	/**
	 * Comma-separated recipient ids, handed to ContactActivity as extra "contactIds"; it starts
	 * null so the re-edit loop can tell the first id from later ones.
	 */
	public String contactIds = null;
	
	private MessageAttachListAdapter mMessageAttachListAdapter;
	
	/**
	 * Request code for ContactActivity; onActivityResult rebuilds the recipient text when the
	 * result code equals this value.
	 */
	public static int REQUEST_CONSTACT = 100;
	public final static int RESULT_PHOTO = 2;
	
	/**
	 * Static switch set only by showTransPort so that showEditAgain takes the forward branch;
	 * showEditAgain clears it again.
	 */
	private  static boolean isTrans = false;
	/**
	 * 收件人分组
	 */
	public final static int BOX_ALL = 0;
	/**
	 * Group indices passed to ContactUtils.getBean in changeToWhoText.
	 */
	public final static int BOX_TEACHER = 1;
	public final static int BOX_STUDENT = 2;
	
	/**
	 * 发送类型：发送 、 保存草稿
	 */
	public final static int SEND_DRAFT = 0;
	/**
	 * Sent as "msg_status" by getMap: 0 saves a draft, 1 sends normally.
	 */
	public final static int SEND_NORMAL = 1;
	
	/**
	 * Number of attachments the opened message already had; set in showEditAgain and zeroed in
	 * setValue.
	 */
	public  static int flag_attach_num = 0;
	/**
	 * Starts equal to flag_attach_num; getMap compares it with the current attachment count to
	 * choose old, mixed or new attachments, and sending passes it to getPartAttachList.
	 */
	public  static int flag_attach_count = 0;
	/**
	 * flag==-1 发送常用消息编辑    flag==0 回复 flag==2 转发 flag==1 重新编辑 
	 */
	private int flag = -1;
	/**
	 * Static, so the message opened by the latest screen is what getMap, deleteMessage and the
	 * history fields read.
	 */
	public  static MessageAttachEntity messageEntity;
	/**
	 * Static helper recreated in setValue; everywhere here its list size minus one is treated as
	 * the number of attachments, so a list of size 1 counts as none.
	 */
	public  static AttachUtil attachUtil;
	
	/**
	 * 附件来源
	 */
	public final static int FLAG_ADD_ATTACH_CAMERA = 0;
	/**
	 * Request codes matched by the switch in onActivityResult.
	 */
	public final static int FLAG_ADD_ATTACH_GALLERY = 1;
	public final static int FLAG_ADD_ATTACH_FILE = 2;
	public final static int FLAG_ADD_ATTACH_RECORD = 3;
	
	/**
	 * Camera state read in onResume: 1 becomes 2 on a resume, and at 2 the newest camera picture
	 * is attached and the state returns to 0.
	 */
	public static int isOpenCamera = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_write);
		// Views must be bound before setValue fills them and before setListener attaches the click
		// handler.
		setView();
		setValue();
		setListener();
	}

	private void setView() {
		lyBtnBack = (LinearLayout) findViewById(R.id.btn_back);
		lyBtnRefresh = (LinearLayout) findViewById(R.id.refresh_btn);
		ivRefreshBtnIcon = (ImageView) findViewById(R.id.refresh_btn_icon);
		tvReplyTitle = (TextView) findViewById(R.id.reply_to);
		tvToSend = (TextView) findViewById(R.id.tv_to_edit);
		imgAddContact = (ImageView) findViewById(R.id.message_add_contract);
		edTitle = (EditText) findViewById(R.id.tv_msg_title_edit);
		tvDetail = (EditText) findViewById(R.id.tv_detail_edit);
		lvAttachListview = (AttachNoScrollListView) findViewById(R.id.attachment_listview);
		llyAttachDetail = (RelativeLayout) findViewById(R.id.attach_list_layout);
		lyAddAttach = (LinearLayout) findViewById(R.id.lly_add_attach);
		tvAttachTitle = (TextView) findViewById(R.id.tv_commit_attach_title);
		commitAttach = (ViewsScrollLayout) findViewById(R.id.vsl_commit_attach);
		viewAttachList = findViewById(R.id.view_attach_list);
		viewAttachAdd = findViewById(R.id.view_attach_add);
		tvOldMsg = (MyTextView) findViewById(R.id.tv_old_message);
	}

	private void setValue() {
		context = this;
		// the counts of kept attachments are static: a new screen starts without those of an earlier one
		flag_attach_num = 0;
		flag_attach_count = 0;
		// Helpers are created before the mode switch because every prefill path uses attachUtil.
		messageControl = new MessageControl(this);
		attachUtil = new AttachUtil(this);
		attachUtil.init(commitAttach, tvAttachTitle);
		Intent intent = getIntent();
		// Null for a new message; the reply, forward and re-edit paths all dereference it.
		messageEntity = (MessageAttachEntity) intent.getSerializableExtra("detail");
		// The default -1 means a new message: no prefill, the attachment list hidden and the
		// add-attachment row shown.
		flag = intent.getIntExtra("flag", -1);
		if(flag == 0){
			showReplay();
		}else if(flag == 2){
			showTransPort();
		}else if(flag == 1){
			showEditAgain();
		}else{
			llyAttachDetail.setVisibility(View.GONE);
			lyAddAttach.setVisibility(View.VISIBLE);
			viewAttachList.setVisibility(View.GONE);
			viewAttachAdd.setVisibility(View.VISIBLE);
		}
	}
	@Override
    protected void onResume() {
		super.onResume();
	    // Runs only when Models.isCameraNotResult() is true; a state of 1 moves to 2 on this
	    // resume, and on the following resume the picture ImageProvider finds for
	    // AttachUtil.timeToCamera is attached and the state resets to 0.
	    if (Models.isCameraNotResult()) {
		    if (isOpenCamera == 2) {
					ImageProvider imageProvider = new ImageProvider(this);
					File imgFile = imageProvider.getLastCameraPicFile(AttachUtil.timeToCamera);
					if (imgFile != null) {
						attachUtil.addImageAttach(this, imgFile);
					}
					isOpenCamera = 0;
				}
				if (isOpenCamera == 1) {
					isOpenCamera ++;
				} else {
					isOpenCamera = 0;
				}
		}
	    // Recipients may have changed in ContactActivity, so the commit icon is refreshed on each
	    // resume.
	    if(!StringUtil.isEmpty(tvToSend.getText().toString())){
			ivRefreshBtnIcon.setImageResource(R.drawable.commit_icon);
		}else{
			ivRefreshBtnIcon.setImageResource(R.drawable.commit_icon_invalid);
		}
    }

	/**
	 * 点击回复时需要的信息 
	 */
	private void showReplay() {
		ContactEntity.NameInfo replayEntity = new ContactEntity.NameInfo();
		// The sender becomes the only recipient added here, both in ContactUtils' list and in
		// contactIds.
		replayEntity.id = Integer.valueOf(messageEntity.fromWhoId);
		replayEntity.name = messageEntity.fromWho;
		ContactUtils.addContactListItem(replayEntity);
		// 设置参数
		edTitle.setText(getString(R.string.str_contact_feedback_hint) + messageEntity.msgTitle);
		// The old message is quoted under a header with its time and sender, and its HTML content
		// is rendered as styled text.
		tvOldMsg.setText(getString(R.string.history_title, messageEntity.msgAddTime, messageEntity.fromWho) + "\n"
				+ Html.fromHtml(messageEntity.msgContent));
		tvOldMsg.setVisibility(View.VISIBLE);
		tvReplyTitle.setText(R.string.str_contact_feedback_hint);
		llyAttachDetail.setVisibility(View.GONE);
		lyAddAttach.setVisibility(View.VISIBLE);
		tvToSend.setText(messageEntity.fromWho);
		contactIds = replayEntity.id+"";
		viewAttachList.setVisibility(View.GONE);
		viewAttachAdd.setVisibility(View.VISIBLE);
	}
	
	private void showTransPort(){
		// Forward reuses the re-edit prefill, which then overrides recipients, body and title
		// because isTrans is set.
		isTrans = true;
		showEditAgain();
	}
	
	private void showEditAgain(){
		// Both counters start at the number of old attachments; getMap later compares the current
		// count with them.
		flag_attach_num = messageEntity.attachment.size();
		flag_attach_count = flag_attach_num;
		for(int i=0;i<messageEntity.attachment.size();i++){
			AttachCommitEntity entity = new AttachCommitEntity();
	        entity.thumb = WriteMessageActivity.this.getResources().getDrawable(R.drawable.file_icon);
	        entity.fileName = messageEntity.attachment.get(i).attachName;
	        entity.filePath = messageEntity.attachment.get(i).attachPath;
	        // The extension is the text after the last dot, or empty: "report.pdf" gives "pdf",
	        // while "notes." and "README" give "".
	        String fileName=entity.fileName;
	        String extName="";
	        if ((fileName!=null)&&(fileName.length()>0)){
	            int dot=fileName.lastIndexOf(".");
	            if ((dot >-1) && (dot < (fileName.length() - 1))) {
	                extName=fileName.substring(dot + 1);
	            }
	        }
	        entity.type = extName;
	        attachUtil.addAttachToList(entity);
		}
		// The stored content holds the user's text followed by quoted history starting at "<dl>",
		// or else at "<p>"; e.g. "hi<p>old</p>" puts "hi" in the editable body and renders
		// "<p>old</p>" as the quote. Without either tag the whole content is editable.
		if (messageEntity.msgContent != null 
				&& messageEntity.msgContent.length() > 0) {
			int dlIndex = messageEntity.msgContent.indexOf("<dl>");
			int pIndex = messageEntity.msgContent.indexOf("<p>");
			if((dlIndex >= 0) && (dlIndex < messageEntity.msgContent.length() - 1)){
				tvDetail.setText(messageEntity.msgContent.substring(0, dlIndex));
				tvOldMsg.setText(Html.fromHtml(messageEntity.msgContent.substring(dlIndex)));
				tvOldMsg.setVisibility(View.VISIBLE);
			}else if((pIndex >= 0) && (pIndex < messageEntity.msgContent.length() - 1)){
				tvDetail.setText(messageEntity.msgContent.substring(0, pIndex));
				tvOldMsg.setText(Html.fromHtml(messageEntity.msgContent.substring(pIndex)));
				tvOldMsg.setVisibility(View.VISIBLE);
			}else{
				tvDetail.setText(messageEntity.msgContent);
			}
		}
		tvToSend.setText(messageEntity.toWho);
		llyAttachDetail.setVisibility(View.GONE);
		lyAddAttach.setVisibility(View.VISIBLE);
		viewAttachList.setVisibility(View.GONE);
		viewAttachAdd.setVisibility(View.VISIBLE);
		// Forward: recipients, ids and body are cleared, the title is prefixed, the attachment
		// list is shown and the quote gets a fixed header line; isTrans is reset so a later screen
		// defaults to re-edit.
		if(isTrans){
			tvToSend.setText("");
			tvDetail.setText("");
			contactIds = "";
			edTitle.setText(getString(R.string.str_transport_msg) + messageEntity.msgTitle);
			llyAttachDetail.setVisibility(View.VISIBLE);
			viewAttachList.setVisibility(View.VISIBLE);
			tvOldMsg.setText("--------\u539f\u59cb\u6d88\u606f--------\n"+getString(R.string.history_title, messageEntity.msgAddTime, messageEntity.fromWho) + "\n"
					+ Html.fromHtml(messageEntity.msgContent));
			tvOldMsg.setVisibility(View.VISIBLE);
			isTrans = false;
		}else{
			// Re-edit: ids pair by position with the comma-split toWho names; e.g. ids {7, 9} with
			// "Ann,Bo" give contactIds "7,9" and two contact items.
			int[] ids = messageEntity.toWhoId;
			for(int i =0;i<ids.length;i++){
				ContactEntity.NameInfo replayEntity = new ContactEntity.NameInfo();
				replayEntity.id = ids[i];
				String[] toWhos = messageEntity.toWho.split(",");
				replayEntity.name = toWhos[i];
				if(contactIds == null){
					contactIds = replayEntity.id+"";
				}else{
					contactIds += ","+replayEntity.id;
				}
				ContactUtils.addContactListItem(replayEntity);
			}
			edTitle.setText(messageEntity.msgTitle);
		}
	}

	private void setListener() {
		// One listener serves all three clickable views and tells them apart by identity.
		listener = new WidgetOnClickListener();

		lyBtnBack.setOnClickListener(listener);
		lyBtnRefresh.setOnClickListener(listener);
		imgAddContact.setOnClickListener(listener);
	}



	private class WidgetOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == lyBtnBack) {
				showPopup();
			} else if (v == lyBtnRefresh) {
				// Sending needs at least one recipient shown; otherwise the tap is ignored without
				// a message.
				if(StringUtil.isEmpty(tvToSend.getText().toString())){
					return;
				}else{
					// Then title and content must both be filled, with a toast when they are not.
					if (messageControl.isTitleAndContentFilled(SHOW_TOAST, edTitle.getText().toString(),
							tvDetail.getText().toString())) {
						Map<String, Object> map = getMap(SEND_NORMAL);
						// When MessageDetailAdapter marks the opened message as a draft, that
						// draft is deleted before the new message is sent.
						if (MessageDetailAdapter.flag_is_Draft) {
							messageControl.deleteMessage(WriteMessageActivity.this, messageEntity, 1);
						}
						// With no attachments the plain send is used; with attachments,
						// "flag_attach" 0 (only old ones kept) also sends plainly with their ids,
						// while any other value or a missing key, as for new messages and replies,
						// uploads through sendMessageAttachToServer with the list
						// getPartAttachList builds from flag_attach_count.
						if (attachUtil.getAttachList() != null && (attachUtil.getAttachList().size() - 1 )> 0) {
							if (map != null && map.size() > 0) {
								if ( (map.get("flag_attach") != null) && Integer.valueOf(map.get("flag_attach").toString()) == 0) {
									messageControl.sendMessageToServer(WriteMessageActivity.this, map, SEND_NORMAL);
								} else {
									messageControl.sendMessageAttachToServer(WriteMessageActivity.this, map, SEND_NORMAL, attachUtil.getPartAttachList(flag_attach_count));
								}
							}
						} else {
							if (map != null && map.size() > 0) {
								messageControl.sendMessageToServer(WriteMessageActivity.this, map, SEND_NORMAL);
							}
						}
					}
				}
				 
			} else if (v == imgAddContact) {
				Intent intent = new Intent();
				intent.setClass(context, ContactActivity.class);
				// The current ids are passed only while the recipient text is non-empty, otherwise
				// ContactActivity gets an empty string.
				String idList = "";
				if(!StringUtil.isEmpty(tvToSend.getText().toString())){
					idList = contactIds;
				}
				intent.putExtra("contactIds", idList);
				startActivityForResult(intent, REQUEST_CONSTACT);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code, not the request code, decides whether the recipient text is rebuilt
		// from ContactUtils' list.
		if (resultCode == REQUEST_CONSTACT) {
			ContactUtils.changeToWhoText(this);
		}

        // The switch then runs on the request code, so a contact result with request code 100
        // matches none of the attachment cases.
        switch (requestCode) {
            case FLAG_ADD_ATTACH_CAMERA:
                // The camera picture is expected at a fixed name under MessageSystemInfo.SDPath,
                // so the file is rebuilt from AttachUtil.fileNameForPicAttach rather than read
                // from data.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File imgFile = new File(MessageSystemInfo.SDPath, AttachUtil.fileNameForPicAttach + ".jpg");
                    attachUtil.addImageAttach(WriteMessageActivity.this, imgFile);
                }
                break;
            case FLAG_ADD_ATTACH_GALLERY:
                if (data != null) {
                    // The picker returns its selected paths under "filepath", and each one is
                    // added as an image attachment.
                    ArrayList<String> files = data.getStringArrayListExtra("filepath");
                    for(int i=0;i<files.size();i++){
                        attachUtil.addImageAttach(WriteMessageActivity.this, new File(files.get(i)));
                    }
                }
                break;
            case FLAG_ADD_ATTACH_FILE:
                if (data != null) {
                    Uri uri = data.getData();
                    // MediaStore URIs are resolved to a file path first. Any other URI is resolved
                    // through getPath as well, which falls back to the URI's own path.
                    if (uri.toString().startsWith("content://media/")) {
                        String fileNamePath = MessageCommonUtils.getPath(WriteMessageActivity.this, uri);
                        boolean isPhoto = MessageCommonUtils.isPhoto(fileNamePath);
                        // A picture is copied through getImageFromUri and attached as an image;
                        // any other media file is attached as a plain file at its resolved path.
                        if (isPhoto) {
                            File file = attachUtil.getImageFromUri(uri);//文件选择器上点击的是图片
                            attachUtil.addImageAttach(WriteMessageActivity.this, file);
                        } else {
                            File file = new File(fileNamePath);
                            attachUtil.addFileAttach(file);
                        }
                    } else {
                        String fileNamePath = MessageCommonUtils.getPath(WriteMessageActivity.this, uri);
                        boolean isPhoto = MessageCommonUtils.isPhoto(fileNamePath);
                        if (isPhoto) {
                            File file = new File(fileNamePath);
                            attachUtil.addImageAttach(WriteMessageActivity.this, file);
                        } else {
                            File file = new File(fileNamePath);
                            attachUtil.addFileAttach(file);
                        }
                    }
                }
                break;
            case FLAG_ADD_ATTACH_RECORD:
				// RecordSoundActivity answers with result code 5 and the file under extra "path";
				// without them the recording is ignored.
				if(resultCode != RecordSoundActivity.resultCode || data==null || data.getStringExtra(RecordSoundActivity.path)==null){
					return;
				}
                String imgPath = data.getStringExtra(RecordSoundActivity.path);
                File imgFile = new File(imgPath);
                attachUtil.addFileAttach(imgFile);
                break;
        }
	}

	public Map<String, Object> getMap(int status) {
		// Starts from the common HTTP parameters and adds the recipients as MessageControl
		// currently holds them.
		Map<String, Object> map = LibCommonUtil.getHttpMapParameter(context);
		map.put("to_id", messageControl.getIdList());
		map.put("to_name", messageControl.getNameString());
		// deal_id is empty for new messages and replies, and deal_type carries the mode for every
		// mode except a new message.
		if (flag == -1 || flag == 0) {
			map.put("deal_id", "");
		}
		if (flag != -1) {
			map.put("deal_type", flag);
		}
		map.put("type", 1);
		map.put("from_name", MessageSharedPreference.getStudentName(context));
		map.put("msg_status", status);
		map.put("title", edTitle.getText().toString());
		map.put("content", tvDetail.getText().toString());
		if (flag == 0 || flag == 2 ||flag == 1) {//回复、转发、重新编辑中有原消息的信息
			map.put("history_title",
					context.getString(R.string.history_title, messageEntity.msgAddTime, messageEntity.fromWho));
			map.put("history_content", messageEntity.msgContent);
		}
		// Only forward and re-edit carry old attachments. E.g. re-editing a message with 3
		// attachments leaves both counters at 3, so with list size 4 the count is 3 and
		// flag_attach is 0 with all old ids under "attachment"; adding 2 files makes the count 5,
		// so flag_attach is 1 with the 3 old ids under "attachment_id".
		if ((flag == 2 ||flag == 1)
				&& attachUtil.getAttachList() != null && attachUtil.getAttachList().size() - 1 > 0) {
			int count = attachUtil.getAttachList().size()-1;
			messageEntity.attachment_id.clear(); // filled again on each call, so a second send lists each old id once
			// The second case covers a counter that has fallen below flag_attach_num and now
			// equals the current count.
			if ((flag_attach_num == flag_attach_count && flag_attach_num == count) || (flag_attach_num > flag_attach_count && flag_attach_count == count)) {
				//全部用旧的附件
				for(int i=0;i<messageEntity.attachment.size();i++){
					messageEntity.attachment_id.add(Integer.valueOf(messageEntity.attachment.get(i).attachId));
				}
				map.put("attachment", messageEntity.attachment_id);
				map.put("flag_attach", 0);
			}else if(count > flag_attach_count && flag_attach_count != 0){
				//旧的+新的
				map.put("flag_attach", 1);
				for(int i=0;i<flag_attach_count;i++){
					messageEntity.attachment_id.add(Integer.valueOf(messageEntity.attachment.get(i).attachId));
				}
				map.put("attachment_id", messageEntity.attachment_id);
			}
			// When the counter is 0 every attachment is new, so flag_attach is 2 and no old ids
			// are sent.
			if(flag_attach_count == 0){//全部是新的
				map.put("flag_attach", 2);
			}
		}
		
		return map;
	}
	
	
	/**
	 * 转换收件人的显示
	 */
	public  void changeToWhoText(){
		
		// The selection is compared with the three groups from ContactUtils; a group match shows
		// one label instead of listing that group's names.
		List<ContactEntity.NameInfo> toSendInfo = ContactUtils.getContactListItems();
		List<ContactEntity.NameInfo> allList = ContactUtils.getBean(BOX_ALL).list;
		List<ContactEntity.NameInfo> teacherList = ContactUtils.getBean(BOX_TEACHER).list;
		List<ContactEntity.NameInfo> studentList = ContactUtils.getBean(BOX_STUDENT).list;
		toNames = "";
		contactIds = "";
		// This local flag is separate from the mode field of the same name and only records which
		// group matched.
		int flag = -1;
		int size = toSendInfo.size() ;
		
		// With nothing selected or no contact data, the fields are left empty and tvToSend keeps
		// its old text.
		if(toSendInfo.size() == 0 || allList.size() == 0){
			return;
		}
		// All contacts selected: the label alone is shown and the loop below stops at once;
		// contactIds collects every selected id, each after a comma.
		if (toSendInfo.size() == allList.size() && ContactUtils.isContains(toSendInfo, allList)) {
			toNames = context.getString(R.string.str_to_all);
			flag = BOX_ALL;
			for (int i = 0; i < ContactUtils.getContactListItems().size(); i++) {
				contactIds += "," +ContactUtils.getContactListItems().get(i).id;//全部显示
			}
		} else if (ContactUtils.isContains(toSendInfo, teacherList) && teacherList.size()!=0) {
			toNames = context.getString(R.string.str_to_all_teacher);
			flag = BOX_TEACHER;
			for (int i = 0; i < ContactUtils.getContactListItems().size(); i++) {
				contactIds += "," +ContactUtils.getContactListItems().get(i).id;//全部显示
			}
		} else if (ContactUtils.isContains(toSendInfo, studentList) && studentList.size()!=0) {
			toNames = context.getString(R.string.str_to_all_student);
			flag = BOX_STUDENT;
			for (int i = 0; i < ContactUtils.getContactListItems().size(); i++) {
				contactIds += "," +ContactUtils.getContactListItems().get(i).id;//全部显示
			}
		}

		// Remaining selected contacts are appended by name, skipping members of the matched group;
		// with no group match, e.g. Ann (3) and Bo (4) give toNames "Ann,Bo" and contactIds "3,4".
		for (int i = 0; i < size; i++) {
			if (flag == BOX_ALL) {
				break;
			}
			ContactEntity.NameInfo info = toSendInfo.get(i);
			if ((flag == BOX_TEACHER && teacherList.contains(info)) || (flag == BOX_STUDENT && studentList.contains(info))) {
				continue;
			}
			if (!toNames.equals("")) {
				toNames += "," + info.name;
				contactIds += "," +info.id;
			} else {
				toNames = info.name;
				contactIds = info.id+"";
			}
		}

		tvToSend.setText(toNames);
	}

	@Override
	public void onBackPressed() {
		 // The system back key goes through the same save-or-discard prompt as the back button.
		 showPopup();
	}
    public void showPopup() {//标题或内容发生变化才提示
    	if(messageControl.hasTitleOrContent(false, edTitle.getText().toString(), tvDetail.getText().toString()) 
    			|| attachUtil.getAttachList().size()>1){//有新增附件也给予提示
    		// Choice 0 saves a draft, choice 1 leaves without saving, and any other choice keeps
    		// the screen open.
    		String[] strs = getResources().getStringArray(R.array.strsForMessageBackClickBtn);
    		messageControl.showBoxPopup(this, strs, new MessageControl.PopupClickListener() {

    			@Override
    			public void popClick(int i) {
    				switch (i) {
    				case 0:
    					if( messageControl.isTitleAndContentFilled(SHOW_TOAST, edTitle.getText().toString(),
    							tvDetail.getText().toString())){
    						// Re-editing replaces the stored message, so the original is deleted
    						// before the draft is saved.
    						if(flag == 1){
    							messageControl.deleteMessage(WriteMessageActivity.this, messageEntity, 1);
    						}
    						Map<String, Object> markMap = getMap(SEND_DRAFT);
    						// Same attachment routing as sending, with status SEND_DRAFT.
    						if (attachUtil.getAttachList() != null && (attachUtil.getAttachList().size() - 1 )> 0) {
    							if (markMap != null && markMap.size() > 0) {
    								if ( (markMap.get("flag_attach") != null) && Integer.valueOf(markMap.get("flag_attach").toString()) == 0) {
    									messageControl.sendMessageToServer(WriteMessageActivity.this, markMap, SEND_DRAFT);
    								} else {
    									messageControl.sendMessageAttachToServer(WriteMessageActivity.this, markMap, SEND_DRAFT, attachUtil.getPartAttachList(flag_attach_count));
    								}
    							}
    						} else {
    							if (markMap != null && markMap.size() > 0) {
    								messageControl.sendMessageToServer(WriteMessageActivity.this, markMap, SEND_DRAFT);
    							}
    						}
    					}
    					break;
    				case 1:
    					finish();
    					break;
    				default:
    					break;
    				}

    			}

    		}, true , lyBtnBack,false);
    	}else{
    		finish();
    	}
	}
}
