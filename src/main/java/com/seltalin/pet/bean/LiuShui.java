package com.seltalin.pet.bean;

/**
 * Ledger row (流水) of a security-deposit payment: status 0 unpaid / 1 paid, paytype 1 WeChat / 2 Alipay,
 * orderid = payment-platform order id.
 */
public class LiuShui {
    private int status;
    private int paytype;
    private String orderid;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPaytype() { return paytype; }
    public void setPaytype(int paytype) { this.paytype = paytype; }
    public String getOrderid() { return orderid == null ? "" : orderid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
}
