/*
 * Lists downloads still in progress. setValue binds a DownloadingAdapter to the base class's
 * entity list and asks for in-progress tasks. A row click only acts in delete mode, where it
 * toggles the row's check. dataChanged removes each download reported as complete.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.pelmetia.txtw.launcher.adapter.DownloadingAdapter;
import com.pelmetia.txtw.launcher.control.DownloadControl;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.child.R;

public class DownloadingFragment extends DownloadManagerFragment {

	@Override
	public void setValue() {
		
		Activity a = getActivity();
		if(a!=null){
			adapter=new DownloadingAdapter(a,mPageEntity.getEntitys());
			mListView.setAdapter(adapter);
			mListView.prepareForRefreshMore();
			//获取下载中任务列表
			new DownloadControl().getDownloadTaskListByType(this, DOWNLOADING_TYPE);
		}
	}
	
	public void handleItemOnClickListener(AdapterView<?> parent, View view,
			int position) {
		
		// Outside delete mode a click does nothing here, unlike the completed list.
		if(adapter.getIsDel()) {
			
			DownloadEntity entity = (DownloadEntity)parent.getAdapter().getItem(position);
			
			DownloadingAdapter.ViewHold hard = (DownloadingAdapter.ViewHold)view.getTag();
			
			boolean isChecked = entity.isChecked();
			
			if(isChecked){
				checkedCount--;
				isChecked=false;
			}else{
				checkedCount++;
				isChecked=true;
			}
			
			// The select-all box is set from the new count before the entity is marked, e.g. 1 of
			// 2 checked plus this tap gives 2 and checks it.
			if(checkedCount==parent.getAdapter().getCount()){
				mCheckBox.setChecked(true);
			}else{
				mCheckBox.setChecked(false);
			}
			
			entity.setChecked(isChecked);
			
			hard.checkBox.setChecked(isChecked);
			
			btnDelete.setText(getString(R.string.str_delete_with_count,checkedCount+""));
		}
	}
	
	public void dataChanged(DownloadEntity entity){
		if(entity!=null&&adapter!=null){
			// A completed download leaves this list; when adapter.remove returns true,
			// checkedCount drops by one.
			if(adapter.remove(entity)){
				checkedCount--;
			}
			// The label and select-all box are only refreshed while delete mode is on.
			if(adapter.getIsDel()){
				btnDelete.setText(getString(R.string.str_delete_with_count,checkedCount+""));
				
				if(checkedCount==adapter.getCount()){
					mCheckBox.setChecked(true);
				}else{
					mCheckBox.setChecked(false);
				}
			}
			
		}
	}

}
