/*
 * Serializable holder for one fpricelistid row, with Integer frequestid and fuserid, a price,
 * notes, fstatus and frefuse_reson. Only fcreatedate is a Date. The other time-like fields are
 * plain Strings stored exactly as given, so their format is whatever the caller supplies. No
 * getter substitutes a default, so unset fields read back as null.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

public class PriceListBean implements Serializable {

    private Integer fpricelistid;
    private Integer frequestid;
    private Integer fuserid;
    /**
     * A boxed Integer, so only whole-number amounts fit; unboxing a null read into int throws
     * NullPointerException.
     */
    private Integer fprice;
    private String fpricenote;

    private Date fcreatedate;

    /**
     * Kept as Strings, so nothing here parses them; sorting or comparing them compares text, not
     * time.
     */
    private String fgetdate;
    private String fputdate;
    private String ffangshi;
    private String fpaytime;
    private String fnote;
    private Integer fstatus;
    private String frefuse_reson;


    public Integer getFpricelistid() {
        return fpricelistid;
    }

    public void setFpricelistid(Integer fpricelistid) {
        this.fpricelistid = fpricelistid;
    }

    public Integer getFrequestid() {
        return frequestid;
    }

    public void setFrequestid(Integer frequestid) {
        this.frequestid = frequestid;
    }

    public Integer getFuserid() {
        return fuserid;
    }

    public void setFuserid(Integer fuserid) {
        this.fuserid = fuserid;
    }

    /**
     * Returns the stored Integer unchanged, including null.
     */
    public Integer getFprice() {
        return fprice;
    }

    public void setFprice(Integer fprice) {
        this.fprice = fprice;
    }

    public String getFpricenote() {
        return fpricenote;
    }

    public void setFpricenote(String fpricenote) {
        this.fpricenote = fpricenote;
    }

    public Date getFcreatedate() {
        return fcreatedate;
    }

    public void setFcreatedate(Date fcreatedate) {
        this.fcreatedate = fcreatedate;
    }

    public String getFgetdate() {
        return fgetdate;
    }

    public void setFgetdate(String fgetdate) {
        this.fgetdate = fgetdate;
    }

    public String getFpaytime() {
        return fpaytime;
    }

    public void setFpaytime(String fpaytime) {
        this.fpaytime = fpaytime;
    }

    public String getFputdate() {
        return fputdate;
    }

    public void setFputdate(String fputdate) {
        this.fputdate = fputdate;
    }

    public String getFfangshi() {
        return ffangshi;
    }

    public void setFfangshi(String ffangshi) {
        this.ffangshi = ffangshi;
    }

    public String getFnote() {
        return fnote;
    }

    public void setFnote(String fnote) {
        this.fnote = fnote;
    }

    public Integer getFstatus() {
        return fstatus;
    }

    public void setFstatus(Integer fstatus) {
        this.fstatus = fstatus;
    }

    public String getFrefuse_reson() {
        return frefuse_reson;
    }

    public void setFrefuse_reson(String frefuse_reson) {
        this.frefuse_reson = frefuse_reson;
    }

    /**
     * The thirteen arguments are positional and follow field order, where fputdate comes before
     * ffangshi and fpaytime. Because most of them are Strings, passing them out of order still
     * compiles and silently fills the wrong fields.
     */
    public PriceListBean(Integer fpricelistid, Integer frequestid, Integer fuserid, Integer fprice, String fpricenote, Date fcreatedate, String fgetdate, String fputdate, String ffangshi, String fpaytime, String fnote, Integer fstatus, String frefuse_reson) {
        this.fpricelistid = fpricelistid;
        this.frequestid = frequestid;
        this.fuserid = fuserid;
        this.fprice = fprice;
        this.fpricenote = fpricenote;
        this.fcreatedate = fcreatedate;
        this.fgetdate = fgetdate;
        this.fputdate = fputdate;
        this.ffangshi = ffangshi;
        this.fpaytime = fpaytime;
        this.fnote = fnote;
        this.fstatus = fstatus;
        this.frefuse_reson = frefuse_reson;
    }

    /**
     * Every field starts null.
     */
    public PriceListBean() {
    }

    @Override
    public String toString() {
        // Returns an empty string.
        return "";
    }
}
