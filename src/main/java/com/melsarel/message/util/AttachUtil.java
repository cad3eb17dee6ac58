/*
 * Keeps the attachment list for the message-writing screen and redraws it as pages of four-column
 * grids inside a ViewsScrollLayout. The list always ends with an "add" placeholder entry, so init
 * must run before any add or delete. The add actions start a camera, gallery, file-picker or
 * recorder activity, each with its own request code. The *Completed methods turn the returned
 * intents into entries through addImageAttach or addFileAttach, which both end in addAttachToList.
 * Counters are shared with WriteMessageActivity through its static fields, and the adapter is held
 * in a static field.
 */
package com.melsarel.message.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.library.entity.Models;
import com.melsarel.message.R;
import com.melsarel.message.activity.AttachImageListActivity;
import com.melsarel.message.activity.RecordSoundActivity;
import com.melsarel.message.activity.WriteMessageActivity;
import com.melsarel.message.adapter.AttachGridViewAdapter;
import com.melsarel.message.entity.AttachCommitEntity;
import com.melsarel.message.entity.MessageAttachEntity;
import com.melsarel.message.view.ViewsScrollLayout;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/*
 * 添加附件（照片或录音）单独提出来
 */

public class AttachUtil {

	/**
	 * Used for resources, strings and starting activities; the activity-starting paths cast it to
	 * Activity.
	 */
	private Context mContext;

	/**
	 * Real attachments in insertion order, followed by exactly one placeholder whose isAddButton
	 * is true.
	 */
	private List<AttachCommitEntity> attachInfoList = new ArrayList<AttachCommitEntity>();

	private ViewsScrollLayout attachView; // 附件照片浏览View

	private TextView commitAttachTitle; // 提交的作业附件标题

	/**
	 * Menu positions handled by doAttachAddAction; any other value only dismisses the popup.
	 */
	public static final int FLAG_ADD_ATTACH_CAMERA = 0X00; // 相机

	public static final int FLAG_ADD_ATTACH_GALLERY = 0X01; // 图库

	public static final int FLAG_ADD_ATTACH_FILE = 0X02; // 文件

	public static final int FLAG_ADD_ATTACH_RECORD = 0X03; // 录音

	/**
	 * Set just before the camera is launched, so other code can compare it with later times.
	 */
	public static long timeToCamera;

	/**
	 * Millisecond timestamp used as the base name of the camera photo; the file is this name plus
	 * ".jpg" in the directory held by filepath.
	 */
	public static String fileNameForPicAttach;

	private WriteMessageActivity writeMessageActivity;

	public static final int REQUEST_IMAGE = 1;

	/**
	 * Directory that doCamera last asked the camera to write into.
	 */
	public String filepath;
	
	/**
	 * Static and replaced on every rebuild, so it holds the adapter of the last page built.
	 */
	public static AttachGridViewAdapter attachGridViewAdapter; 
	
	/**
	 * With this constructor writeMessageActivity stays null, and the adapters built later receive
	 * null.
	 */
	public AttachUtil(Context mContext) {
		this.mContext = mContext;
	}
	
	public AttachUtil(WriteMessageActivity mContext) {
		writeMessageActivity = mContext;
		this.mContext = mContext;
	}
	
	/**
	 * Seeds the list with the placeholder and builds the first page; call it once, before any
	 * other list method.
	 */
	public void init(ViewsScrollLayout view, TextView tv){
		attachView = view;
		commitAttachTitle = tv;
		attachInfoList.add(getAttachInfo());
		InitAttachScrollLayout();
	}
	
	/**
	 * Creates the "add" placeholder entry, which has only a thumbnail and no file data.
	 */
	private AttachCommitEntity getAttachInfo() {
		AttachCommitEntity AttachInfo = new AttachCommitEntity();
		AttachInfo.isAddButton = true;
		AttachInfo.thumb = mContext.getResources().getDrawable(
				R.drawable.btn_add_selector);
		return AttachInfo;
	}

	/**
	 * Adds one GridView page per four entries; callers remove the old pages first, or pages are
	 * duplicated.
	 */
	private void InitAttachScrollLayout() {
		int pageCount;

		// Ceiling of size/4, counting the placeholder: 4 entries give 1 page and 5 entries give 2.
		if (attachInfoList.size() % 4 == 0) {
			pageCount = attachInfoList.size() / 4;
		} else {
			pageCount = (attachInfoList.size() / 4) + 1;
		}

		for (int j = 0; j < pageCount; j++) {
			GridView themePage = new GridView(mContext);
			themePage.setNumColumns(4);
			themePage.setPadding(10, 5, 10, 5);
			themePage.setSelector(R.color.transparent);
			themePage.setVerticalSpacing(0);
			themePage.setVerticalFadingEdgeEnabled(false);
			themePage.setHorizontalSpacing(10);
			themePage.setHorizontalFadingEdgeEnabled(false);
			// Each adapter gets the whole list and its page index j, and picks its own slice of
			// entries.
			attachGridViewAdapter = new AttachGridViewAdapter(writeMessageActivity, attachInfoList, j, attachView);
			themePage.setAdapter(attachGridViewAdapter);
			attachView.addView(themePage);
		}
	}

