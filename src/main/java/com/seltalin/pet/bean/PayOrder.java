/*
 * Carries a payment-platform order from a GETORDERPAY reply to the payment page.
 * OrderDetailFragment copies the reply into it field by field and passes it as a page argument,
 * which is why it must be Serializable.
 */
package com.seltalin.pet.bean;

import java.io.Serializable;

/**
 * A payment-platform order (CREATEORDERPAY / GETORDERPAY reply); handed to OrderPayFragment as "StruPay".
 */
public class PayOrder implements Serializable {
    private String payId;
    private String orderId;
    private String reallyPrice;
    private String payUrl;
    /**
     * isAuto and timeOut are boxed, so a value missing from the reply stays null instead of
     * becoming 0.
     */
    private Integer isAuto;
    private Integer timeOut;
    private String payType;
    /**
     * OrderDetailFragment never sets state; it reads the reply's state itself to decide whether to
     * open the payment page.
     */
    private int state;

    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getReallyPrice() { return reallyPrice; }
    public void setReallyPrice(String reallyPrice) { this.reallyPrice = reallyPrice; }
    public String getPayUrl() { return payUrl; }
    public void setPayUrl(String payUrl) { this.payUrl = payUrl; }
    public Integer getIsAuto() { return isAuto; }
    public void setIsAuto(Integer isAuto) { this.isAuto = isAuto; }
    public Integer getTimeOut() { return timeOut; }
    public void setTimeOut(Integer timeOut) { this.timeOut = timeOut; }
    public String getPayType() { return payType; }
    public void setPayType(String payType) { this.payType = payType; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
