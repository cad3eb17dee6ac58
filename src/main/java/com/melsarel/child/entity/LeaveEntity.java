package com.melsarel.child.entity;

import com.melsarel.base.utils.database.AbstractBaseModel;
import com.melsarel.base.utils.database.PrimaryKey;

/**
 * 请假时间段（LeaveDao）：开始、结束时间为 yyyy-MM-dd HH:mm:ss，enable 为 1 时生效。
 */
public class LeaveEntity extends AbstractBaseModel {

	private static final long serialVersionUID = 1L;

	@PrimaryKey
	private int id;
	private int serviceId;
	private String remark;
	private String beginDatetime;
	private String endDatetime;
	private int enable;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBeginDatetime() {
		return beginDatetime;
	}

	public void setBeginDatetime(String beginDatetime) {
		this.beginDatetime = beginDatetime;
	}

	public String getEndDatetime() {
		return endDatetime;
	}

	public void setEndDatetime(String endDatetime) {
		this.endDatetime = endDatetime;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