	/**
	 * Appends a real entry while keeping the placeholder last, then rebuilds every page and the
	 * title.
	 */
	public void addAttachToList(AttachCommitEntity info) {
		int index = attachInfoList.size();
		// Drops the trailing placeholder so the new entry goes in front of a fresh one; on an
		// empty list, which means init was never called, this throws.
		attachInfoList.remove(index - 1);
		attachInfoList.add(info);
		attachInfoList.add(getAttachInfo());
		attachView.removeAllViews();
		InitAttachScrollLayout();
		// The count leaves out the placeholder: three attachments give size 4 and "3" in the
		// title.
		if(attachInfoList.size() != 1){
			commitAttachTitle.setText(mContext.getString(R.string.str_work_commit_attach_str)+
					mContext.getString(R.string.str_work_added)+(attachInfoList.size()-1) + 
					mContext.getString(R.string.str_pics));
		}
		if(attachInfoList.size() == 1){
			commitAttachTitle.setText(mContext.getString(R.string.str_work_commit_attach_str));
		}
	}
	
	/**
	 * The position indexes the whole list, so it must not point at the trailing placeholder.
	 */
	public void delAttachToList(int position) {
		// flag_attach_count tracks how many entries at the front of the list came from addAttach;
		// deleting one of those lowers it.
		if(position < WriteMessageActivity.flag_attach_count&&WriteMessageActivity.flag_attach_count != 0 ){
			WriteMessageActivity.flag_attach_count--;
		}
		attachInfoList.remove(position);
		attachView.removeAllViews();
		InitAttachScrollLayout();
		if(attachInfoList.size() != 1){
			commitAttachTitle.setText(mContext.getString(R.string.str_work_commit_attach_str)+
					mContext.getString(R.string.str_work_added)+(attachInfoList.size()-1) + 
					mContext.getString(R.string.str_pics));
		}
		if(attachInfoList.size() == 1){
			commitAttachTitle.setText(mContext.getString(R.string.str_work_commit_attach_str));
		}
	}
	
	/**
	 * Request codes are 0 for the camera, REQUEST_IMAGE (1) for the gallery, 2 for a file and 3
	 * for a recording.
	 */
	public void doAttachAddAction(int postion, Context context) {
		switch (postion) {
		case FLAG_ADD_ATTACH_CAMERA:
			WriteMessageActivity.isOpenCamera = 1;
			timeToCamera = System.currentTimeMillis();
			doCamera(context);
			break;
		case FLAG_ADD_ATTACH_GALLERY:
			Intent intent2 = new Intent(mContext, AttachImageListActivity.class);
			((Activity) mContext).startActivityForResult(intent2, REQUEST_IMAGE);
			break;
		case FLAG_ADD_ATTACH_FILE:
			Intent dataIntent = new Intent(Intent.ACTION_GET_CONTENT);
			dataIntent.setType("*/*");
			dataIntent.addCategory(Intent.CATEGORY_OPENABLE);
			dataIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			dataIntent.putExtra("return-data", true);
			((Activity) mContext).startActivityForResult(dataIntent, 2);
			break;
		// The recorder is started only when the given context is a WriteMessageActivity; otherwise
		// nothing happens.
		case FLAG_ADD_ATTACH_RECORD:
			if (context instanceof WriteMessageActivity) {
				Intent intent = new Intent(context, RecordSoundActivity.class);
				((WriteMessageActivity) context).startActivityForResult(
						intent, 3);
			}
			break;
		default:
			attachGridViewAdapter.dismissPopupWindow();
			break;
		}
	}

	/**
	 * Adds a 60x60 thumbnail entry; when no thumbnail can be made, the file is skipped without
	 * notice.
	 */
	public void addImageAttach(Context context, File obj) {
		Bitmap bitmap = BitmapUtils.getImageThumbnail(obj.getAbsolutePath(), 60, 60);		
	  	if(bitmap != null){
		  	AttachCommitEntity mInfo = new AttachCommitEntity();
	        mInfo.thumb = BitmapUtils.getBitmapToDrawable(context, bitmap);
	        mInfo.filePath = obj.getAbsolutePath();
	        mInfo.fileName = obj.getName();
	        mInfo.type = "img";
	        mInfo.isAddButton = false;
	        addAttachToList(mInfo);
		}
	}
	
	/**
	 * Resolves a media content Uri to a file path from the DATA column of the first row; a missing
	 * row or column throws.
	 */
	public  File getImageFromUri(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor actualimagecursor = ((Activity) mContext).managedQuery(uri, proj, null,null, null);  
		int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
		actualimagecursor.moveToFirst();
		String img_path = actualimagecursor.getString(actual_image_column_index);
		File file = new File(img_path);
		return file;
	}
	
