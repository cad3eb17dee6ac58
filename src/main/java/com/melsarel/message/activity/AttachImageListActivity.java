/*
 * Shows a checkable list of images and returns the chosen ones to the caller. onCreate looks up
 * the views, starts the asynchronous image load with this activity, and wires the listeners.
 * onGetImageComplete installs the adapter once data is handed to it. A row tap toggles a check
 * mark and records it in the adapter. Confirm maps the adapter's checked positions into filePaths
 * and fileIds, which must be in the same order as the adapter's list, and returns both under
 * FILEPATH and FILEID.
 */
package com.melsarel.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.melsarel.message.R;
import com.melsarel.message.adapter.MultipleChoiceImageListAdapter;
import com.melsarel.message.control.AttachImageListControl;

import java.util.ArrayList;
import java.util.Map;

public class AttachImageListActivity extends Activity {

	private ListView lvImageList;
	private MultipleChoiceImageListAdapter mAdapter;
	private ArrayList<String> filePaths = new ArrayList<String>();
	private ArrayList<String> fileIds = new ArrayList<String>();
	private Button imlv_confirm, imlv_cancel;
	
	public static final String FILEPATH = "filepath";
	public static final String FILEID = "fileId";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_list_view);
		
		setView();
		setValue();
		setListener();
	}
	private void setView(){
		lvImageList = (ListView) findViewById(R.id.lvImageList);
		imlv_confirm = (Button) findViewById(R.id.imlv_confirm);
		imlv_cancel = (Button) findViewById(R.id.imlv_cancel);
	}
	private void setValue(){
		// Keeps row children from taking focus, so a tap on a row reaches the list's item click
		// listener.
		lvImageList.setItemsCanFocus(false);
		// Any exception from starting the load is dropped, and the list then stays without an
		// adapter.
		try {
			AttachImageListControl imageListControl = new AttachImageListControl();
			imageListControl.getImageListAsync(this);
		} catch (Exception e) {
		} 
	}
	private void setListener(){
		imlv_confirm.setOnClickListener(new WidgetOnClickListener());
		imlv_cancel.setOnClickListener(new WidgetOnClickListener());
		lvImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				CheckedTextView chImageInfo = (CheckedTextView) view.findViewById(R.id.itemChkImageInfo); 
				chImageInfo.toggle();  
				mAdapter.setCheckItem(position, chImageInfo.isChecked());
			}
		});
	}
	
	
	
	/**
     * 
     * @Title: onGetImageComplete
     * @Description: 获取完成的回调
     */
    public void onGetImageComplete(ArrayList<Map<String, String>> getList,ArrayList<String> filePath, ArrayList<String> fileInfoId){
    	// If either list is null the call is ignored, so the previous paths, ids and adapter
    	// remain.
    	if(filePath != null && fileInfoId != null){
    		this.filePaths = filePath;
        	this.fileIds = fileInfoId;
    		
    		mAdapter = new MultipleChoiceImageListAdapter(AttachImageListActivity.this,getList);
   			lvImageList.setAdapter(mAdapter);
    	}
    }
	
	/**
	 * @ClassName: WidgetOnClickListener 
	 */
	private class WidgetOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.imlv_confirm){
			    //返回所有选中的图片文件路径
				ArrayList<String> imagePaths = new ArrayList<String>();
                ArrayList<String> imageIds = new ArrayList<String>();

			    // Before any data arrives mAdapter is null, so size is 0 and Confirm returns two
			    // empty lists with RESULT_OK.
			    int size = mAdapter == null ? 0 : mAdapter.getCheckItemIds().size();
			    for (int i = 0; i < size; i++) {
                    // Each checked position indexes both lists: checked positions [0, 2] pick
                    // paths 0 and 2 and their matching ids.
                    imagePaths.add(filePaths.get(mAdapter.getCheckItemIds().get(i)));
                    imageIds.add(fileIds.get(mAdapter.getCheckItemIds().get(i)));
                }
			    Intent intent = new Intent();
                intent.putStringArrayListExtra(FILEPATH, imagePaths);
                intent.putStringArrayListExtra(FILEID, imageIds);
				setResult(RESULT_OK, intent);
				finish();
			}else if(v.getId() == R.id.imlv_cancel){
				setResult(RESULT_CANCELED);
				finish();
			}
		}
	}

	
}
