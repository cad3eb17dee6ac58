/*
 * Broadcast receiver that holds an adapter given at construction. For every broadcast it gets,
 * whatever its action or extras, it only calls notifyDataSetChanged, so the list redraws from the
 * adapter's current data.
 */
package com.lanveno.study.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanveno.study.adapter.EmulationExperimentAdapter;

/**
 * 
 * 功能 : 删除学科
 * 用法 : 删除学科的适配器进行删除某个学科刷新列表
 */
public class DeleteSubjectReceiver extends BroadcastReceiver{
	EmulationExperimentAdapter mAdapter;
	public DeleteSubjectReceiver(EmulationExperimentAdapter adapter) {
		mAdapter = adapter;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		mAdapter.notifyDataSetChanged();
	}
}
