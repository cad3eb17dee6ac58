package com.melsarel.message.control;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.message.activity.AttachImageListActivity;
import com.melsarel.message.adapter.MultipleChoiceImageListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 图库选图：在后台查询媒体库中的图片，完成后交给 AttachImageListActivity
 */
public class AttachImageListControl {

	public void getImageListAsync(final AttachImageListActivity activity) {
		final ContentResolver resolver = activity.getContentResolver();
		final ArrayList<String> filePaths = new ArrayList<String>();
		final ArrayList<String> fileIds = new ArrayList<String>();
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<ArrayList<Map<String, String>>>() {
			@Override
			public ArrayList<Map<String, String>> call(AsyncTaskEmulate.IProgressListener listener) {
				return getImageList(resolver, filePaths, fileIds);
			}
		}, new AsyncTaskEmulate.PostCall<ArrayList<Map<String, String>>>() {
			@Override
			public void handle(ArrayList<Map<String, String>> result) {
				if (result != null && !activity.isFinishing()) {
					activity.onGetImageComplete(result, filePaths, fileIds);
				}
			}
		}, null);
	}

	/**
	 * 每张图片一行（名字、大小、路径），路径和 id 按同样顺序放入 filePaths、fileIds
	 */
	private ArrayList<Map<String, String>> getImageList(ContentResolver resolver, ArrayList<String> filePaths,
			ArrayList<String> fileIds) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				Map<String, String> map = new HashMap<String, String>();
				map.put(MultipleChoiceImageListAdapter.IMAGE_NAME,
						cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
				map.put(MultipleChoiceImageListAdapter.IMAGE_INFO,
						" " + cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)) / 1024 + "KB");
				map.put(MultipleChoiceImageListAdapter.IMAGE_PATH, path);
				list.add(map);
				filePaths.add(path);
				fileIds.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
			}
			cursor.close();
		}
		return list;
	}
}
