/*
 * Lists installed applications in a recycler view, showing each one's icon and title next to an
 * uninstall button. onCreateHolder inflates a row, and onBindHolder fills it from the
 * ApplicationEntity at that position. It also attaches a listener that asks the system to delete
 * that package.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.adapter.holder.ApplicationViewHolder;
import com.lanveno.lssw.child.R;
import com.melsarel.library.entity.ApplicationEntity;
import com.melsarel.library.view.recycler.BaseUltraAdapter;

import java.util.ArrayList;

public class ApplicationAdapter extends BaseUltraAdapter<ApplicationViewHolder> {

	private Context mContext;
	/**
	 * Shared by getCount and onBindHolder, and set by the constructor and by
	 * setApplicationEntitys. A null list makes getCount throw NullPointerException.
	 */
	private ArrayList<ApplicationEntity> appInfos;
	private LayoutInflater inflater;
	
	class ViewHoldData extends RecyclerView.ViewHolder{

		/** 图标 */
		public ImageView ivIcon;
		/** 应用名称 */
		public TextView tvTitle;
		/** 卸载按钮 */
		public Button btnUninstall;
		public ViewHoldData(View convertView) {
			super(convertView);
			ivIcon  = (ImageView) convertView.findViewById(com.lanveno.scan.R.id.iv_icon);
			tvTitle = (TextView)  convertView.findViewById(com.melsarel.message.R.id.tv_title);
			btnUninstall = (Button) convertView.findViewById(R.id.btn_uninstall);
		}
		
	}

	/**
	 * Only swaps the list reference; nothing here tells the view to redraw.
	 */
	public void setApplicationEntitys(ArrayList<ApplicationEntity> mApplicationEntities){
		this.appInfos = mApplicationEntities;
	}
	@Override
	public int getCount() {
		return this.appInfos.size();
	}

	@Override
	public void onBindHolder(ApplicationViewHolder hold, int position) {
		// Final, so the click listener built below captures this row's entity.
		final ApplicationEntity appInfo = this.appInfos.get(position);
		hold.ivIcon.setBackgroundDrawable(appInfo.getApplicationInfo().icon);
		hold.tvTitle.setText(appInfo.getApplicationInfo().title);
		hold.btnUninstall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
                // For a package named com.example.app, this builds the uri
                // package:com.example.app, which ACTION_DELETE uses to pick the app to remove.
                Uri uri = Uri.parse("package:" + appInfo.getApplicationInfo().iconPackage);
                i.setAction(Intent.ACTION_DELETE);
                i.setData(uri);
                // Needed because mContext may be a non-Activity context, and such a context cannot
                // start an activity without a new task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ApplicationAdapter.this.mContext.startActivity(i);
			}
		});
	}

	@Override
	public ApplicationViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
		View convertView = inflater.inflate(R.layout.application_manage_item, viewGroup,false);
		// The two trailing constructor arguments are passed as null.
		return new ApplicationViewHolder(convertView, null, null) ;
	}

	public ApplicationAdapter(Context mContext, ArrayList<ApplicationEntity> mApplicationEntitys) {
		this.appInfos = mApplicationEntitys;
		this.mContext = mContext ;
		inflater = LayoutInflater.from(mContext);
	}

}
