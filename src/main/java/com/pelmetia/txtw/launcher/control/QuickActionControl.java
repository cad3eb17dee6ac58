/*
 * Backs the launcher's quick-action popup: it opens the system app-details screen, decides whether
 * an app can be uninstalled by the user, and renames desktop apps and folders. showRenameDialog
 * stores the target item, its id and the activity in fields, then shows an edit dialog whose left
 * button calls renameApp, which reads those fields. The dialog must therefore be shown before any
 * rename runs, and each new dialog replaces the previous target. A rename writes the title through
 * LauncherModel and then updates the Launcher's in-memory items.
 */
package com.pelmetia.txtw.launcher.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.pelmetia.txtw.launcher.util.CommonUtil;
import com.pelmetia.txtw.launcher.util.MyApplicationUtils;
import com.lanveno.lssw.child.Launcher;
import com.lanveno.lssw.child.LauncherModel;
import com.lanveno.lssw.child.UserFolderInfo;
import com.lanveno.scan.R;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.util.ChildSystemInfo;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.entity.ItemInfo;
import com.melsarel.library.util.DialogEdit;

/**
 * （快捷弹出框功能类）
 */

public class QuickActionControl {
	String title = "";
	/**
	 * Id of the item being renamed; showRenameDialog sets it and renameApp narrows it to int when
	 * saving.
	 */
	long id = 0;
	private static final String SCHEME = "package";
	/**
	 * Extra keys for the details screen before API 9: API 8 uses pkg, and lower levels use the
	 * longer key.
	 */
	private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";
	private static final String APP_PKG_NAME_22 = "pkg";
	private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";
	private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";
	/**
	 * showRenameDialog clears both of these first, then sets the one that matches the item's type.
	 */
	UserFolderInfo userFolderInfo = null;
	ApplicationInfo applicationInfo = null;
	
	/**
	 * 查看应用详情
	 * @param act
	 * @param entry
	 */
	public void lookAppDetail(Activity act, ApplicationInfo entry) {
		String Pkg = null;
		// Any failure while resolving, such as no matching activity, leaves Pkg null, and then
		// nothing is opened.
		try {
			PackageManager mgr = act.getPackageManager();
			ResolveInfo res = mgr.resolveActivity(entry.intent, 0);
			Pkg = res.activityInfo.packageName;
		} catch (Exception e) {
		}

		if (Pkg != null) {
			Intent intent = new Intent();
			final int apiLevel = Build.VERSION.SDK_INT;
			// API 9 and up open the standard details action with a package: URI; lower levels
			// target the settings class directly.
			if (apiLevel >= 9) { // above 2.3 V9
				intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts(SCHEME, Pkg, null);
				intent.setData(uri);
			} else { // below 2.3
				final String appPkgName = (apiLevel == 8 ? APP_PKG_NAME_22 : APP_PKG_NAME_21);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClassName(APP_DETAILS_PACKAGE_NAME, APP_DETAILS_CLASS_NAME);
				intent.putExtra(appPkgName, Pkg);
			}
			act.startActivity(intent);
		}
	}

	private boolean isUnInstallPackageName(String packageName){
		boolean isContain = false;
		// Linear scan of ChildSystemInfo.unInstallPackageName that stops at the first match.
		for(int i=0;i<ChildSystemInfo.unInstallPackageName.length;i++){
			if(packageName.equals(ChildSystemInfo.unInstallPackageName[i])){
				isContain = true;
				break;
			}else{
				isContain = false;
			}
		}
		return isContain;
	}
	
	/**
	 * 判断是不是用户app
	 * @param act
	 * @param applicationInfo
	 * @return
	 */
	public boolean isUserApp(Activity act,ApplicationInfo applicationInfo){
		// False when the intent resolves to no activity or the package is on the
		// unInstallPackageName list. Otherwise it defers to MyApplicationUtils.canBeUninstall, and
		// a package that cannot be found counts as not a user app.
		boolean isUser = false;
		String packagename = getPackageName(act, applicationInfo);
		if(packagename!=null&&!isUnInstallPackageName(packagename))
			try {
				isUser = MyApplicationUtils.canBeUninstall(act, packagename);
			} catch (PackageManager.NameNotFoundException e) {
				isUser = false;
			}
		return isUser;
	}
	
