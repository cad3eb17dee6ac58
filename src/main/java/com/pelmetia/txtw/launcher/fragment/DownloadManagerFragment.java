/*
 * Base for the download list screens: subclasses give setValue (adapter and loading), item click
 * handling, and dataChanged for broadcast updates. A long press enters delete mode and shows the
 * delete bar. checkedCount tracks the selected rows and is shown in the delete button label, and
 * the select-all box marks or clears every entity. A receiver registered in onCreate and removed
 * in onDestroy passes each download-complete DownloadEntity to dataChanged. The host must forward
 * back key presses to onKeyDown so delete mode can be left.
 */
package com.pelmetia.txtw.launcher.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmetia.txtw.launcher.adapter.DownloadManagerAdapter;
import com.pelmetia.txtw.launcher.control.DownloadControl;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.download.DownloadEntity;
import com.melsarel.base.utils.download.interfaces.DownloadDataChangeListener;
import com.melsarel.library.entity.PageEntity;
import com.melsarel.library.view.PageListView;

import java.util.ArrayList;
import java.util.List;

public abstract class DownloadManagerFragment extends Fragment {
	
	/**
	 * These type values are what subclasses pass to getDownloadTaskListByType to pick completed or
	 * in-progress tasks.
	 */
	public final static int DOWNLOAD_COMPLETE_TYPE = 0;//已经完成的类型值
	
	public final static int DOWNLOADING_TYPE = 1;//下载中的类型值
	
	public PageListView mListView;
	
	public DownloadManagerAdapter adapter;//应用程序显示适配器
	
	public LinearLayout emptyView;//没有数据时显示的布局
	
	public Button btnDelete;//删除下载任务按钮
	
	public CheckBox mCheckBox;//全选CheckBox
	
	public RelativeLayout rlyDelete;//删除按钮视图
	
	/**
	 * Changed here on select-all, back and deletion, and by subclasses on each toggle; every
	 * change rewrites the delete button label.
	 */
	public int checkedCount;//被选中的数目
	
	/**
	 * Subclasses build their adapter on this entity list, so clearing and refilling it in
	 * onLoadComplete changes what the list shows.
	 */
	public PageEntity<DownloadEntity> mPageEntity=new PageEntity<DownloadEntity>();
	
	private BroadcastReceiver receiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// setView must come first since setListener and setValue use the widgets it finds;
		// setValue runs last because it creates the adapter the listeners call.
		View view = inflater.inflate(R.layout.downloading_fragment, container, false);
		
		setView(view);
		
		setListener();
		
		setValue(); 
		
