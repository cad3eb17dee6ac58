/*
 * Decides which installed apps a child device may use and whether a new package may be installed.
 * Install checks pass listed packages straight through and send all others to a server audit,
 * first reconnecting to obtain a token when none is cached. The usage pass works on a list of
 * ApplicationInfo rows. It copies the list, rewrites each reviewStatus from the school keyword
 * lists or the family status, then applies fixed allow and ban sets. It compares the result with
 * the copy, saves the changed rows, notifies listeners when asked, and always refreshes
 * SoftUseStateControl at the end.
 */
package com.melsarel.child.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.StringUtil;
import com.melsarel.base.utils.application.ApplicationManageUtil;
import com.melsarel.base.utils.httputil.ConstantSharedPreference;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.ChildApplication;
import com.melsarel.child.R;
import com.melsarel.child.dao.SchoolSoftBlackDao;
import com.melsarel.child.dao.SchoolSoftWhiteDao;
import com.melsarel.child.dao.SoftwareManageDao;
import com.melsarel.child.entity.SchoolSoftBlackEntity;
import com.melsarel.child.entity.SchoolSoftWhiteEntity;
import com.melsarel.child.factory.SoftwareManagerFactory;
import com.melsarel.child.listener.SoftAuditListener;
import com.melsarel.child.service.data.SoftwareManageSysnch;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.child.util.ChildConstantSharedPreference;
import com.melsarel.library.control.LibLoginControl;
import com.melsarel.library.entity.ApplicationInfo;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.OemConstantSharedPreference;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds four fixed package-name sets built per instance. One of them, allowUseOfDefaultSet, also
 * gains the detected launcher package during each usage pass, so it grows over the instance's
 * lifetime.
 */
public class SoftManageControl {
	
	//-------------------------------------------------------------------------
	// 常量
	//-------------------------------------------------------------------------
	/**软件云审核 通过*/
	public static final int VERIFICATION_ALLOW  = 1;
	
	/**软件云审核 不通过*/
	public static final int VERIFICATION_REJECT = 2;
	
	/**软件云审核 发生异常*/
	public static final int VERIFICATION_EXCEPTION = 3;
	
	//--------------------------------------------------------------------
	// 数据
	//--------------------------------------------------------------------
	/** 日志打印标签 */
	private final String TAG = SoftManageControl.class.getSimpleName();
	
	/** 不需要做审核判断的软件包名集合 */
	@SuppressWarnings("serial")
	private final Set<String> notNeedAuditInstatllSet = new HashSet<String>(){
				/**奖学金孩子端*/
				{ add("com.lanveno.lssw.child");
				/**孩子端默认主题*/
				add("com.pelmetia.txtw.theme.deepblack");
				/**有视*/
				add("com.edubestone.youshi");
				// Any package in this set makes isAllowInstall(Context, String) return an allow
				// result without reading the token or calling the server.
				add("com.lanveno.wisdomcampus.hd");
				add("com.lanveno.wisdomcampus.normal");
				/**乐外机*/
				add("com.melsarel.lwmachine.lib");
				/**乐外机中间件*/
				add("com.melsarel.lwmiddleware");
				add("com.lanveno.wifi");
				add("com.melsarel.green.one");
			}
	};
	
