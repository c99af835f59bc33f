/*
 * Serializable holder of nineteen fields that share names with RequestBean and add fpricenew and
 * fpriceavg; setters store values without trimming. fname, fendcity and fpic1 to fpic3 turn null
 * into "", fcountofprice turns null into 0, and fpricelowest is forced to at least 0, with each
 * default written back into the field. Other getters, including fbegincity and fpricehighest,
 * return stored values unchanged.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

public class RequestListBean implements Serializable {
    private Integer frequestid;
    private String fname;
    private String fclasses;
    private String ftype;
    private String fbegincity;
    private String fendcity;
    private Date fcreatedate;
    private Date fenddate;
    private Integer fcountofprice;
    private Integer fcount;
    private Integer fpricelowest;
    private Integer fpricehighest;
    private Integer fpricenew;
    private Integer fpriceavg;
    private Integer fclick;
    private String fpic1;
    private String fpic2;
    private String fpic3;
    private Integer fstatus;

    public Integer getFrequestid() {
        return frequestid;
    }

    public void setFrequestid(Integer frequestid) {
        this.frequestid = frequestid;
    }

    public String getFname() {
        // The "" is stored, so reading changes the object; fbegincity has no such default and may
        // still return null.
        if (fname == null) {
            fname = "";
        }
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFclasses() {
        return fclasses;
    }

    public void setFclasses(String fclasses) {
        this.fclasses = fclasses;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getFbegincity() {
        return fbegincity;
    }

    public void setFbegincity(String fbegincity) {
        this.fbegincity = fbegincity;
    }

    public String getFendcity() {
        if (fendcity == null) {
            fendcity = "";
        }
        return fendcity;
    }

    public void setFendcity(String fendcity) {
        this.fendcity = fendcity;
    }

    public Date getFcreatedate() {
        return fcreatedate;
    }

    public void setFcreatedate(Date fcreatedate) {
        this.fcreatedate = fcreatedate;
    }

    public Date getFenddate() {
        return fenddate;
    }

    public void setFenddate(Date fenddate) {
        this.fenddate = fenddate;
    }

    public Integer getFcountofprice() {
        // Null becomes 0 and is stored, so later reads and the serialized form both see 0 rather
        // than null.
        if (fcountofprice == null) {
            fcountofprice = 0;
        }
        return fcountofprice;
    }

    public void setFcountofprice(Integer fcountofprice) {
        this.fcountofprice = fcountofprice;
    }

    public Integer getFcount() {
        return fcount;
    }

    public void setFcount(Integer fcount) {
        this.fcount = fcount;
    }

    public Integer getFpricelowest() {
        // Two steps clamp the value: null gives 0, and a negative such as -5 is overwritten with
        // 0. This getter therefore never returns below 0, while a positive 30 passes through
        // unchanged.
        if (this.fpricelowest==null){
            fpricelowest=0;
        }
        // Runs after the null check, so unboxing in this comparison cannot throw.
        if (this.fpricelowest<0){
            this.fpricelowest=0;
        }
        return fpricelowest;
    }

    public void setFpricelowest(Integer fpricelowest) {
        this.fpricelowest = fpricelowest;
    }

    public Integer getFpricehighest() {
        // No clamp here: -5 set through the setter reads back as -5, and null reads back as null;
        // fpricenew and fpriceavg behave the same way.
        return fpricehighest;
    }

    public void setFpricehighest(Integer fpricehighest) {
        this.fpricehighest = fpricehighest;
    }

    public Integer getFpricenew() {
        return fpricenew;
    }

    public void setFpricenew(Integer fpricenew) {
        this.fpricenew = fpricenew;
    }

    public Integer getFpriceavg() {
        return fpriceavg;
    }

    public void setFpriceavg(Integer fpriceavg) {
        this.fpriceavg = fpriceavg;
    }

    public Integer getFclick() {
        return fclick;
    }

    public void setFclick(Integer fclick) {
        this.fclick = fclick;
    }

    public String getFpic1() {
        // Same null-to-"" write-back as fname, repeated for fpic2 and fpic3.
        if (fpic1 == null) {
            fpic1="";
        }
        return fpic1;
    }

    public void setFpic1(String fpic1) {
        this.fpic1 = fpic1;
    }

    public String getFpic2() {
        if (fpic2 == null) {
            fpic2="";
        }
        return fpic2;
    }

    public void setFpic2(String fpic2) {
        this.fpic2 = fpic2;
    }

    public String getFpic3() {
        if (fpic3 == null) {
            fpic3="";
        }
        return fpic3;
    }

    public void setFpic3(String fpic3) {
        this.fpic3 = fpic3;
    }

    public Integer getFstatus() {
        return fstatus;
    }

    public void setFstatus(Integer fstatus) {
        this.fstatus = fstatus;
    }

    /**
     * Arguments are positional and follow field order. The values are stored raw, so a null or
     * negative fpricelowest is corrected only when getFpricelowest is first called.
     */
    public RequestListBean(Integer frequestid, String fname, String fclasses, String ftype, String fbegincity, String fendcity, Date fcreatedate, Date fenddate, Integer fcountofprice, Integer fcount, Integer fpricelowest, Integer fpricehighest, Integer fpricenew, Integer fpriceavg, Integer fclick, String fpic1, String fpic2, String fpic3, Integer fstatus) {
        this.frequestid = frequestid;
        this.fname = fname;
        this.fclasses = fclasses;
        this.ftype = ftype;
        this.fbegincity = fbegincity;
        this.fendcity = fendcity;
        this.fcreatedate = fcreatedate;
        this.fenddate = fenddate;
        this.fcountofprice = fcountofprice;
        this.fcount = fcount;
        this.fpricelowest = fpricelowest;
        this.fpricehighest = fpricehighest;
        this.fpricenew = fpricenew;
        this.fpriceavg = fpriceavg;
        this.fclick = fclick;
        this.fpic1 = fpic1;
        this.fpic2 = fpic2;
        this.fpic3 = fpic3;
        this.fstatus = fstatus;
    }

    /**
     * Every field starts null, so the defaulting getters return "" or 0 and the rest return null.
     */
    public RequestListBean() {
    }

    @Override
    public String toString() {
        // Returns an empty string.
        return "";
    }
}
