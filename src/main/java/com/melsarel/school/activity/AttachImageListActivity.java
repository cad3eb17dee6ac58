/*
 * Lists every image in the external media store with a check box. Confirm returns the file paths
 * of the checked images to the caller, and cancel returns nothing. getImageList builds the row
 * maps and filePaths in the same cursor order, so a row position is also an index into filePaths.
 * The adapter records checked rows by that position, and confirm uses those positions to pick
 * paths. The result is a "filepath" string list with RESULT_OK, or RESULT_CANCELED on cancel or
 * when building the list throws.
 */
package com.melsarel.school.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.melsarel.school.R;
import com.melsarel.school.adapter.MultipleChoiceImageListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttachImageListActivity extends Activity {
	private ListView lvImageList;//显示图片
	private Button imlv_confirm, imlv_cancel;
	private MultipleChoiceImageListAdapter mAdapter;
	/**
	 * These keys name the fields in each row map. They are also handed to the adapter, paired in
	 * order with the view ids in setValue.
	 */
	private String imageID = "imageID";
	private String imageName = "imageName";
	private String imageInfo = "imageInfo";
	/**
	 * Runs parallel to the adapter's rows: index i holds the file path of row i.
	 */
	private ArrayList<String> filePaths = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_list_view);
		setView();
		setValue();
		setListener();
	}
	
	private void setView() {
		lvImageList = (ListView) findViewById(R.id.lvImageList);
		imlv_confirm = (Button) findViewById(R.id.imlv_confirm);
		imlv_cancel = (Button) findViewById(R.id.imlv_cancel);
	}
	
	private void setValue() {
		lvImageList.setItemsCanFocus(false);// 这里需要加上该项设置焦点
		
		// An exception while querying images or building the adapter closes the screen with
		// RESULT_CANCELED instead of showing a broken list.
		try {
			String strList[] = new String[]{imageID, imageName, imageInfo};
			// The view ids match strList by position: image id, then name, then size info.
			int strInt2[] = new int[]{R.id.itemImgImageInfo, R.id.itemChkImageInfo, R.id.itemTxtImageInfo};
			mAdapter = new MultipleChoiceImageListAdapter(this, getImageList(), R.layout.image_list_item, strList, strInt2);
			lvImageList.setAdapter(mAdapter);
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
			finish();
		}
	}
	
	private void setListener() {
		imlv_confirm.setOnClickListener(new WidgetOnClickListener());
		imlv_cancel.setOnClickListener(new WidgetOnClickListener());
		lvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicking anywhere on a row flips its check box and stores the new state in the
				// adapter under the row position.
				CheckedTextView checkView = (CheckedTextView) view.findViewById(R.id.itemChkImageInfo);
				checkView.toggle();
				mAdapter.setCheckItem(position, checkView.isChecked());
			}
		});
	}
	
	private class WidgetOnClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imlv_confirm) {
				ArrayList<String> selectedFilePath = new ArrayList<String>();
				for (int i = 0; i < mAdapter.getCheckItemIds().size(); i++) {
					// Each checked id is a row position, and it is used as an index into
					// filePaths.
					selectedFilePath.add(filePaths.get((Integer) mAdapter.getCheckItemIds().get(i)));
				}
				Intent intent = new Intent();
				intent.putStringArrayListExtra("filepath", selectedFilePath);
				setResult(RESULT_OK, intent);
				finish();
			} else if (v.getId() == R.id.imlv_cancel) {
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	private ArrayList<Map<String, String>> getImageList() {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
		Cursor mCursor = getContentResolver().query(uri, projection, null, null, null);
		list.clear();
		if (mCursor != null) {
			mCursor.moveToFirst();
			// moveToNext past the last row leaves the position equal to the count, which ends the
			// loop. An empty result ends it before the first pass.
			while (mCursor.getPosition() != mCursor.getCount()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(imageID, mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media._ID)));
				map.put(imageName, mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
				// The size is shown in whole kilobytes using integer division. For example,
				// 2,560,000 bytes shows " 2500KB", and anything under 1024 bytes shows " 0KB".
				map.put(imageInfo, " " + (mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.SIZE)) / 1024) + "KB");
				list.add(map);//加入图片
				filePaths.add(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA)));
				mCursor.moveToNext();
			}
			mCursor.close();
		}
		return list;
	}
}