	/**
	 *允许使用应用集合
	 */
	@SuppressWarnings("serial")
	private final Set<String> allowUseOfDefaultSet = new HashSet<String>(){
			
			{
				/**孩子端*/
				add("com.lanveno.lssw.child");
				/**孩子端默认主题*/
				add("com.pelmetia.txtw.theme.deepblack");
				/**搜狗输入法*/
				add("com.sohu.inputmethod.sogou");
				add("com.lanveno.wisdomcampus.hd");
				add("com.lanveno.wisdomcampus.normal");
				/**乐外机*/
				add("com.melsarel.lwmachine.lib");
				/**乐外机中间件*/
				add("com.melsarel.lwmiddleware");
				add("com.lanveno.wifi");
				add("com.melsarel.green.one");
				
				/**系统短信*/
				add("com.android.mms");
				/**系统通讯录*/
				add("com.android.contacts");
				/**HTC通讯录*/
				add("com.android.htccontacts");
				/**HTC拨号器*/
				add("com.android.htcdialer");
				/**系统拨号器*/
				add("com.android.dialer");
				/**系统电话*/
				add("com.android.phone");
				
				/**系统电话*/
				add("com.android.incallui");
				/**联想电话*/
				add("com.lenovo.ideafriend");
				/**酷派通讯录*/
				add("com.yulong.android.contacts");
				add("com.yulong.android.contacts.dial");
				/**酷派拨号记录*/
				add("com.yulong.android.callhistory");
				add("com.lewa.PIM");
				/**华为短信*/
				add("com.huawei.message");
				add("com.huawei.android.internal.app");
				/**联想手机管家*/
				add("com.lenovo.safecenter");
				add("com.lenovo.safecenter.hd");
				/**中国电信手机人人通*/
				add("cn.eshore.renren");
				/**中国电信手机微动*/
				add("cn.eshore.weibo_zhibo");
				/**中国电信手机云存储*/
				add("com.cn21.ecloud");
				/**有视*/
				add("com.edubestone.youshi");
	
				
				/**联想 短信通话协议使用短信*/
				add("com.zui.mms");
				add("com.sohu.inputmethod.sogou.zui");
				/**联想图片裁剪*/
				add("com.zui.wallpapercropper");
				/**联想移动网络设置*/
				add("com.lenovo.leos.mobileNetworkSettings");
				/**联想电话相关*/
				add("com.zui.incallui");
				
				// This condition is read once, while the instance is being constructed; a later
				// change in ChildApplication's state does not alter the set.
				if(ChildApplication.getChildApplication().isLwMachine()){
				/**乐外机设置*/
				add("com.android.settings");
				}
				add("com.android.packageinstaller");
				add("com.android.providers.media");
				
				add("com.android.settings.deviceinfo.UsbSettings");
				add("com.android.settings.bluetooth");
				add("com.android.settings.wifi");
				add("com.android.documentsui");
				add("com.android.bluetooth");
				
				add("com.google.android.packageinstaller");
				
				add("com.android.mipop");
				
				add("com.android.settings");
				
				add("com.android.server.telecom");
				
				add("com.coloros.wirelesssettings");
				
				add("com.android.attachcamera");
				
				add("com.service.usbhelper");
				
				add("com.android.stk");
				
				add("com.zui.resolver");
				
				/**联想sim卡设置*/
				add("com.zui.simsettings");
				
				/**三星安装*/
				add("com.samsung.android.packageinstaller");
				
			}
		};
		
		/**
		 * 不需要上传的软件
		 */
		@SuppressWarnings("serial")
		private final Set<String> notUploadPackageNameSet = new HashSet<String>(){
			{
				/**奖学金孩子端*/
				add("com.lanveno.lssw.child");
				/**孩子端默认主题*/
				add("com.pelmetia.txtw.theme.deepblack");
				/**搜狗输入法*/
				add("com.sohu.inputmethod.sogou");
				/**乐外机*/
				add("com.melsarel.lwmachine.lib");
				/**乐外机中间件*/
				add("com.melsarel.lwmiddleware");
				/**有视*/
				add("com.edubestone.youshi");
			}
		};
	
	/**
	 * 禁止使用应用集合
	 */
	@SuppressWarnings("serial")
	private final Set<String> banUseOfDefaultSet = new HashSet<String>(){
		{
			// Every package here is forced to blackApp in both status fields by
			// setApplicationDisableByDefault, which runs after the allow step, so a package also
			// in allowUseOfDefaultSet ends up banned.
			add("com.melsarel.touch.reading.lib");
			add("com.lanveno.lssw.parent");
			/**家长端默认禁用*/
			add("com.lanveno.lssw.parent");
		}
	};

	/**
	 * 获取不允许上传的软件包名字符串
	 * @return
	 */
	public String getAllowUseOfDefaultString(){
		// Builds a quoted, comma-separated list from notUploadPackageNameSet, in HashSet iteration
		// order; an empty set yields an empty string.
		StringBuilder sb = new StringBuilder();
		int length = notUploadPackageNameSet.size();
		int n = 0;
		Iterator<String> it = notUploadPackageNameSet.iterator();
		while(it.hasNext()){
			String packgeName = it.next();
			sb.append("'");
			sb.append(packgeName);
			sb.append("'");
			n++;
			// A comma goes after each item except the last; with two entries a and b the result is
			// 'a','b'.
			if(n>0 && length>n){
				sb.append(",");
			}
		}
		return sb.toString();
	}
	
