/*
 * Application object that keeps a static reference to itself, caches the
 * CustomMachineUtil.isLwMachine result, registers a connectivity-change receiver for version
 * upgrade checks and calls getInstance on the two strategy classes at startup. On termination it
 * shuts down the file-log thread pool and unregisters that receiver.
 */
package com.melsarel.child;

import android.content.IntentFilter;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.child.strategy.NetStateStrategy;
import com.melsarel.child.strategy.TimeStrategy;
import com.melsarel.library.LibApplication;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.version.upgrade.VersionUpgradeNetReceiver;

public class ChildApplication extends LibApplication {
    private static ChildApplication childApplication;
    private boolean isLwMachine;// 是否是乐屋一体机
    private boolean bootCompleted;
	/**
	 * 网络监听，用于检测更新接口
	 */
	private VersionUpgradeNetReceiver versionUpgradeNetReceiver;

	public boolean isLwMachine() {
		return isLwMachine;
	}

	public void setLwMachine(boolean isLwMachine) {
		this.isLwMachine = isLwMachine;
	}

	public boolean isBootCompleted() {
		return bootCompleted;
	}

	public void setBootCompleted(boolean bootCompleted) {
		this.bootCompleted = bootCompleted;
	}

	@Override
	public void onCreate() {
        super.onCreate();
        // getChildApplication returns null until this assignment runs.
        childApplication = this;
        //增加版本升级接口
        addNetworkChangeOfVersionUpgrade();
        setLwMachine(CustomMachineUtil.isLwMachine(this));
        NetStateStrategy.getInstance();
        TimeStrategy.getInstance();
	}

    public static ChildApplication getChildApplication() {
        return childApplication;
    }
    /**
	 * 网络监听，用于检测更新接口
	 */
	private void addNetworkChangeOfVersionUpgrade() {
        versionUpgradeNetReceiver = new VersionUpgradeNetReceiver();
        IntentFilter intentFilter  = new IntentFilter();
        // The receiver is kept in a field so onTerminate can unregister it.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(versionUpgradeNetReceiver, intentFilter);
    }

	@Override
	public void onTerminate() {
		// The shutdown sits in try so that a failure there still lets finally unregister the
		// receiver and call super.
		try {
			//关闭文件日志线程池
			FileUtil.FileLogUtil.getInstant().shutdownAndAwaitTermination();
		}catch (Exception e){
			e.printStackTrace();
		}
		finally {
			if(versionUpgradeNetReceiver != null){
				unregisterReceiver(versionUpgradeNetReceiver);
			}
			super.onTerminate();
		}


	}
}
