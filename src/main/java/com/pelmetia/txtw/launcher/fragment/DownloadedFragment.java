/*
 * Lists completed downloads. setValue binds a DownloadedAdapter to the base class's entity list
 * and asks DownloadControl for completed tasks. A row click in delete mode toggles that row's
 * check and updates the count, label and select-all box; outside delete mode it installs the saved
 * APK, or shows a toast when the file is gone. dataChanged appends each download reported by the
 * completion broadcast.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.pelmetia.txtw.launcher.adapter.DownloadedAdapter;
import com.pelmetia.txtw.launcher.control.DownloadControl;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.child.R;
import com.melsarel.library.util.LibCommonUtil;

import java.io.File;

public class DownloadedFragment extends DownloadManagerFragment {

	private final static String TAG=DownloadedFragment.class.getSimpleName();
	
	public void setValue() {
		
		Activity a = getActivity();
		if(a!=null){
			adapter=new DownloadedAdapter(a,mPageEntity.getEntitys());
			mListView.setAdapter(adapter);
			mListView.prepareForRefreshMore();
			//获取已下载任务列表
			new DownloadControl().getDownloadTaskListByType(this, DOWNLOAD_COMPLETE_TYPE);
		}
	}
	
	public void handleItemOnClickListener(AdapterView<?> parent, View view,
			int position) {
		
		Activity a = getActivity();
		if(a != null) {
			
			// The entity is taken from the list's adapter by position, and the row's check box
			// from the view holder tag.
			DownloadEntity entity = (DownloadEntity)parent.getAdapter().getItem(position);
			if(adapter.getIsDel()) {
				
				DownloadedAdapter.ViewHold hard = (DownloadedAdapter.ViewHold)view.getTag();
				
				boolean isChecked = entity.isChecked();
				// Toggling moves checkedCount by one: with 2 of 3 checked, tapping an unchecked
				// row gives 3, which equals the row count, so select-all is checked.
				if(isChecked){
					checkedCount--;
					isChecked=false;
				}else{
					checkedCount++;
					isChecked=true;
				}
				entity.setChecked(isChecked);
				
				hard.checkBox.setChecked(isChecked);
				
				btnDelete.setText(getString(R.string.str_delete_with_count,checkedCount+""));
				
				if(checkedCount==parent.getAdapter().getCount()){
					mCheckBox.setChecked(true);
				}else{
					mCheckBox.setChecked(false);
				}
				
				
			} else {
				// 安装已下载的apk文件
				File fileName=new File(entity.getSaveDirPath(),entity.getSaveFileName());

				// The file is rebuilt from its save folder and name; install is tried only if it
				// still exists.
				if(fileName.exists()){
					LibCommonUtil.installApplicationByApkFile(getActivity(), fileName.getPath());	
					
				}else{
					ToastUtil.ToastLengthShort(a, getString(R.string.str_download_file_not_exist));
				}
			}
		}
	}
	
	public void dataChanged(DownloadEntity entity){
		if(entity!=null&&adapter!=null){
			// A newly completed download is appended; a row that arrives already checked adds one
			// to checkedCount.
			adapter.add(entity);
			if(entity.isChecked()){
				checkedCount++;
			}
			// Label and select-all are refreshed only in delete mode, since they are hidden
			// otherwise.
			if(adapter.getIsDel()){
				if(checkedCount==adapter.getCount()){
					mCheckBox.setChecked(true);
				}else{
					mCheckBox.setChecked(false);
				}
				btnDelete.setText(getString(R.string.str_delete_with_count,checkedCount+""));
			}
			
		}
	}
	
}