	/**
	 * 判断是否是直接允许安装的软件
	 */
	public boolean isAllowInstall(String packageName){
		return (notNeedAuditInstatllSet.contains(packageName));
	}
	
	/**
	 * 软件安装审核(包含直接允许安装的软件)
	 * @param context
	 * @return 状态 1：通过，2：不通过，3：发生异常
	 * */
	public RetObj isAllowInstall(Context context, String packageName){
		// Listed packages bypass the whole server path, including token refresh.
		boolean isNotNeedAudit = isAllowInstall(packageName);
		if(isNotNeedAudit){
			return getAllowRetObj();
		}else{
			String token = ConstantSharedPreference.getTokenStringValue(context);
			// 如果当前缓存token没有则需要重新连接接口中心重新获取token
			if(StringUtil.isEmpty(token)){
				LibLoginControl libLoginControl = new LibLoginControl();
				Map<String, Object> objMap = libLoginControl.connectInterfaceCenter(context, OemConstantSharedPreference.getApkOemType(context));
				if(!RetStatus.isAccessServiceSucess(objMap)){
					return getFailRetObj(VERIFICATION_EXCEPTION, getMessage(context, objMap));
				}
			}
			SoftwareManagerFactory softwareManagerFactory = new SoftwareManagerFactory();
			// The server answer is read from the audit_flag key only after RetStatus reports the
			// access succeeded.
			Map<String, Object> objMap = softwareManagerFactory.isAllowInstall(context, packageName);
			// 成功并且返回结果
			if(RetStatus.isAccessServiceSucess(objMap)){
				if(objMap.containsKey("audit_flag")){
					Integer auditFlag = (Integer) objMap.get("audit_flag");
					if(auditFlag != null){
						int flag = auditFlag.intValue();
						// A flag of 1 allows; any other non-null value, such as 0 or 2, rejects
						// with a message naming the application.
						if(flag == 1){
							return getAllowRetObj();
						}else{
							return getFailRetObj(VERIFICATION_REJECT, context.getString(R.string.str_install_verification_reject, context.getString(R.string.application_name)));
						}
					}
				}
				// Reached when the call succeeded but audit_flag is absent or null, which is
				// reported as an exception, not a rejection.
				return getFailRetObj(VERIFICATION_EXCEPTION, context.getString(R.string.str_service_error));
			}else{
				return getFailRetObj(VERIFICATION_EXCEPTION, getMessage(context, objMap));
			}
		}
		
	}
	
	/**
	 * Allow results carry only the state; no message is set.
	 */
	private RetObj getAllowRetObj(){
		RetObj retObj = new RetObj();
		retObj.setState(VERIFICATION_ALLOW);
		return retObj;
	}
	
	private RetObj getFailRetObj(int status, String message){
		RetObj retObj = new RetObj();
		retObj.setState(status);
		retObj.setMsg(message);
		return retObj;
	}
	
	/**
	 * Prefers the server's own message and falls back to the generic install-exception string when
	 * it is empty.
	 */
	private String getMessage(Context context, Map<String, Object> objMap){
		String message = RetStatus.getServiceMessage(objMap);
		if(StringUtil.isEmpty(message)){
			message = context.getString(R.string.str_install_verifacation_exception);
		}
		return message;
	}
	
	/**
	 * 允许默认使用
	 * @param packageName
	 * @return
	 */
	public boolean isAllowUseOfDefault(String packageName){
		// Null or empty names always return false, before the set is consulted.
		return !TextUtils.isEmpty(packageName) && allowUseOfDefaultSet.contains(packageName);
	}
	
	/**
	 * 禁止默认使用
	 * @param packageName
	 * @return
	 */
	private boolean isBanUseOfDefault(String packageName){
		return banUseOfDefaultSet.contains(packageName);
	}
	
