/*
 * Lists blocked applications, each row with the app's icon (or the launcher icon when it has
 * none), its title and an uninstall button. The button is hidden for apps that the library reports
 * as system apps or updated system apps. Tapping it opens a confirmation dialog whose positive
 * button asks the system to uninstall the app by package name. Removing the entry from the list is
 * a separate step through removeAppListByIndex, which changes the shared list without refreshing
 * the view.
 */
package com.pelmetia.txtw.launcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetia.txtw.launcher.view.DisableAppListActivity;
import com.lanveno.lssw.child.R;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.view.dialog.MaterialDialog;

import java.util.List;

/**
 * 拦截应用列表卸载按钮适配器
 */
public class DisableAppListAdapter extends BaseAdapter {

    /**
     * Held by reference and changed in place by removeAppListByIndex.
     */
    private List<ApplicationInfo> disableAppList;
	private ViewHolder holder;
	private DisableAppListActivity context;

    public DisableAppListAdapter(List<ApplicationInfo> disableAppList, DisableAppListActivity context) {
    	this.disableAppList = disableAppList;
    	this.context = context;
    }

    @Override
    public int getCount() {
        return disableAppList.size();
    }

    @Override
    public Object getItem(int position) {
        return disableAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.disableapp_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.tv = (TextView) convertView.findViewById(R.id.disableapp_icon);
            holder.btnUninstall = (Button) convertView.findViewById(R.id.disableapp_uninstall);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ApplicationInfo applicationInfo = disableAppList.get(position);
        if (applicationInfo.icon != null) {
        	holder.icon.setImageDrawable(applicationInfo.icon);
		} else {
			holder.icon.setImageResource(com.melsarel.child.R.drawable.ic_launcher);
		}
        holder.tv.setText(applicationInfo.title);
		// If the package lookup throws, the trace is printed and the button keeps the visibility
		// from the view's previous use.
		try {
			if (ApplicationManageUtil.isSystemAppOrUpdate(ApplicationManageUtil.getApplicationInfo(context, applicationInfo.iconPackage))) {
				// INVISIBLE rather than GONE, so the row layout keeps the button's space.
				holder.btnUninstall.setVisibility(View.INVISIBLE);
			} else {
				holder.btnUninstall.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A new listener per bind captures this row's entry, so a recycled button always acts on
        // the item it currently shows.
        holder.btnUninstall.setOnClickListener(new WidgetOnClickListener(applicationInfo, position));
        return convertView;
    }

    private class ViewHolder {
        public ImageView icon;
        public TextView tv;
        public Button btnUninstall;
    }

    private class WidgetOnClickListener implements View.OnClickListener {
        private ApplicationInfo applicationInfo;

        private WidgetOnClickListener(ApplicationInfo applicationInfo, int position) {
            this.applicationInfo = applicationInfo;
        }

        @Override
        public void onClick(View v) {
        	String content = String.format(context.getString(R.string.str_disableapp_alert_delete_title), applicationInfo.title);
        	new MaterialDialog.Builder(context).title(R.string.str_disableapp_alert_title).content(content)
        		.positiveTxt(com.lanveno.scan.R.string.str_confirm)
        		.negativeTxt(com.lanveno.scan.R.string.str_cancel)
                .setOnBtnClickListener(new MaterialDialog.BtnClickCallback(){
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        super.onPositive(materialDialog);
                        // Skips the uninstall request when the package name is empty; the list
                        // itself is not changed here.
                        if (!StringUtil.isEmpty(applicationInfo.iconPackage)) {
                            LibCommonUtil.unInstallByPackageName(context, applicationInfo.iconPackage);
                        }
                    }
                }).show();
        }
    }
    
	/**
	 * 从列表中删除包名为pkgName的记录
	 * @param pkgName
	 */
	public void removeAppListByIndex(String pkgName) {
		// Linear scan that removes only the first entry with that package and stops. An entry
		// whose iconPackage is null makes equals throw, and the caller must call
		// notifyDataSetChanged to redraw.
		for (int i = 0; i < disableAppList.size(); i++) {
			if (disableAppList.get(i).iconPackage.equals(pkgName)) {
				disableAppList.remove(i);
				break;
			}
		}
	}
}
