/*
 * Holds one record of twenty values as a mutable, serializable bean, filled either through the
 * no-argument constructor and setters or through the all-arguments constructor, and read back by
 * getters. Nine of the String getters replace a null field with an empty string and write it back,
 * so the first read changes the object's state. The Integer and Date getters and getBak1 return
 * null unchanged. Nothing is validated or copied, so callers share the Date objects they pass in.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to deserialize.
 */
public class TuiKuanBean implements Serializable {
    private Integer id;
    private Integer orderid;
    private String petstatus;
    private String reson;
    private Integer money;
    private String note;
    private String pic1;
    private String pic2;
    private String pic3;
    private Date huozhu_date;
    private Integer yunshuren_action;
    private String yunshuren_note;
    private Date yunshuren_date;
    private String yunshuren_pic1;
    private String yunshuren_pic2;
    private String yunshuren_pic3;
    private Integer shenhe;
    private Date shenhe_date;
    private String bak1;
    private String bak2;

    public TuiKuanBean() {
    }

    /**
     * Arguments are assigned to fields purely by position. Runs of same-typed parameters, such as
     * pic1 to pic3, yunshuren_pic1 to yunshuren_pic3, and bak1 with bak2, mean a swapped pair
     * still compiles and silently lands in the wrong field.
     */
    public TuiKuanBean(Integer id, Integer orderid, String petstatus, String reson, Integer money, String note, String pic1, String pic2, String pic3, Date huozhu_date, Integer yunshuren_action, String yunshuren_note, Date yunshuren_date, String yunshuren_pic1, String yunshuren_pic2, String yunshuren_pic3, Integer shenhe, Date shenhe_date, String bak1, String bak2) {
        this.id = id;
        this.orderid = orderid;
        this.petstatus = petstatus;
        this.reson = reson;
        this.money = money;
        this.note = note;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.huozhu_date = huozhu_date;
        this.yunshuren_action = yunshuren_action;
        this.yunshuren_note = yunshuren_note;
        this.yunshuren_date = yunshuren_date;
        this.yunshuren_pic1 = yunshuren_pic1;
        this.yunshuren_pic2 = yunshuren_pic2;
        this.yunshuren_pic3 = yunshuren_pic3;
        this.shenhe = shenhe;
        this.shenhe_date = shenhe_date;
        this.bak1 = bak1;
        this.bak2 = bak2;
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

    public String getPetstatus() {
        // Null becomes "" and is stored in the field, so after one call the field is no longer
        // null even though setPetstatus was never used. Calling setPetstatus(null) restores null
        // only until the next read.
        if (petstatus == null) petstatus = "";
        return petstatus;
    }

    public void setPetstatus(String petstatus) {
        this.petstatus = petstatus;
    }

    public String getReson() {
        if (reson == null) reson = "";
        return reson;
    }

    public void setReson(String reson) {
        this.reson = reson;
    }

    /**
     * Unlike the String getters, this returns null when unset, so unboxing it, as in int m =
     * bean.getMoney(), throws NullPointerException.
     */
    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getNote() {
        if (note == null) note = "";
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPic1() {
        // Each of the three pic getters applies the null-to-"" rule on its own. pic1 can already
        // hold "" while pic3 still holds null because it has never been read.
        if (pic1 == null) pic1 = "";
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        if (pic2 == null) pic2 = "";
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        if (pic3 == null) pic3 = "";
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public Date getHuozhu_date() {
        return huozhu_date;
    }

    public void setHuozhu_date(Date huozhu_date) {
        this.huozhu_date = huozhu_date;
    }

    /**
     * Returns null when unset. The setter below stores any Integer, negatives included, with no
     * check against a set of allowed codes.
     */
    public Integer getYunshuren_action() {
        return yunshuren_action;
    }

    public void setYunshuren_action(Integer yunshuren_action) {
        this.yunshuren_action = yunshuren_action;
    }

    public String getYunshuren_note() {
        if (yunshuren_note == null) yunshuren_note = "";
        return yunshuren_note;
    }

    public void setYunshuren_note(String yunshuren_note) {
        this.yunshuren_note = yunshuren_note;
    }

    public Date getYunshuren_date() {
        return yunshuren_date;
    }

    public void setYunshuren_date(Date yunshuren_date) {
        this.yunshuren_date = yunshuren_date;
    }

    public String getYunshuren_pic1() {
        if (yunshuren_pic1 == null) yunshuren_pic1 = "";
        return yunshuren_pic1;
    }

    public void setYunshuren_pic1(String yunshuren_pic1) {
        this.yunshuren_pic1 = yunshuren_pic1;
    }

    public String getYunshuren_pic2() {
        if (yunshuren_pic2 == null) yunshuren_pic2 = "";
        return yunshuren_pic2;
    }

    public void setYunshuren_pic2(String yunshuren_pic2) {
        this.yunshuren_pic2 = yunshuren_pic2;
    }

    public String getYunshuren_pic3() {
        if (yunshuren_pic3 == null) yunshuren_pic3 = "";
        return yunshuren_pic3;
    }

    public void setYunshuren_pic3(String yunshuren_pic3) {
        this.yunshuren_pic3 = yunshuren_pic3;
    }

    /**
     * Same as the other Integer getters: null is returned as null, so compare through equals or
     * guard before unboxing.
     */
    public Integer getShenhe() {
        return shenhe;
    }

    public void setShenhe(Integer shenhe) {
        this.shenhe = shenhe;
    }

    public Date getShenhe_date() {
        return shenhe_date;
    }

    public void setShenhe_date(Date shenhe_date) {
        this.shenhe_date = shenhe_date;
    }

    public String getBak1() {
        // Returns the field as is, null included, unlike getBak2 below, which turns null into "".
        // Code that treats both the same way must check bak1 for null.
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        // Same write-back as getPetstatus: after this call the field holds "" rather than null.
        if (bak2 == null) bak2 = "";
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }
}