	/**
	 * 刷新软件使用状态
	 * @param context
	 */
	public void refreshApplicationEnable(final Context context){
		// Runs on a new thread and returns at once; callers get no completion signal besides the
		// notification sent by setApplicationEnable.
		new Thread(){
			public void run() {
				SoftwareManageDao softwareManageDao = new SoftwareManageDao(context);
				int bindId = LibConstantSharedPreference.getBindId(context);
				// Selects every stored row for the current bindId; the 1 = 1 term matches all
				// rows.
				List<ApplicationInfo> applicationList = softwareManageDao.selectApplicationByFieldValue("1 = 1 and bindId =" + bindId);
				setApplicationEnable(context, applicationList, true);
			}
		}.start();
	}
	
	/**
	 * 设置软件使用状态
	 * @param context
	 * @param applicationList
	 * @param notifyChange  true：发送消息，false：不发送消息
	 */
	public void setApplicationEnable(Context context, List<ApplicationInfo> applicationList, boolean notifyChange){
		try{
			// The whole pass holds the lock on TAG, so two passes using this object run one after
			// the other and do not interleave their edits to the list and allowUseOfDefaultSet.
			synchronized (TAG) {
				// Returning here still runs the finally block, so SoftUseStateControl is refreshed
				// even for a null or empty list.
				if(applicationList == null || applicationList.isEmpty())return;
				// 系统默认桌面应用包名
				String systemLauncherPkg = getSystemLauncherPkg(context);
				println(applicationList, "最初所有应用的列表");
				// 克隆原始数据
				List<ApplicationInfo> applicationListClone = cloneList(applicationList);
				
				// School mode 0 approves everything and then defers to the family status. Mode 1
				// applies title blacklist keywords and then the family status. Mode 2 uses only
				// the whitelist. Any other mode value leaves statuses as loaded.
				if(LibConstantSharedPreference.getVersion(context) == LibSystemInfo.USER_VERSION_SCHOOL){
					int schoolSoftModel = ChildConstantSharedPreference.getSchoolSoftMode(context);
					// 0:全部	,1：黑名单	2：白名单
					if(schoolSoftModel == 0){
						setApplicationStatus(context, applicationList, true);
						// 再获取后台配置的软件
						setApplicationEnableByFamily(context, applicationList);
					}else if(schoolSoftModel == 1){
						// 黑名单
						SchoolSoftBlackDao schoolSoftBlackDao = new SchoolSoftBlackDao(context);
						List<SchoolSoftBlackEntity> softBlackList = schoolSoftBlackDao.getAll();
						setApplicationEnableByBlack(context, applicationList, softBlackList);
						// 再获取后台配置的软件
						setApplicationEnableByFamily(context, applicationList);
					}else if(schoolSoftModel == 2){
						// Whitelist mode skips setApplicationEnableByFamily, so the family status
						// never overrides a whitelist approval.
						SchoolSoftWhiteDao schoolSoftWhiteDao = new SchoolSoftWhiteDao(context);
						List<SchoolSoftWhiteEntity> softWhiteList = schoolSoftWhiteDao.getAll();
						setApplicationEnableByWhite(context, applicationList, softWhiteList);
					}
				}else{
					// Outside the school version the result is the same as school mode 0.
					setApplicationStatus(context, applicationList, true);
					// 再获取后台配置的软件
					setApplicationEnableByFamily(context, applicationList);
				}
				
				if(!StringUtil.isEmpty(systemLauncherPkg)){
					// 设置系统默认桌面软件，允许可以使用
					allowUseOfDefaultSet.add(systemLauncherPkg);
				}
				// 默认需要处理的软件
				setApplicationEnableByDefault(context, applicationList);
				// 设置默认禁用的软件
				setApplicationDisableByDefault(context, applicationList);
				println(applicationList, "最后所有应用的列表");
				// 需要发送变化数据
				List<ApplicationInfo> changeList = findStatusChangeList(context, applicationListClone, applicationList);
				
				println(changeList, "状态发生变化的数据");
				// 需要同步修改数据
				int updateCount = updateStatus(context, changeList);
				if(updateCount > 0){
					Log.i(TAG, "状态更新成功");
				}
				// 需要时发送通知
				if(notifyChange){
					// Listeners receive the changeList; the caller controls whether they are sent,
					// and refreshApplicationEnable always passes true.
					SoftAuditListener.notifySoftStatusChange(context, changeList);
				}
			}
		}catch(Exception e){
			// Any exception ends the pass and is written to the log file, so updates and
			// notification may be partly or wholly skipped; the refresh below still runs.
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, ExceptionUtil.getThrowableMessage(e), true);
		}finally{
			SoftUseStateControl.getInstance(context).refresh();
		}
		
	}
	
	/**
	 * 设置app软件的状态
	 * @param context
	 * @param applicationList
	 * @param isEnable  true, false
	 */
	private void setApplicationStatus(Context context, List<ApplicationInfo> applicationList, boolean isEnable){
		// Sets every entry to approved or notApproved and ignores the previous value.
		Iterator<ApplicationInfo> it = applicationList.iterator();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			application.reviewStatus =  isEnable ? SoftwareManageSysnch.approved : SoftwareManageSysnch.notApproved;
		}
	}

	/**
	 * Apps with an empty title are approved. Otherwise an app starts approved and becomes
	 * notApproved if its title contains any keyword as a substring.
	 */
	private void setApplicationEnableByBlack(Context context, List<ApplicationInfo> applicationList, List<SchoolSoftBlackEntity> softBlackList){
		Iterator<ApplicationInfo> it = applicationList.iterator();
		
		// A null or empty blacklist leaves every titled app approved.
		boolean haveBlackList = softBlackList != null && !softBlackList.isEmpty();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			String title = application.title;
			if(StringUtil.isEmpty(title)){
				application.reviewStatus = SoftwareManageSysnch.approved;
			}else{
				int reviewStatus = SoftwareManageSysnch.approved;
				if(haveBlackList){
					Iterator<SchoolSoftBlackEntity> softIt = softBlackList.iterator();
					while(softIt.hasNext()){
						SchoolSoftBlackEntity softBlackEntity = softIt.next();
						String keyword = softBlackEntity.getKeyword();
						// Case-sensitive substring match: the keyword Game blocks the title Game
						// Center but not the title game center.
						if(title.contains(keyword)){
							// 有一个关键字，不允许安装
							reviewStatus = SoftwareManageSysnch.notApproved;
						}
					}
				}
				application.reviewStatus = reviewStatus;
			}
		}
	}
	
	/**
	 * Apps with an empty title are approved. Otherwise an app starts notApproved and is approved
	 * only if its whole title equals a keyword, ignoring case.
	 */
	private void setApplicationEnableByWhite(Context context, List<ApplicationInfo> applicationList, List<SchoolSoftWhiteEntity> softWhiteList){
		Iterator<ApplicationInfo> it = applicationList.iterator();
		
		boolean haveWhiteList = softWhiteList != null && !softWhiteList.isEmpty();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			String title = application.title;
			if(StringUtil.isEmpty(title)){
				application.reviewStatus = SoftwareManageSysnch.approved;
			}else{
				// With a null or empty whitelist every titled app stays notApproved.
				int reviewStatus = SoftwareManageSysnch.notApproved;
				if(haveWhiteList){
					Iterator<SchoolSoftWhiteEntity> softIt = softWhiteList.iterator();
					while(softIt.hasNext()){
						SchoolSoftWhiteEntity softWhiteEntity = softIt.next();
						String keyword = softWhiteEntity.getKeyword();
						// A whole-title match: the keyword calculator approves Calculator but not
						// Calculator Pro.
						if(title.equalsIgnoreCase(keyword)){
							// 有一个关键字，允许安装
							reviewStatus = SoftwareManageSysnch.approved;
						}
					}
				}
				application.reviewStatus = reviewStatus;
			}
		}
	}
	
	/**
	 * Lets the family review override approvals: only approved entries take reviewStatusFamily,
	 * and entries already refused keep their status.
	 */
	private void setApplicationEnableByFamily(Context context, List<ApplicationInfo> applicationList){
		Iterator<ApplicationInfo> it = applicationList.iterator();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			// 如果可以安装 但是家长版审核不允许，则以家长版为主
			int reviewStatus = application.reviewStatus;
			// Example: approved with family status notApproved becomes notApproved, while
			// notApproved with family status approved stays notApproved.
			if(reviewStatus == SoftwareManageSysnch.approved){
				application.reviewStatus = application.reviewStatusFamily;
			}
		}
	}
	
	/**
	 * Matches on iconPackage and sets both status fields, so a later setApplicationEnableByFamily
	 * call would keep the approval.
	 */
	private void setApplicationEnableByDefault(Context context, List<ApplicationInfo> applicationList){
		Iterator<ApplicationInfo> it = applicationList.iterator();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			if(isAllowUseOfDefault(application.iconPackage)){
				application.reviewStatus = SoftwareManageSysnch.approved;
				application.reviewStatusFamily = SoftwareManageSysnch.approved;
				Log.i(TAG, "setApplicationEnableByDefault："+application.title+ " 软件包名：  "+application.iconPackage+" 软件审核状态"+application.reviewStatus+" 软件家庭版审核状态： "+application.reviewStatusFamily);
			}
		}
	}
	
	/**
	 * Matches on iconPackage and sets both fields to blackApp; it runs after
	 * setApplicationEnableByDefault, so the ban wins when a package is in both sets.
	 */
	private void setApplicationDisableByDefault(Context context, List<ApplicationInfo> applicationList){
		Iterator<ApplicationInfo> it = applicationList.iterator();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			if(isBanUseOfDefault(application.iconPackage)){
				application.reviewStatus = SoftwareManageSysnch.blackApp;
				application.reviewStatusFamily = SoftwareManageSysnch.blackApp;
				Log.i(TAG, "setApplicationEnableByDefault："+application.title+ " 软件包名：  "+application.iconPackage+" 软件审核状态"+application.reviewStatus+" 软件家庭版审核状态： "+application.reviewStatusFamily);
			}
		}
	}
	
	/**
	 * Logs one line per entry, prefixed by desc, showing title, package and both statuses.
	 */
	private void println(List<ApplicationInfo> applicationList, String desc){
		Iterator<ApplicationInfo> it = applicationList.iterator();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			Log.i(TAG, desc+"软件名单："+application.title+ " 软件包名：  "+application.iconPackage+" 软件审核状态"+application.reviewStatus+" 软件家庭版审核状态： "+application.reviewStatusFamily);
		}
	}
	
	/**
	 * 查出修改前和修改后软件状态发生变化的数据
	 * @param context
	 * @param applicationListBefore
	 * @param applicationListAfter
	 * @return
	 */
	private List<ApplicationInfo> findStatusChangeList(Context context, List<ApplicationInfo> applicationListBefore, List<ApplicationInfo> applicationListAfter){
		// Pairs entries by serialNum and takes the first row of the edited list with that serial
		// number and a different reviewStatus. The object added comes from the edited list, so it
		// carries the new status.
		List<ApplicationInfo> changeList = new ArrayList<ApplicationInfo>();
		Iterator<ApplicationInfo> beforeIt = applicationListBefore.iterator();
		while(beforeIt.hasNext()){
			ApplicationInfo applicationBefore = beforeIt.next();
			int serialNumBefore = applicationBefore.serialNum;
			
			Iterator<ApplicationInfo> afterIt = applicationListAfter.iterator();
			while(afterIt.hasNext()){
				ApplicationInfo applicationAfter = afterIt.next();
				int serialNumAfter = applicationAfter.serialNum;
				// 如果序列号一样，并且状态发生变化  则需要通知，并且修改数据
				if(serialNumBefore == serialNumAfter && (applicationBefore.reviewStatus != applicationAfter.reviewStatus)){
					// 保存更改数据状态为修改后的数据
					changeList.add(applicationAfter);
					// Stops at the first match, so each entry of the copy adds at most one row.
					break;
				}
			}
		}
		return changeList;
	}
	
	/**
	 * 直接修改软件状态
	 * @param context
	 * @param changeApps
	 * @return
	 */
	private int updateStatus(Context context, List<ApplicationInfo> changeApps){
		// Passes the changed rows and the current bindId to the DAO and returns how many rows it
		// reports as updated.
		SoftwareManageDao softwareManageDao = new SoftwareManageDao(context);
		
		int updateCount = softwareManageDao.updateApplicationApprovedBySerialNum(changeApps, LibConstantSharedPreference.getBindId(context));
		
		return updateCount;
	}
	
	/**
	 * 克隆list
	 * @param list
	 * @return
	 */
	private List<ApplicationInfo> cloneList(List<ApplicationInfo> list){
		// Entries whose clone throws are left out of the copy, so they can never appear in the
		// change list.
		List<ApplicationInfo> listClone = new ArrayList<ApplicationInfo>();
		Iterator<ApplicationInfo> it = list.iterator();
		while(it.hasNext()){
			ApplicationInfo application = it.next();
			try {
				ApplicationInfo applicationClone = application.clone();
				listClone.add(applicationClone);
			} catch (CloneNotSupportedException e) {
				// The failure is only printed; the loop continues with the next entry.
				e.printStackTrace();
			}
		}
		return listClone;
	}
	
	/**
	 * 获取系统默认桌面软件
	 * @param context
	 * @return
	 */
	private String getSystemLauncherPkg(Context context){
	    // Lists activities that handle the home intent, the same query the system uses to find
	    // launchers.
	    Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_HOME);
	    
	    List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
	    if(resolveInfoList != null && !resolveInfoList.isEmpty()){
	    	PackageManager pm = context.getPackageManager();
	    	// The first element of getDefaultHome is taken as the chosen launcher package; when it
	    	// is non-null, every other candidate is skipped.
	    	String defaultPkg = ChildCommonUtil.getDefaultHome(context)[0];
	        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
	      
	        while (iterator.hasNext()){
	            ResolveInfo resolveInfo = iterator.next();
	            String packageName = null;
	            try {
	            	packageName = resolveInfo.activityInfo.packageName;
	            	// 自己应用排除
	            	if(context.getPackageName().equals(packageName) || (defaultPkg != null && !packageName.equals(defaultPkg))){
	            		continue;
	            	}
	            	// GET_UNINSTALLED_PACKAGES lets the lookup also see packages that are
	            	// uninstalled but still have data kept.
	            	android.content.pm.ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
					if(appInfo != null){
						boolean isSystem = ApplicationManageUtil.isSystemApp(appInfo);
						// The default home app (with none chosen, the first remaining one) wins if
						// it is either a non-system app or a system app that has not been updated.
						// Updated system apps are passed over.
						if(!isSystem){
							// 找到当前系统设置的默认桌面应用，非系统应用，返回
							return packageName;
						}else{
							// 是否是系统内置更新的系统应用
							if(!ApplicationManageUtil.isSystemUpdateApp(appInfo)){
							// 找到当前系统设置的默认桌面应用，非系统更新应用，返回
								return packageName;
							}
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					// A package that cannot be looked up is skipped and the loop moves to the next
					// candidate.
					e.printStackTrace();
				}
	        }
	    }
	    // Null when no candidate qualifies; the caller then adds nothing to the allow set.
	    return null;
	}
	
	/**
	 * 记录已确认过审核失败的应用列表
	 * */
	public void recordConfirmAuditSoft(Context context, List<ApplicationInfo> applicationList){
		// Keeps a comma-terminated list of package names in preferences, appending to the stored
		// value, for example a, then a,b, after a second call.
		String confirmAuditApps = ChildConstantSharedPreference.getConfirmAuditAppList(context);
		StringBuilder confirmAuditAppBuilder = new StringBuilder(confirmAuditApps);
		for(ApplicationInfo application : applicationList){
			// 审核状态为2，并且未包含在confirmAuditApps的应用进行累加
			if(application.reviewStatus == SoftwareManageSysnch.audit && !confirmAuditAppBuilder.toString().contains(application.iconPackage)){
				// Only apps whose status is audit are recorded, each followed by a comma; a name
				// already present in the text is not added again.
				confirmAuditAppBuilder.append(application.iconPackage);
				confirmAuditAppBuilder.append(",");
			}
		}
		// The whole rebuilt string replaces the stored value, even when nothing was appended.
		ChildConstantSharedPreference.setConfirmAuditAppList(context, confirmAuditAppBuilder.toString());
	}
}
