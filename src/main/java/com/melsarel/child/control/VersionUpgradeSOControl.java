/*
 * Asks the server whether a newer push library is available, and returns its download entity only
 * when the server flags it for upgrade.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.child.entity.VersionUpgradeSoEntity;
import com.melsarel.child.factory.VersionUpgradeSOFactory;
import com.melsarel.child.service.push.PushEngine;

import java.util.Map;

/**
 * Description：pushSo升级控制接口
 */
public class VersionUpgradeSOControl {
	public static final int FLAG_VERSIOIN_UPGRADE = 1;

	/**
	 * 获取pushSO升级文件路径
	 * @return
	 */
	public VersionUpgradeSoEntity getVersionUpgradeSOPath(Context context){
		VersionUpgradeSOFactory soFactory = new VersionUpgradeSOFactory();
		// Sends the library file name and the version reported by PushEngine. A failed call, a
		// null entity or any upgrade flag other than 1 yields null.
		Map<String,Object> dataMap = soFactory.versionUpgrade(context, "libmsgpush.so", PushEngine.version());
		if(RetStatus.isAccessServiceSucess(dataMap)){
			VersionUpgradeSoEntity soEntity = (VersionUpgradeSoEntity) dataMap.get("entity");
			if(soEntity!=null&&soEntity.getUpgradeFlag()==FLAG_VERSIOIN_UPGRADE){
				 return soEntity;
			}
		}
		return null;
	}
	/**
	 * Builds a fixed entity with upgrade flag 1 without contacting the server.
	 */
	private VersionUpgradeSoEntity getTestEntity(){
		VersionUpgradeSoEntity soEntity= new VersionUpgradeSoEntity();
		soEntity.setUpdatePath("http://203.0.113.10:8080/test/androidso/libmsgpush.so");
		soEntity.setVersion("1.0.0.9");
		soEntity.setUpgradeFlag(1);
		soEntity.setMd5("6262ace735b1af5a8e8fc4d938077e4d");
		return soEntity;
	}
}
