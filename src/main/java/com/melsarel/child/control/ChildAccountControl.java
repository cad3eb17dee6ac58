/*
 * Handles editing the child device's profile: changing the head image from the camera or gallery
 * and changing the device nickname. Dialogs collect the choice. Network updates through
 * ParentDeviceMangerFactory then run in a background step, bracketed by a loading dialog and a
 * result step. On success the new value is saved to shared preferences, passed to the optional
 * onDataChangeCallback and broadcast with ACTION_MODIFY_HEAD or ACTION_MODIFY_NICK. Camera and
 * crop output paths sit under a "txtw/.head" folder with time-based file names kept in static
 * fields. The picker and camera activities are started here, while modifySingleHead takes the
 * resulting file path separately.
 */
package com.melsarel.child.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.child.R;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.entity.DeviceEntity;
import com.melsarel.library.factory.ParentDeviceMangerFactory;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.NativeImageLoader;
import com.melsarel.library.view.XEditText;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ChildAccountControl {

    /**
     * Extra keys read by receivers of the head and nick broadcasts.
     */
    public final static String NAME_HEAD_URL = "url";
    public final static String NAME_HEAD_LOCAL_URL = "local_url";
    public final static String NAME_NICK = "nick";
    
    public final static String ACTION_MODIFY_HEAD = "com.lanveno.txtw.child.head_image.modify";
    public final static String ACTION_MODIFY_NICK = "com.lanveno.txtw.child.nick.modify";
    
    /**
     * Tell widgetOnClickListener which of the two options in the head dialog was tapped.
     */
    private static final int INDEX_SELECTED_FROM_CAMERA = 0;
    private static final int INDEX_SELECTED_FROM_PHOTOS = 1;
    
    /**
     * Image type codes sent with the head upload, chosen from the file extension by getImageStyle.
     */
    private static final int INDEX_STYLE_JPG = 0;
    private static final int INDEX_STYLE_PNG = 1;
    private static final int INDEX_STYLE_GIF = 2;
    
    /**
     * Placed under "ret" when the chosen file cannot be decoded, so the result step can show a
     * specific message.
     */
    private static final int BITMAP_NOT_EXIST = 1024;
    
    private ParentDeviceMangerFactory mParentDeviceMangerFactory;

	public ChildAccountControl(){
		mParentDeviceMangerFactory = new ParentDeviceMangerFactory();
	}
    
	//修改头像选择对话框
    private MaterialDialog modifyHeadDialog;
    
    /**
     * The positive button is labelled cancel and autoDismiss closes the dialog; the two text views
     * in the custom layout start the camera or gallery flow.
     */
    public void showModifyHeadDialog(Context context){
    	modifyHeadDialog = new MaterialDialog.Builder(context).title(R.string.str_change_head_image).positiveTxt(R.string.str_cancel).customView(R.layout.select_head_view).autoDismiss(true).build();
    	View customView = modifyHeadDialog.getCustomView();
    	TextView imgSelectHeadFromCamera = (TextView)customView.findViewById(R.id.img_select_from_camera);
    	TextView imgSelectHeadFromPhotos = (TextView)customView.findViewById(R.id.img_select_from_photos);
    	imgSelectHeadFromCamera.setOnClickListener(new widgetOnClickListener(INDEX_SELECTED_FROM_CAMERA));
    	imgSelectHeadFromPhotos.setOnClickListener(new widgetOnClickListener(INDEX_SELECTED_FROM_PHOTOS));
    	modifyHeadDialog.show();
    }
    
 // 修改昵称对话框
    public void modifyNickDialog(final Context context, final DeviceEntity deviceEntity) {
        MaterialDialog dialog = new MaterialDialog
        		.Builder(context)
        		.title(R.string.str_modify_nick)
                .negativeTxt(R.string.str_cancel)
                .positiveTxt(R.string.str_submit)
                .customView(R.layout.modify_nick)
                .autoDismiss(true)
                .build();
        
        View customView = dialog.getCustomView();
        final XEditText ed = (XEditText) customView.findViewById(R.id.ed_nick);
        final ImageView imgClear = (ImageView) customView.findViewById(R.id.img_clear);
        // Prefilled with the current nickname so the user edits it rather than retyping it.
        ed.setText(ChildCommonUtil.getDeviceNickName(context));
        imgClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ed.setText("");
            }
        });
        
        dialog.getBuilder().setOnBtnClickListener(new MaterialDialog.BtnClickCallback() {

            @Override
            public void onPositive(MaterialDialog dialog) {
                // All spaces are removed, not only the outer ones, so " Tom Lee " becomes
                // "TomLee"; an empty result shows a toast and sends no request.
                final String nick = ed.getText().toString().trim().replace(" ", "");
                if (!StringUtil.isEmpty(nick)) {
                    modifySingleNick(context, deviceEntity, nick);
                }else{
                    ToastUtil.ToastLengthLong(context, context.getString(R.string.str_device_name_not_null));
                }
            }
        });
        dialog.show();
        
    }

    public void setOnDataChangeCallback(onDataChangeCallback listener) {
        mDataChangelistener = listener;
    }

    /**
     * Optional; when null, changes are only saved and broadcast.
     */
    private onDataChangeCallback mDataChangelistener;

    public interface onDataChangeCallback {
        /**
         * 修改设备昵称成功后的回调
         */
        public void modifyDeviceNick(String nick);
        
        /**
         * 修改设备头像成功后的回调
         */
        public void updateHead(String url,String local_url);
    }

    /**
     * The image is decoded and cut to a square, Base64-encoded and sent with its file name and a
     * type code from getImageStyle.
     */
    public void modifySingleHead(final Context context, final DeviceEntity deviceEntity, final String filepath) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(context, "");
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
                Bitmap bitMap = BitmapUtils.decodeBitmapToSquare(filepath);
                Map<String, Object> params = new HashMap<String, Object>();
                if(bitMap != null)
                {
                    final String base64 = BitmapUtils.bitmap2Base64(bitMap);
                    File filecache = new File(filepath);
                    String filename = filecache.getName();
                    params =  mParentDeviceMangerFactory.modifyDeviceHead(context,0, deviceEntity,filename,base64,getImageStyle(filepath));
                }
                else 
                {
                    // An undecodable file skips the server call; the result step recognises the
                    // BITMAP_NOT_EXIST code.
                    params = new HashMap<String, Object>();
                    params.put("ret", BITMAP_NOT_EXIST);
                }
                return params;
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
            public void handle(Map<String, Object> result) {
                // On success the server's head_image is saved and broadcast with the local path;
                // without a head_image the success toast still shows but nothing is saved or sent.
                if (RetStatus.isAccessServiceSucess(result)) {
                    Toast.makeText(context, context.getString(R.string.str_modify_success), 500).show();
                    String strHeadImage = (String) result.get("head_image");
                    if(!StringUtil.isEmpty(strHeadImage)){
                    	ChildConstantSharedPreference.setHeadImage(context, strHeadImage);
                        if (mDataChangelistener != null) {
                            mDataChangelistener.updateHead(strHeadImage,filepath);
                        }
                        //发送修改头像广播
                        senfModifyHeadBroadcast(context,strHeadImage,filepath);
                    }
                } else {
                	// The error text is chosen in order: the server's msg, then the
                	// undecodable-file message, then a generic failure.
                	if((result != null) && !StringUtil.isEmpty((String)result.get("msg"))){
                		ToastUtil.ToastLengthShort(context, (String)result.get("msg"));
                	} else if((result != null) && Integer.valueOf(result.get("ret").toString()) == BITMAP_NOT_EXIST){
                        ToastUtil.ToastLengthShort(context, context.getString(R.string.str_selected_bitmap_not_exist));
                    }else{
                		ToastUtil.ToastLengthShort(context, context.getString(R.string.str_operate_fail));
                	}
                }
                // Runs after either branch, so the loading dialog closes whatever the outcome.
                hideLoadingDialog();
            }
        }, null);
    }

    //修改前的昵称
    private String mLastNick;

    private void modifySingleNick(final Context context, final DeviceEntity deviceEntity, final String newNick) {
        AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
            @Override
            public Void call() {
                showLoadingDialog(context, "");
                return null;
            }
        }, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
            @Override
            public Map<String, Object> call(AsyncTaskEmulate.IProgressListener iProgressListener) {
                // The entity is changed before the request because modifyDeviceNick reads the new
                // nick from it; the old value is kept for rollback.
                mLastNick = deviceEntity.getNick();
                deviceEntity.setNick(newNick);
                
                return mParentDeviceMangerFactory.modifyDeviceNick(context,0,deviceEntity);
            }
        }, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {

            @Override
            public void handle(Map<String, Object> result) {
                // A null map or any non-zero ret counts as failure, and the entity's nick is
                // restored from mLastNick.
                if (result == null || (Integer.parseInt(result.get("ret").toString()) != 0)) {
                    Toast.makeText(context, result == null ? context.getString(R.string.str_operate_fail) : result.get("msg").toString(), 500).show();
                    deviceEntity.setNick(mLastNick);
                    hideLoadingDialog();
                } else {
                    Toast.makeText(context, context.getString(R.string.str_modify_success), 500).show();
                    // On success the nick is read back from the entity and goes to shared
                    // preferences, the callback and the broadcast.
                    LibConstantSharedPreference.setNickName(context, deviceEntity.getNick());
                    if (mDataChangelistener != null) {
                        mDataChangelistener.modifyDeviceNick(deviceEntity.getNick());
                    }
                    sendModifyNickBroadcast(context,deviceEntity.getNick());
                    hideLoadingDialog();
                }
            }
        }, null);
    }
    
    private void sendModifyNickBroadcast(Context context,String nick){
        Intent mIntent = new Intent(ACTION_MODIFY_NICK);
        mIntent.putExtra(NAME_NICK, nick);
        context.sendBroadcast(mIntent);
    }
    
    private void senfModifyHeadBroadcast(Context context,String imgUrl,String local_url){
        Intent mIntent = new Intent(ACTION_MODIFY_HEAD);
        mIntent.putExtra(NAME_HEAD_URL, imgUrl);
        mIntent.putExtra(NAME_HEAD_LOCAL_URL, local_url);
        context.sendBroadcast(mIntent);
    }
    /**修改头像使用**/
    
    /**
     * @param realPath
     * 从本地路径获取bitmap，用nativeImageLoader
     */
    public void showPicByPath(String realPath, final ImageView view) {
        // loadNativeImage may return a bitmap at once, which is set below; otherwise the callback
        // sets it when loading finishes.
        Bitmap bitMap = NativeImageLoader.getInstance().loadNativeImage(realPath, null, new NativeImageLoader.NativeImageCallBack() {
            @Override
            public void onImageLoader(Bitmap bitmap, String path) {
                if (bitmap != null && view != null)
                    view.setImageBitmap(bitmap);
            }
        });
        if (bitMap != null) {
            view.setImageBitmap(bitMap);
        }
    }
    
    public void showLoadingDialog(Context context,String msg) {
        // An empty message falls back to the default loading text.
        if (StringUtil.isEmpty(msg)) {
            msg = context.getString(R.string.str_loading_tip_msg);
        }
        // Any earlier dialog is dismissed first so that only one loading dialog is tracked, the
        // one hideLoadingDialog closes.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new MaterialDialog.Builder(context).ableProgressMode(true).content(msg).show();
        // Made non-cancelable so the user cannot dismiss it while the request runs; only
        // hideLoadingDialog closes it.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * The reference is kept after dismissal, so a later call dismisses the same dialog again.
     */
    public void hideLoadingDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    private MaterialDialog mLoadingDialog;

    /**
     * One listener class serves both options, told apart by the index given at construction.
     */
    private class widgetOnClickListener implements View.OnClickListener {
        private int index;

        public widgetOnClickListener(int i) {
            index = i;
        }

        public void onClick(View view) {
            Intent intent;
            // This context is cast to Activity, so the head dialog must be shown from an Activity
            // context.
            Context mContext = view.getContext();
            if (index == INDEX_SELECTED_FROM_CAMERA)// 照相
            {
                DialogUtil.dismissProgressDialog(((Activity) mContext),modifyHeadDialog);
                modifyHeadDialog.dismiss();
                takePhoto(mContext);
            } else if (index == INDEX_SELECTED_FROM_PHOTOS)// 相册
            {
                DialogUtil.dismissProgressDialog(((Activity) mContext),modifyHeadDialog);
                // Starts the gallery picker; its result comes back to the host activity with
                // REQUEST_CODE_PICK.
                intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_PICK);
            } 
        }
    }

    /**
     * Request codes the host activity uses to tell these activity results apart.
     */
    public final static int REQUEST_CODE_PICK = 100;// 选择图片请求码
    public final static int REQUEST_CODE_CAMERA = 101;// 拍照请求码
    public final static int REQUEST_CODE_CROP = 102;// 裁剪请求码

    /**
     * Extra key carrying the output path on the camera intent.
     */
    public final static String FILENAME = "filename";

    /**
     * 拍摄照片
     * 
     * @param mContext
     */
    public void takePhoto(Context mContext) {

        // The camera is only started when external storage is mounted, because the photo is
        // written to a file there; otherwise a toast is shown.
        final String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) // 判断是否有SD卡
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Passing true makes a fresh time-based name for each photo; the same path goes into
            // EXTRA_OUTPUT and under FILENAME.
            String filepath = getCameraOutput(mContext,true);
            File f = new File(filepath);
            Uri u = Uri.fromFile(f);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            intent.putExtra(FILENAME, filepath);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);

        } else {
            ToastUtil.ToastLengthLong(mContext, mContext.getString(R.string.str_no_sdcard));
        }
    }

    /**
     * Static, so the last names are shared by all instances; calling with isNew false returns the
     * same path again, for example to find the photo after the camera returns.
     */
    private static String filename = null;
    private static String filenameCamera = null;

    public static String getCropOutput(Context context,boolean isNew) {
        if(isNew|| StringUtil.isEmpty(filename))
        {
            // The name is the current time in milliseconds followed by ".jpg", and it is reused
            // until isNew is true.
            filename = System.currentTimeMillis() + ".jpg";
        }
        File file = FileUtil.getRootFolder("txtw/.head");
        File fimg = new File(file, filename);
        return fimg.getPath();
    }

    /**
     * The same path as getCropOutput, wrapped as a file Uri.
     */
    public static Uri getCropOutputUri(Context context,boolean isNew) {
    	String outputPath = getCropOutput(context,isNew);
        Uri uri = Uri.fromFile(new File(outputPath));
        return uri;
    }
    
    public static String getCameraOutput(Context context,boolean isNew) {
       if(isNew|| StringUtil.isEmpty(filenameCamera))
       {
    	   filenameCamera = System.currentTimeMillis() + ".jpg";
       }
        File file = FileUtil.getRootFolder("txtw/.head");
        File fimg = new File(file, filenameCamera);
        return fimg.getPath();
    }
    /**
     * Matches the extension case-sensitively, so "photo.PNG" or any other extension falls back to
     * INDEX_STYLE_JPG.
     */
    private int getImageStyle(String filePath){
        int index = INDEX_STYLE_JPG;
        if(filePath.endsWith(".jpg")){
            index = INDEX_STYLE_JPG;
        }
        else if(filePath.endsWith(".png")){
            index = INDEX_STYLE_PNG;
        }
        else if(filePath.endsWith(".gif")){
            index = INDEX_STYLE_GIF;
        }
        return index;
        
    }

}
