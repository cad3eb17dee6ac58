package com.melsarel.library.entity;

import java.util.ArrayList;

/**
 * 可订购的套餐及其价格列表
 */
public class OrderListEntity {

	private int packageId;
	private String packageName;
	private String remark;
	private int enabled;
	private int packageType;
	private ArrayList<OrderPriceEntity> orderPriceList;

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	public ArrayList<OrderPriceEntity> getOrderPriceList() {
		return orderPriceList;
	}

	public void setOrderPriceList(ArrayList<OrderPriceEntity> orderPriceList) {
		this.orderPriceList = orderPriceList;
	}

}
