// Stand-in for the Junhai SDK's order: what pay() gets, listed by toString.
package com.junhai.sdk.bean;

public class PayInfo {

	private String productDescribe, productId, junhaiProductId, productName, orderId, rate, notifyUrl, amount, count, currencyCode;
	private RoleInfo roleInfo;

	public void setProductDescribe(String productDescribe) {
		this.productDescribe = productDescribe;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setJunhaiProductId(String junhaiProductId) {
		this.junhaiProductId = junhaiProductId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setRoleInfo(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
	}

	@Override
	public String toString() {
		return "PayInfo{orderId=" + orderId + ", productId=" + productId + ", junhaiProductId=" + junhaiProductId + ", productName=" + productName
				+ ", productDescribe=" + productDescribe + ", amount=" + amount + ", count=" + count + ", rate=" + rate + ", currencyCode=" + currencyCode
				+ ", notifyUrl=" + notifyUrl + ", roleInfo=" + roleInfo + "}";
	}
}
