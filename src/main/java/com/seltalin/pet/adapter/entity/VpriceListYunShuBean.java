/*
 * Serializable holder of one bid row joined with its request's fields. Every String getter turns
 * null into an empty string. The Date getters return null when the date is absent, and the int
 * fields are 0 when absent.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A transporter's own bid joined with its request (VPRICELISTBYUSERIDPAGE).
 * status: 0 待接受, 1 已接受, 2 已拒绝, 3 已付款; fcreatedate = request published, createdate = bid made.
 */
public class VpriceListYunShuBean implements Serializable {
    /**
     * Id of the request the bid belongs to, as opposed to any id of the bid itself, which this row
     * does not hold.
     */
    private int requestid;
    private String classes;
    private String type;
    private String name;
    private String begincity;
    private String endcity;
    /**
     * Int fields are plain whole numbers; no fraction of a price is kept.
     */
    private int count;
    private int pricelowest;
    private int countofprice;
    private Date fcreatedate;
    /**
     * The bid's own price, compared with the request-level figures above it.
     */
    private int price;
    /**
     * Any int is stored without checking, so values outside 0–3 reach the caller unchanged.
     */
    private int status;
    private Date createdate;

    public int getRequestid() { return requestid; }
    public void setRequestid(int requestid) { this.requestid = requestid; }
    /**
     * The null-to-empty rule covers only the five String fields; callers must still handle null
     * for both Dates.
     */
    public String getClasses() { return classes == null ? "" : classes; }
    public void setClasses(String classes) { this.classes = classes; }
    public String getType() { return type == null ? "" : type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name == null ? "" : name; }
    public void setName(String name) { this.name = name; }
    public String getBegincity() { return begincity == null ? "" : begincity; }
    public void setBegincity(String begincity) { this.begincity = begincity; }
    public String getEndcity() { return endcity == null ? "" : endcity; }
    public void setEndcity(String endcity) { this.endcity = endcity; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getPricelowest() { return pricelowest; }
    public void setPricelowest(int pricelowest) { this.pricelowest = pricelowest; }
    public int getCountofprice() { return countofprice; }
    public void setCountofprice(int countofprice) { this.countofprice = countofprice; }
    /**
     * May be null when the reply carries no publish time.
     */
    public Date getFcreatedate() { return fcreatedate; }
    public void setFcreatedate(Date fcreatedate) { this.fcreatedate = fcreatedate; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /**
     * Time of the bid, kept separate from the request's fcreatedate.
     */
    public Date getCreatedate() { return createdate; }
    public void setCreatedate(Date createdate) { this.createdate = createdate; }
}
