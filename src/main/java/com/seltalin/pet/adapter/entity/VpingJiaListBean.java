/*
 * Holds one row of seventeen values as a mutable, serializable bean, set through the all-arguments
 * constructor or setters and read back by getters. Every getter returns its field unchanged, with
 * no null defaults. Unset Integer, String and Date values therefore come back as null, and callers
 * must check before unboxing or calling String methods.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization relies on a computed serialVersionUID because none is declared. Changing the field
 * list breaks reading instances serialized before the change.
 */
public class VpingJiaListBean implements Serializable {
    private Integer fid;
    private Integer orderid;
    private Integer selluserid;
    private String sellname;
    private Integer tuoyunrenid;
    private String tuoyuanrenname;
    private String classes;
    private String type;
    private Integer count;
    private String pingyusell;
    private Integer score;
    private Integer taiduscore;
    private Integer suduscore;
    private Date datesell;
    private String pingyubuy;
    private Date datebuy;
    private Integer shenhe;

    public VpingJiaListBean() {
    }

    /**
     * Arguments map to fields by position only. The three adjacent Integer scores, and the Integer
     * ids on either side of sellname, can be swapped without a compile error. Date arguments are
     * kept by reference rather than copied.
     */
    public VpingJiaListBean(Integer fid, Integer orderid, Integer selluserid, String sellname, Integer tuoyunrenid, String tuoyuanrenname, String classes, String type, Integer count, String pingyusell, Integer score, Integer taiduscore, Integer suduscore, Date datesell, String pingyubuy, Date datebuy, Integer shenhe) {
        this.fid = fid;
        this.orderid = orderid;
        this.selluserid = selluserid;
        this.sellname = sellname;
        this.tuoyunrenid = tuoyunrenid;
        this.tuoyuanrenname = tuoyuanrenname;
        this.classes = classes;
        this.type = type;
        this.count = count;
        this.pingyusell = pingyusell;
        this.score = score;
        this.taiduscore = taiduscore;
        this.suduscore = suduscore;
        this.datesell = datesell;
        this.pingyubuy = pingyubuy;
        this.datebuy = datebuy;
        this.shenhe = shenhe;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public Integer getOrderid() {
        return orderid;
    }

    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }

    public Integer getSelluserid() {
        return selluserid;
    }

    public void setSelluserid(Integer selluserid) {
        this.selluserid = selluserid;
    }

    public String getSellname() {
        return sellname;
    }

    public void setSellname(String sellname) {
        this.sellname = sellname;
    }

    public Integer getTuoyunrenid() {
        return tuoyunrenid;
    }

    public void setTuoyunrenid(Integer tuoyunrenid) {
        this.tuoyunrenid = tuoyunrenid;
    }

    public String getTuoyuanrenname() {
        return tuoyuanrenname;
    }

    public void setTuoyuanrenname(String tuoyuanrenname) {
        this.tuoyuanrenname = tuoyuanrenname;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCount() {
        // Returns null when unset, and the setter accepts 0 or negative counts without complaint.
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getPingyusell() {
        return pingyusell;
    }

    public void setPingyusell(String pingyusell) {
        this.pingyusell = pingyusell;
    }

    public Integer getScore() {
        // No range is enforced on the three scores. setScore, setTaiduscore and setSuduscore store
        // any Integer, including null or negatives, and nothing here derives one score from the
        // others.
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getTaiduscore() {
        return taiduscore;
    }

    public void setTaiduscore(Integer taiduscore) {
        this.taiduscore = taiduscore;
    }

    public Integer getSuduscore() {
        return suduscore;
    }

    public void setSuduscore(Integer suduscore) {
        this.suduscore = suduscore;
    }

    public Date getDatesell() {
        return datesell;
    }

    public void setDatesell(Date datesell) {
        this.datesell = datesell;
    }

    /**
     * Returns null when no text was set, unlike the String getters in the other beans here that
     * default to "".
     */
    public String getPingyubuy() {
        return pingyubuy;
    }

    public void setPingyubuy(String pingyubuy) {
        this.pingyubuy = pingyubuy;
    }

    public Date getDatebuy() {
        return datebuy;
    }

    public void setDatebuy(Date datebuy) {
        this.datebuy = datebuy;
    }

    public Integer getShenhe() {
        // Returns null when unset, so a comparison like getShenhe() == 1 unboxes the value and
        // throws NullPointerException on an unset bean. Use equals or a null check instead.
        return shenhe;
    }

    public void setShenhe(Integer shenhe) {
        this.shenhe = shenhe;
    }
}
