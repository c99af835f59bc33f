/*
 * Plain serializable holder of ten fields: Integers, two Strings and two Dates. There is no
 * defaulting or validation, so every getter returns exactly what was last set, including null.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization works because every field type here (Integer, String, Date) is itself
 * serializable; a field of a non-serializable type would make writing an instance throw
 * NotSerializableException.
 */
public class PingJiaBean implements Serializable{

    private Integer id;
    private Integer orderid;
    private String pingyusell;
    /**
     * The numeric fields are boxed, so an unset value is null, and unboxing it, as in int s =
     * getScore(), throws NullPointerException.
     */
    private Integer score;
    private Integer taidu;
    private Integer sudu;

    private Date datesell;
    private String pingyubuy;
    private Date datebuy;

    private Integer shenhe;

    /**
     * Arguments are positional; several Integer parameters sit side by side, so swapping two of
     * them still compiles and silently stores values in the wrong fields.
     */
    public PingJiaBean(Integer id, Integer orderid, String pingyusell, Integer score, Integer taidu, Integer sudu, Date datesell, String pingyubuy, Date datebuy, Integer shenhe) {
        this.id = id;
        this.orderid = orderid;
        this.pingyusell = pingyusell;
        this.score = score;
        this.taidu = taidu;
        this.sudu = sudu;
        this.datesell = datesell;
        this.pingyubuy = pingyubuy;
        this.datebuy = datebuy;
        this.shenhe = shenhe;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public PingJiaBean() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrderid() {
        return orderid;
    }

    public void setOrderid(Integer orderid) {
        this.orderid = orderid;
    }

    public String getPingyusell() {
        return pingyusell;
    }

    public void setPingyusell(String pingyusell) {
        this.pingyusell = pingyusell;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getTaidu() {
        return taidu;
    }

    public void setTaidu(Integer taidu) {
        this.taidu = taidu;
    }

    public Integer getSudu() {
        return sudu;
    }

    public void setSudu(Integer sudu) {
        this.sudu = sudu;
    }

    public Date getDatesell() {
        return datesell;
    }

    public void setDatesell(Date datesell) {
        this.datesell = datesell;
    }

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
        return shenhe;
    }

    public void setShenhe(Integer shenhe) {
        this.shenhe = shenhe;
    }

    @Override
    public String toString() {
        // Returns an empty string rather than any field values.
        return "";
    }
}
