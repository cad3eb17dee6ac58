package com.lanveno.study.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanveno.study.R;
import com.lanveno.study.entity.BookInfoEntity;
import com.lanveno.study.face.OnDeleteListenner;
import com.lanveno.study.receiver.DeleteBarReceiver;
import com.lanveno.study.utils.StudySystemInfo;

import java.util.List;

/**
 * 可拖拽删除的书籍格子：长按一本书后拖动，删除条（setDeleteBar）出现在顶部；拖进删除条
 * （高 StudySystemInfo.mDeleteBarHeight）垃圾箱变色，在那里松手，确认后交给 OnDeleteListenner。
 * 删除条的显示和垃圾箱图片由 DeleteBarReceiver 收 StudySystemInfo.mBarAction 广播来改。
 */
public class EducationalResourceGridView extends GridView {

	private List<BookInfoEntity> entities;
	private OnDeleteListenner onDeleteListenner;
	private DeleteBarReceiver deleteBarReceiver;
	/** 拖动中的格子位置，-1 为未拖动 */
	private int dragPosition = -1;
	private View dragView;
	private boolean inDeleteBar;

	public EducationalResourceGridView(Context context) {
		this(context, null);
	}

	public EducationalResourceGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragPosition = position;
				dragView = view;
				dragView.setAlpha(0.5f);
				inDeleteBar = false;
				sendBarBroadcast(StudySystemInfo.mBinState, false);
				return true;
			}
		});
	}

	public void setDeleteBar(View deleteBar) {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
		if (deleteBarReceiver != null) {
			manager.unregisterReceiver(deleteBarReceiver);
		}
		deleteBarReceiver = new DeleteBarReceiver(deleteBar);
		manager.registerReceiver(deleteBarReceiver, new IntentFilter(StudySystemInfo.mBarAction));
	}

	public void setEntities(List<BookInfoEntity> entities) {
		this.entities = entities;
	}

	public void setOnDeleteListenner(OnDeleteListenner onDeleteListenner) {
		this.onDeleteListenner = onDeleteListenner;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition < 0) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			boolean over = ev.getY() < StudySystemInfo.mDeleteBarHeight;
			if (over != inDeleteBar) {
				inDeleteBar = over;
				sendBarBroadcast(StudySystemInfo.mBinState, over);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int position = dragPosition;
			dragPosition = -1;
			dragView.setAlpha(1f);
			// 格子自己的按下状态随拖动结束取消
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			sendBarBroadcast(StudySystemInfo.mBarState, true);
			if (inDeleteBar && ev.getAction() == MotionEvent.ACTION_UP && entities != null && position < entities.size()) {
				confirmDelete(position);
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		if (deleteBarReceiver != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(deleteBarReceiver);
			deleteBarReceiver = null;
		}
		super.onDetachedFromWindow();
	}

	private void sendBarBroadcast(String key, boolean value) {
		Intent intent = new Intent(StudySystemInfo.mBarAction);
		intent.putExtra(key, value);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}

	private void confirmDelete(final int position) {
		final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_tip);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.prompt);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(getContext().getString(
				R.string.educational_delete_message, entities.get(position).getBookName()));
		dialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (onDeleteListenner != null) {
					onDeleteListenner.onDelete(position);
				}
			}
		});
		dialog.show();
	}
}
