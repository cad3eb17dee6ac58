package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资费订单详情，字段的 JSON 名与提交订单的参数名一致
 */
public class FareOrderDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("order_user")
	private String orderUser;
	@SerializedName("order_id")
	private String orderId;
	@SerializedName("order_time")
	private String orderTime;
	@SerializedName("package_id")
	private int fareId;
	@SerializedName(value = "order_amount", alternate = { "amount" })
	private float orderAmount;
	@SerializedName("amount_unit")
	private int amountUnit;
	@SerializedName("order_status")
	private int orderStatus;
	@SerializedName("payment_type")
	private String paymentType;
	@SerializedName("trade_no")
	private String tradeNo;
	@SerializedName("trade_buyer")
	private String tradeBuyer;
	@SerializedName(value = "exp_time", alternate = { "end_time" })
	private String expTime;
	@SerializedName("expand_pid")
	private int expandPid;
	@SerializedName(value = "meal_type", alternate = { "package_name" })
	private String fareMetaType;
	@SerializedName("remark")
	private String fareRemark;
	@SerializedName("valid_time")
	private int validTime;
	@SerializedName("time_unit")
	private int timeUnit;

	public String getOrderUser() {
		return orderUser;
	}

	public void setOrderUser(String orderUser) {
		this.orderUser = orderUser;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public int getFareId() {
		return fareId;
	}

	public void setFareId(int fareId) {
		this.fareId = fareId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public int getAmountUnit() {
		return amountUnit;
	}

	public void setAmountUnit(int amountUnit) {
		this.amountUnit = amountUnit;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getTradeBuyer() {
		return tradeBuyer;
	}

	public void setTradeBuyer(String tradeBuyer) {
		this.tradeBuyer = tradeBuyer;
	}

	public String getExpTime() {
		return expTime;
	}

	public void setExpTime(String expTime) {
		this.expTime = expTime;
	}

	public int getExpandPid() {
		return expandPid;
	}

	public void setExpandPid(int expandPid) {
		this.expandPid = expandPid;
	}

	public String getFareMetaType() {
		return fareMetaType;
	}

	public void setFareMetaType(String fareMetaType) {
		this.fareMetaType = fareMetaType;
	}

	public String getFareRemark() {
		return fareRemark;
	}

	public void setFareRemark(String fareRemark) {
		this.fareRemark = fareRemark;
	}

	public int getValidTime() {
		return validTime;
	}

	public void setValidTime(int validTime) {
		this.validTime = validTime;
	}

	public int getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(int timeUnit) {
		this.timeUnit = timeUnit;
	}

}