	/**
	 * Adds a non-image entry whose thumbnail comes from MessageCommonUtils.getPreviewImage.
	 */
	public void addFileAttach(File obj) {
		AttachCommitEntity mInfo = new AttachCommitEntity();
		mInfo.thumb = MessageCommonUtils.getPreviewImage(mContext, obj.getAbsolutePath(), obj.getName());
        mInfo.filePath = obj.getAbsolutePath();
        mInfo.fileName = obj.getName();
        mInfo.type = "file";
        mInfo.isAddButton = false;
        addAttachToList(mInfo);
	}
	
	public List<AttachCommitEntity> getAttachList(){
		return attachInfoList;
	}
	
	/**
	 * Returns a copy of the list with the first num entries removed; a num larger than the size
	 * throws.
	 */
	public List<AttachCommitEntity> getPartAttachList(int num){
		List<AttachCommitEntity> list = new ArrayList<AttachCommitEntity>(getAttachList());
		for(int i=0; i < num; i++){
			list.remove(0);
		}
		return list;
	}
	
	/**
	 * Asks the camera to write a timestamp-named JPEG into MessageSystemInfo.SDPath, creating that
	 * directory if needed; without a mounted SD card it only shows a toast.
	 */
	public void doCamera(Context context) {
		Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像头的命令
		// When Models.isCameraNotResult() is true, the capture intent is replaced by one parsed
		// from a fixed URI; if parsing fails, the original intent is kept.
		if (Models.isCameraNotResult()) {// 无法获取拍摄结果的机型
			try {
				intent1 = Intent.parseUri("#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;launchFlags=0x10200000;component=com.android.gallery3d/com.android.hwcamera;end", 0);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}

		fileNameForPicAttach = System.currentTimeMillis() + "";
		if (FileUtil.isSdcardMounted()) {
			File file = new File(MessageSystemInfo.SDPath);
			if (!FileUtil.isHashFile(file)) {
				file.mkdirs();
			}
			filepath = file.getPath();
			intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filepath, fileNameForPicAttach + ".jpg")));
			((Activity) context).startActivityForResult(intent1, 0);
		} else {
			ToastUtil.ToastLengthLong(context, context.getString(R.string.str_isnot_sdcard));
		}
	}
	
	/**
	 * Reads the "filepath" string list returned by the gallery activity and adds each path as an
	 * image.
	 */
	public void addAttachImageCompleted(Context context, Intent data){
		if (data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra("filepath");
			for (int i = 0; i < paths.size(); i++) {
				  addImageAttach(context, new File(paths.get(i)));
			}
		}
	}
	
	/**
	 * Adds one entry for each attachment of an existing message, using a generic file icon, and
	 * sets both static counters to that number.
	 */
	public void addAttach(WriteMessageActivity context, MessageAttachEntity messageEntity){
		WriteMessageActivity.flag_attach_num = messageEntity.attachment.size();//接收到的附件文件数量
		WriteMessageActivity.flag_attach_count = WriteMessageActivity.flag_attach_num;
		for (int i = 0; i < WriteMessageActivity.flag_attach_num; i++) {
			AttachCommitEntity entity = new AttachCommitEntity();
			Drawable drawable = context.getResources().getDrawable(R.drawable.file_icon);
			entity.thumb = drawable;
			entity.fileName = messageEntity.attachment.get(i).attachName; 
			entity.filePath = messageEntity.attachment.get(i).attachPath;
			String name = entity.fileName;
			String temp = "";
			// The type is the text after the last dot: "a.pdf" gives "pdf", while "a." or "a" give
			// "".
			if(name != null && name.length() > 0) {
		    	 int dex = name.lastIndexOf(".");
		    	 if (dex > -1 && dex < (name.length()-1)) {
		    		 temp = name.substring(dex+1);
				}
		    }
			entity.type = temp;
			addAttachToList(entity);
		}
	}
	
	/**
	 * Content Uris are turned into a path by MessageCommonUtils.getPath; other Uris use their path
	 * directly. Either way the path becomes an image entry or a file entry.
	 */
	public void addFileAttachCompleted(Context context, Intent data){
		if (data != null) {
			Uri uri = data.getData();
			if (uri.toString().startsWith("content://")) {
				String filepath = MessageCommonUtils.getPath((Activity) context, uri);
				boolean isPhoto = MessageCommonUtils.isPhoto(filepath);
				if (isPhoto) {
					File file = new File(filepath);
					addImageAttach(context, file);
				} else {
					File file = new File(filepath);
					addFileAttach(file);
				}
			} else {
				boolean isPhoto = MessageCommonUtils.isPhoto(uri.getPath());
				if (isPhoto) {
					File file = new File(uri.getPath());
					addImageAttach(context, file);
				} else {
					File file = new File(uri.getPath());
					addFileAttach(file);
				}
			}
		}
	}
	/*
	 * 判断选择图片附件的弹出框是否显示中
	 */
	public boolean showingAttachPopup(){
		if(attachGridViewAdapter != null && attachGridViewAdapter.showingPopupWindow()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Closes the popup only when the current adapter exists and is showing it.
	 */
	public void dismissAttachPopup(){
		if(attachGridViewAdapter != null && attachGridViewAdapter.showingPopupWindow()){
			attachGridViewAdapter.dismissPopupWindow();
		}
	}
}
