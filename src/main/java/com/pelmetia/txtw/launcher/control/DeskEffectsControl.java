/*
 * Shows a dialog that lists the desk transition effects from a string array and saves the chosen
 * one. The dialog is kept in a field so that the row click listener, an inner class, can dismiss
 * it after saving the choice. The last array entry is treated as the random option.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelmetia.txtw.launcher.adapter.DeskEffectsAdapter;
import com.pelmetia.txtw.launcher.util.LauncherConstantSharedPreference;
import com.pelmetia.txtw.launcher.util.component.ListViewDialogUtil;
import com.lanveno.lssw.child.AlmostNexusSettingsHelper;
import com.lanveno.lssw.child.R;

public class DeskEffectsControl {

	ListViewDialogUtil dialogUtil = null;
	
	/**
	 * 显示桌面特效选择dialog
	 * @param mActvity
	 */
	public void showEffectsDialog(Activity mActvity) {
		String title = mActvity.getResources().getString(R.string.select_desk_effects);
		String[] deskEffects = mActvity.getResources().getStringArray(R.array.desk_effects_array);
		DeskEffectsAdapter adapter = new DeskEffectsAdapter(mActvity, deskEffects);
		dialogUtil = new ListViewDialogUtil(title, adapter, mActvity, null);
		dialogUtil.show();
		ListView effectsListView = dialogUtil.getListView();
		effectsListView.setOnItemClickListener(new ListViewOnItemClickListener(mActvity, deskEffects));

	}
	
	private class ListViewOnItemClickListener implements AdapterView.OnItemClickListener {

		private Activity activity;
		private String[] deskEffects;
		
		public ListViewOnItemClickListener(Activity mActvity,String[] mDeskEffects) {
			deskEffects = mDeskEffects;
			activity = mActvity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			// With five entries, position 4 sets the random flag to 1 and positions 0 to 3 set it
			// to -1; in every case the position itself is saved as the transition style.
			if (position != deskEffects.length - 1) {
				LauncherConstantSharedPreference.setIsRandomEffect(activity, -1);
			} else {
				LauncherConstantSharedPreference.setIsRandomEffect(activity, 1);
			}
			AlmostNexusSettingsHelper.setScreenTransitionStyle(activity, position);
			dialogUtil.dismissListViewDialog();
		}
	}
}
