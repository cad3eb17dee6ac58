package com.melsarel.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.message.R;
import com.melsarel.message.entity.MessageAttachEntity.AttachInfo;
import com.melsarel.message.util.DownloadUtil;
import com.melsarel.message.util.MessageCommonUtils;
import com.melsarel.message.util.MessageSystemInfo;

import java.util.List;

/**
 * 消息详情中的附件列表：点一项即下载该附件到 MessageSystemInfo.SDPathMsg
 */
public class MessageAttachListAdapter extends BaseAdapter {

	private Context mContext;
	private List<AttachInfo> mList;

	public MessageAttachListAdapter(Context context, List<AttachInfo> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.message_attach_list_item, parent, false);
		}
		final AttachInfo attach = mList.get(position);
		((TextView) convertView.findViewById(R.id.file_name)).setText(attach.attachName);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadUtil.startDownloadAttachFile(mContext, attach.attachPath, MessageSystemInfo.SDPathMsg,
						attach.attachId + MessageCommonUtils.SAVE_NAME_SEPARATOR + attach.attachName, null);
			}
		});
		return convertView;
	}
}