	/**
	 * 判断是不是用户app
	 * @param act
	 * @param packageName
	 * @return
	 */
	public boolean isUserApp(Activity act,String packageName){
		boolean isUser = false;
		// Unlike the other overload, this one excludes a single fixed package name rather than the
		// list.
		if(packageName!=null&&!packageName.equals("com.garralia.txtw"))
			try {
				isUser = MyApplicationUtils.canBeUninstall(act, packageName);
			} catch (PackageManager.NameNotFoundException e) {
				isUser = false;
			}
		return isUser;
	}
	
	/**
	 * Returns null instead of throwing when no activity resolves the item's intent, which
	 * isUserApp relies on.
	 */
	private String getPackageName(Activity act,ApplicationInfo entry){
		String Pkg = null;
		PackageManager mgr = act.getPackageManager();
		ResolveInfo res = mgr.resolveActivity(entry.intent, 0);
		if(res!=null){
			Pkg = res.activityInfo.packageName;
		}
		return Pkg;
	}

	private DialogEdit mDialogRenameApp;
	private  Activity act;

	/**
	 * 
	 * @Function: QuickActionControl.showRenameDialog
	 * @param act (显示重命名对话框)
	 * @param obj 应用信息
	 */
	public void showRenameDialog(final Activity act,Object obj){
		this.act = act;
		// 清除上一次重命名的对象
		userFolderInfo = null;
		applicationInfo = null;
		// obj must be an ItemInfo or the cast throws; an item of neither subtype gets an empty old
		// title.
		ItemInfo itemInfo = (ItemInfo)obj; 
		String oldTitle = "";
		if(itemInfo instanceof UserFolderInfo){
			userFolderInfo = (UserFolderInfo)itemInfo;
			oldTitle = userFolderInfo.getDisplayName();
			id = userFolderInfo.folderID();
		}
		if(itemInfo instanceof ApplicationInfo){
			applicationInfo = (ApplicationInfo)itemInfo;
			oldTitle = ((ApplicationInfo)itemInfo).title;
			id = ((ApplicationInfo)itemInfo).id;
		}
		View.OnClickListener onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				// Only the left button renames; other clicks are ignored here.
				case R.id.btn_dialog_edit_left:
					renameApp(act);
					break;
				default:
					break;
				}
			}
		};
		DialogEdit.DialogEditConfig dialogEditConfig = new DialogEdit.DialogEditConfig(act.getString(R.string.str_modify_nick), oldTitle, "", onClickListener); 
		mDialogRenameApp = new DialogEdit(act, dialogEditConfig);
		mDialogRenameApp.show();
	}
	
	private void renameApp(final Activity act){
		// A new title that CommonUtil.isPrefabricatedAppIcon matches is refused with a toast, and
		// the dialog stays open for another try.
		if(CommonUtil.isPrefabricatedAppIcon(act, mDialogRenameApp.getNewInputText(), null)!=null){
			ToastUtil.ToastLengthLong(act, act.getString(com.lanveno.lssw.child.R.string.str_not_rename));
		}else{
			// Saves the title by id first, then copies it into the in-memory folder or app. act
			// must be a Launcher for the cast below.
			new LauncherModel().updateDeskAppTitle(act, (int)id, mDialogRenameApp.getNewInputText());
			Launcher launcher = (Launcher)act;
			if(userFolderInfo!=null){
				userFolderInfo.title = mDialogRenameApp.getNewInputText();
				launcher.updateFolder(userFolderInfo);
				// After its update, a renamed folder is also closed.
				launcher.mDragLayer.closeFolder(false);
			}
			if(applicationInfo!=null){
				applicationInfo.title = mDialogRenameApp.getNewInputText();
				launcher.updateApp(applicationInfo);
			}
			launcher.showDrawerToolbar();
			dismissDialog(mDialogRenameApp);
		}
	}
	
	private void dismissDialog(Dialog dialog){
		if(null!=dialog&&dialog.isShowing()) dialog.dismiss();
	}
}
