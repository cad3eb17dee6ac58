package com.pelmetia.txtw.launcher.util.component;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melsarel.library.view.ViewDialgUtil;

/**
 * 内容为一个列表的对话框
 */
public class ListViewDialogUtil extends ViewDialgUtil {

	private ListView mListView;

	/**
	 * @param wh 宽和高，为 null 时为屏幕宽的 90%、高的 70%
	 */
	public ListViewDialogUtil(String title, BaseAdapter adapter, Activity activity, int[] wh) {
		super(title, activity, wh);
		mListView = new ListView(activity);
		mListView.setAdapter(adapter);
		getLinearLayout().addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public ListView getListView() {
		return mListView;
	}

	public void dismissListViewDialog() {
		dismissViewDialog();
	}
}