		return view;
	}
	
	private void setView(View view){
		
		mListView = (PageListView)view.findViewById(com.melsarel.child.R.id.listview);
		
		btnDelete=(Button)view.findViewById(com.melsarel.child.R.id.btn_delete);
		
		mCheckBox=(CheckBox)view.findViewById(com.melsarel.child.R.id.checkbox);
		
		rlyDelete=(RelativeLayout)view.findViewById(com.melsarel.child.R.id.rly_delete);
		
		emptyView = (LinearLayout)view.findViewById(com.melsarel.child.R.id.lly_no_info);
	}
	
	public abstract void setValue();
	
	private void setListener(){
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The first long press turns on delete mode; the pressed row is then toggled like
				// a normal click, so it becomes the first checked item.
				if(!adapter.getIsDel()) {
					
					adapter.setIsDel(true);
					
					rlyDelete.setVisibility(View.VISIBLE);
				}
				
				handleItemOnClickListener(parent,view,position);
				
				return true;
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				handleItemOnClickListener(parent,view,position);
			}
		});
		WidgetOnClickListener widgetListener=new WidgetOnClickListener();
		btnDelete.setOnClickListener(widgetListener);
		mCheckBox.setOnClickListener(widgetListener);
	}
	
	private class WidgetOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			if(v==btnDelete){
				
				Activity activity=getActivity();
				
				if(activity!=null){
					
					DownloadControl control=new DownloadControl();
					
					ArrayList<DownloadEntity> deleteTaskList=control.getCheckedDownloadTask(mPageEntity.getEntitys());
					// Nothing is asked when no row is checked; otherwise DownloadControl shows the
					// confirmation dialog.
					if(!deleteTaskList.isEmpty()){
						new DownloadControl().showDeleteConfirmDialog(DownloadManagerFragment.this, deleteTaskList, adapter);
					}
				}
				
			}else if(v==mCheckBox){
				
				// Checking select-all marks every entity and sets checkedCount to the list size,
				// e.g. 5 rows give 5; unchecking clears all marks and sets it to 0.
				if(mCheckBox.isChecked()){
					
					new DownloadControl().addDownloadEntitysCheckedMark(mPageEntity.getEntitys());
					checkedCount=mPageEntity.getEntitys().size();
					btnDelete.setText(getString(com.melsarel.child.R.string.str_delete_with_count,checkedCount+""));
				}else{
					new DownloadControl().deleteDownloadEntitysCheckedMark(mPageEntity.getEntitys());
					checkedCount=0;
					btnDelete.setText(getString(com.melsarel.child.R.string.str_delete_with_count,checkedCount+""));
				}
				adapter.notifyDataSetChanged();
			}
		}
		
	}
	
	public abstract void handleItemOnClickListener(AdapterView<?> parent, View view,
			int position);
	
	public void onLoadComplete(List<DownloadEntity>list){
		
		// Each load replaces the whole list, and count is set to the number loaded, e.g. 4 tasks
		// give count 4.
		mPageEntity.clearDatas();
		
		mPageEntity.addAllEntitys(list);
		
		mPageEntity.setCount(list.size());
		// 每当有数据返回时，应该让adapter重新刷新一下
		adapter.notifyDataSetChanged();
		
		// With the whole list loaded at once, the footer is hidden and no-more is set as soon as
		// the adapter shows at least count rows.
		if (mPageEntity.getCount() <= adapter.getCount()) {
			// 没有更多数据时，应该隐藏mFooterView并把标识符isNoMore设置为true
			mListView.setIsNoMore(true);
			mListView.hideFotterMoreView();
		}
		//设置空页面
		mListView.setEmptyView(emptyView);
	}
	
	/**
	 * 退出处理事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns true only when the back press was used to leave delete mode; false lets the host
		// handle back as usual.
		boolean result =true;
		
		if(keyCode == KeyEvent.KEYCODE_BACK 
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& adapter != null 
				&& adapter.getIsDel()
				&& !DownloadControl.isDeleteing) {

			adapter.setIsDel(false);
			
			// Leaving delete mode clears every check mark and resets the count to 0 so the next
			// session starts empty.
			new DownloadControl().deleteDownloadEntitysCheckedMark(mPageEntity.getEntitys());
			
			rlyDelete.setVisibility(View.GONE);
			
			checkedCount=0;
			btnDelete.setText(getString(com.melsarel.child.R.string.str_delete_with_count,checkedCount+""));
		} else {
			result=false;
		}
		
		return result;
	}
	
	@Override
	public void onDestroy() {
		
		if(adapter!=null){
			adapter.unregisterBroadCastReceiver();
		}
		Activity a = getActivity();
		// The receiver is unregistered only when an activity is still attached, and the field is
		// cleared so it is not unregistered twice.
		if(receiver!=null&&a!=null){
			a.unregisterReceiver(receiver);
			receiver=null;
		}
		
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Activity a = getActivity();
		if(a!=null){
			super.onCreate(savedInstanceState);
			receiver=new DownloadCompleteBroadCastReceiver();
			IntentFilter filter=new IntentFilter();
			filter.addAction(DownloadCompleteBroadCastReceiver.DOWNLOAD_COMPLETE);
			// From API 33 a dynamic receiver must state whether it is exported;
			// RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
			if (Build.VERSION.SDK_INT >= 33) {
				a.registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
			} else {
				a.registerReceiver(receiver,filter);
			}
		}
	}
	
	private class DownloadCompleteBroadCastReceiver extends BroadcastReceiver{

		private static final String DOWNLOAD_COMPLETE="com.pelmetia.txtw_lib.ACTION_DOWNLOAD_COMPLETE";
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// The entity comes from the DATA extra; subclasses ignore a null value.
			dataChanged((DownloadEntity)intent.getSerializableExtra("DATA"));
		}
		
	}
	
	public abstract void dataChanged(DownloadEntity entity);
	
	public void confirmDeleteDownloadTask(List<DownloadEntity> deleteTaskList){
		
		new DownloadControl().deleteCheckedDownloadTask(this,deleteTaskList,adapter);
	}
	
	/**
	 * count is the number of tasks just deleted; when the list becomes empty the delete bar is
	 * hidden and the manage-data listener is told with false.
	 */
	public void deleteDownloadTaskComplete(int count){
		if(adapter.getCount()==0){
			rlyDelete.setVisibility(View.GONE);
			DownloadDataChangeListener.downloadManageDataChanged(false);
		}
		checkedCount-=count;
		btnDelete.setText(getString(com.melsarel.child.R.string.str_delete_with_count,checkedCount+""));
	}
}
