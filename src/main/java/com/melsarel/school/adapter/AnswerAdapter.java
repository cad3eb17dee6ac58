package com.melsarel.school.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsarel.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡的选项：点一项选中或取消；单选时选中一项即取消其他项。选中的选项按题目中的顺序保存。
 */
public class AnswerAdapter extends BaseAdapter {

	/** 多选（AnswerEntity.type） */
	private static final int CHOOSE_MULTIPLE = 2;

	private Context mContext;
	private List<String> answers;
	private List<String> chooseList = new ArrayList<String>();
	private int chooseType;

	public AnswerAdapter(Context context, List<String> answers) {
		mContext = context;
		this.answers = answers;
	}

	public void setChooseType(int chooseType) {
		this.chooseType = chooseType;
	}

	public List<String> getChooseList() {
		return chooseList;
	}

	private void choose(String answer) {
		if (chooseList.contains(answer)) {
			chooseList.remove(answer);
		} else {
			if (chooseType != CHOOSE_MULTIPLE) {
				chooseList.clear();
			}
			chooseList.add(answer);
			List<String> ordered = new ArrayList<String>(answers);
			ordered.retainAll(chooseList);
			chooseList.clear();
			chooseList.addAll(ordered);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item = (TextView) convertView;
		if (item == null) {
			item = new TextView(mContext);
			item.setGravity(Gravity.CENTER);
			int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
			item.setPadding(padding, padding, padding, padding);
		}
		final String answer = answers.get(position);
		item.setText(answer);
		item.setBackgroundResource(chooseList.contains(answer) ? R.drawable.answer_background_pressed
				: R.drawable.answer_background_normal);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose(answer);
			}
		});
		return item;
	}
}
