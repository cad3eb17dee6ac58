/*
 * Lists images from the MediaStore external images table for a picker. With no filter it returns
 * one ApplicationInfo per folder, titled with the folder name and its image count; with a filter
 * it returns each image whose path contains the filter text. Each entry gets a pinyin sort key, a
 * size label in KB, a file modification time and a 72dp thumbnail. When no thumbnail can be
 * loaded, the blank default drawable built in the constructor is used instead.
 * getLastCameraPicFile reads the most recently added image and returns its file only when it is
 * newer than the given time.
 */
package com.melsarel.message.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.melsarel.base.utils.BitmapUtils;
import com.melsarel.base.utils.ScreenUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.pinyin.Pinyin4j;
import com.melsarel.library.entity.ApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageProvider implements MediaProviderInterface {
	private Context context;
	private Drawable defaultDrawable;

	/**
	 * A blank 72dp square RGB_565 bitmap is built once here and shared by every entry that has no
	 * thumbnail.
	 */
	public ImageProvider(Context context) {
		this.context = context;
		int height = ScreenUtil.getSizeOfDip(context, 72);
		int width = ScreenUtil.getSizeOfDip(context, 72);
		Bitmap newBitmap = Bitmap.createBitmap(height, width,
				Bitmap.Config.RGB_565);
		defaultDrawable = BitmapUtils.getBitmapToDrawable(context, newBitmap);
	}

	@Override
	public List<?> getList(String filter) {
		List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
		if (StringUtil.isEmpty(filter)) {
			//根据文件夹获取图片目录
		
			String[] projection = {MediaStore.Images.Media.TITLE, "count(" + MediaStore.Images.Media._ID + ")",
					"substr(" + MediaStore.Images.Media.DATA + ", 0, length(" + MediaStore.Images.Media.DATA + ") - length(" + MediaStore.Images.Media.DISPLAY_NAME + "))",
					MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns._ID,
					MediaStore.Images.ImageColumns.SIZE};
	
			// Passed as the selection: the text closes the WHERE clause's parenthesis and adds
			// GROUP BY on the parent-directory part of DATA, so each cursor row stands for one
			// folder and count(_ID) is that folder's image count.
			String sortOrder = "1 == 1) GROUP BY substr(" + MediaStore.Images.Media.DATA + "," +
					"0,length(" + MediaStore.Images.Media.DATA + ")-length("+ MediaStore.Images.Media.DISPLAY_NAME +")";
			
			Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					projection, sortOrder, null, null);
			
			// A null cursor returns an empty list.
			if(cursor!=null){
				
				int dispalyNameIndex = 0;
				int countIndex = 1;
				int dataParentPathIndex = 2;
				int dataPathIndex = 3;
				int mediaIdIndex = 4;
				int sizeIndex = 5;
				
				while(cursor.moveToNext()){
					
					ApplicationInfo mInfo = new ApplicationInfo();
					// In a grouped row, DATA, _ID and SIZE belong to one image of the folder, so
					// the thumbnail and size describe that image and not the whole folder.
					mInfo.path = cursor.getString(dataPathIndex);
					mInfo.dirPath = cursor.getString(dataParentPathIndex);
					String title = (new File(mInfo.dirPath)).getName();
					if(StringUtil.isEmpty(title)){
						title = (new File(mInfo.dirPath)).getName();
					}
					// imageId here holds the folder's image count; for example, a folder named
					// Camera with 12 images gets the title "Camera(12)".
					mInfo.imageId = ""+cursor.getInt(countIndex);
					title += "(" + mInfo.imageId + ")";
					mInfo.title = title;
					// Integer division truncates, so 2500 bytes shows as " 2KB" and anything under
					// 1024 bytes shows as " 0KB".
					mInfo.imageInfo = " "+ cursor.getLong(sizeIndex)/1024 + "KB";
					
					mInfo.sortKey = Pinyin4j.getChinesePinyin(context, mInfo.title);
					
					// 获取缩略图
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inDither = false;
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
							cursor.getInt(mediaIdIndex), MediaStore.Images.Thumbnails.MINI_KIND, options);
					if (bitmap != null) {
						// 定义图片缩放尺寸大小
						int height = ScreenUtil.getSizeOfDip(context, 72);
						int width = ScreenUtil.getSizeOfDip(context, 72);
						// 按定义的尺寸缩放
						Bitmap newBitmap = BitmapUtils.zoomBitmap(bitmap, height, width);
						mInfo.icon = BitmapUtils.getBitmapToDrawable(context, newBitmap);
						// The full thumbnail is recycled only after the scaled copy has been made
						// from it.
						bitmap.recycle();
					} else {
						mInfo.icon = defaultDrawable;
					}
					
					mInfo.datetime = (new File(mInfo.path)).lastModified();
					
					list.add(mInfo);
				}
				
				cursor.close();
				// Released only after the loop, because every row calls getChinesePinyin.
				Pinyin4j.release();
			}
		} else {
			
	
			String[] projection = {
					MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.SIZE
				};
			
			Cursor cursor = null;
			try {
				// The LIKE pattern wraps the filter in %, so any image whose full path contains
				// the filter text matches.
				cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
								projection, MediaStore.Images.Media.DATA + " LIKE ?", new String[]{"%" + filter + "%"}, null);
			} catch (Exception e) {
				// On a query failure the cursor stays null and an empty list is returned.
				e.printStackTrace();
			}
			
			if(cursor!=null){
				int filePathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
				int imageIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
				int imageSizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
				
				while(cursor.moveToNext()){
					
					String filePath = cursor.getString(filePathIndex);
					if(!(new File(filePath)).exists()){
						/**
						 * 当 手机刚将文件删除后， 其在MediaStore数据库中不是实时更新的。在下次开机时才会删除该数据记录
						 * 该数据库操作中加此判断，进行实时判断文件是否存在
						 */
						continue;
					}
					ApplicationInfo mInfo = new ApplicationInfo();
					mInfo.path = filePath;
					mInfo.title = (new File(mInfo.path)).getName();
					mInfo.sortKey = Pinyin4j.getChinesePinyin(context, mInfo.title);
					// In this branch dirPath holds the file's DISPLAY_NAME, not a directory.
					mInfo.dirPath = cursor.getString(displayNameIndex);
					mInfo.datetime = (new File(mInfo.path)).lastModified();
					mInfo.imageInfo = " "+ cursor.getLong(imageSizeIndex)/1024 + "KB";
					
					//获取图片缩略图
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inDither = false;
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
							cursor.getInt(imageIdIndex), MediaStore.Images.Thumbnails.MINI_KIND, options);
					if (bitmap != null) {
						// 定义图片缩放尺寸大小
						int height = ScreenUtil.getSizeOfDip(context, 72);
						int width = ScreenUtil.getSizeOfDip(context, 72);
						// 按定义的尺寸缩放
						Bitmap newBitmap = BitmapUtils.zoomBitmap(bitmap, height, width);
						mInfo.icon = BitmapUtils.getBitmapToDrawable(context, newBitmap);
						bitmap.recycle();
					} else {
						mInfo.icon = defaultDrawable;
					}
					list.add(mInfo);
				}
				
				cursor.close();
				Pinyin4j.release();
			}
		}
		

		return list;
	}
	
	/**
	 * 根据用户刚拍照的图片时间获取该照片的文件路径
	 * @return
	 */
	public File getLastCameraPicFile(long currentTime){
		// Sorting by DATE_ADDED descending with "limit 0,1" appended to the sort order leaves at
		// most one row, the newest image.
		ContentResolver cr = context.getContentResolver();
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		String[] projection ={"substr(" + MediaStore.Images.Media.DATA + ", 0, length(" + MediaStore.Images.Media.DATA + ") - length(" + MediaStore.Images.Media.DISPLAY_NAME + "))",
				MediaStore.Images.Media.DATA};
		
		String sortBy = MediaStore.Images.ImageColumns.DATE_ADDED +" desc limit 0,1";
		
		ApplicationInfo mInfo = new ApplicationInfo();
		
		Cursor cursor = cr.query(mImageUri, projection, null, null, sortBy);
		
		if(cursor!=null){
			
			int dataParentPathIndex = 0;
			int dataPathIndex = 1;
			
			while(cursor.moveToNext()){
				
				mInfo = new ApplicationInfo();
				mInfo.path = cursor.getString(dataPathIndex);
				mInfo.dirPath = cursor.getString(dataParentPathIndex);
				mInfo.datetime = (new File(mInfo.path)).lastModified();
			}
			cursor.close();
		}
		
		// Returns a file only when the newest image was modified after currentTime. The directory
		// part and the rest of the path are split, then joined again as the parent and child of
		// the returned File.
		if(currentTime < mInfo.datetime){
			return new File(mInfo.dirPath, mInfo.path.substring(mInfo.dirPath.length()));
		}
		return null;
	}
}
