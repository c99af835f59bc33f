/*
 * Carries one flat row of forty-five order-related values as a mutable, serializable bean, filled
 * by the all-arguments constructor or by setters. Five Integer amount getters return 0 instead of
 * null, and six contact and name String getters return "" instead of null; each stores that
 * default back into its field on first read. Every other getter returns the raw value. fpricereal
 * is a primitive float, so it starts at 0.0f rather than null, and toString is overridden to yield
 * an empty string.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the exact field list. Adding,
 * removing or retyping any of the forty-five fields makes earlier serialized instances unreadable.
 */
public class ViewOrderBean implements Serializable {
    private Integer fid;
    private String forderid;
    private Date fcreatedate;
    private Integer fpriceall;
    private Integer fpricedingjin;
    private Integer fpricesucc;
    /**
     * This field is a primitive float, unlike the Integer price fields. It cannot be null,
     * defaults to 0.0f, and keeps only about seven significant digits, so 12345678.9f is stored as
     * 12345679.0.
     */
    private float fpricereal;
    private Integer fpaytype;
    private Integer fweikuan;
    private Date fpaydate;
    private Date ftihuodate;
    private Date fdaodadate;
    private Date fdaodaokdate;
    private Date fpingjia1date;
    private Date fpingjia2date;
    private Integer fstatus;
    private String fnote;
    private Integer fpricelistid;
    private Integer fprice;
    private String fpricenote;
    /**
     * fgetdate, fputdate and fpaytime are plain Strings, while the other time fields are Date.
     * Nothing here parses or checks them, so empty or malformed text is kept exactly as given.
     */
    private String fgetdate;
    private String fputdate;
    private String ffangshi;
    private String fpaytime;
    private Integer frequestid;
    private String fclasses;
    private String ftype;
    private String fname;
    private String fbegincity;
    private String fendcity;
    private String fbeginadd;
    private String fendadd;
    private Integer fcount;
    private String fweigh;
    private String fcertificate;
    private String fliaison;
    private String fliaisontel;
    private String fshouhuoren;
    private String fshouhuorentel;
    private Integer fuserid;
    private String fsellusername;
    private String fbaojianote;
    private String frequestnote;
    private Integer fbaojiauserid;
    private String fbuyusername;

    public ViewOrderBean() {
    }

    /**
     * Forty-five arguments are assigned purely by position. Runs of same-typed parameters, such as
     * the six Date values from fpaydate to fpingjia2date and the seven Strings from fclasses to
     * fendadd, let a swapped pair compile unnoticed. Date arguments are stored by reference, so a
     * caller that later mutates its Date also changes this bean.
     */
    public ViewOrderBean(Integer fid, String forderid, Date fcreatedate, Integer fpriceall, Integer fpricedingjin, Integer fpricesucc, float fpricereal, Integer fpaytype, Integer fweikuan, Date fpaydate, Date ftihuodate, Date fdaodadate, Date fdaodaokdate, Date fpingjia1date, Date fpingjia2date, Integer fstatus, String fnote, Integer fpricelistid, Integer fprice, String fpricenote, String fgetdate, String fputdate, String ffangshi, String fpaytime, Integer frequestid, String fclasses, String ftype, String fname, String fbegincity, String fendcity, String fbeginadd, String fendadd, Integer fcount, String fweigh, String fcertificate, String fliaison, String fliaisontel, String fshouhuoren, String fshouhuorentel, Integer fuserid, String fsellusername, String fbaojianote, String frequestnote, Integer fbaojiauserid, String fbuyusername) {
        this.fid = fid;
        this.forderid = forderid;
        this.fcreatedate = fcreatedate;
        this.fpriceall = fpriceall;
        this.fpricedingjin = fpricedingjin;
        this.fpricesucc = fpricesucc;
        // The parameter is a primitive float. A caller passing a null Float reference therefore
        // gets a NullPointerException from unboxing at the call, before any field is set.
        this.fpricereal = fpricereal;
        this.fpaytype = fpaytype;
        this.fweikuan = fweikuan;
        this.fpaydate = fpaydate;
        this.ftihuodate = ftihuodate;
        this.fdaodadate = fdaodadate;
        this.fdaodaokdate = fdaodaokdate;
        this.fpingjia1date = fpingjia1date;
        this.fpingjia2date = fpingjia2date;
        this.fstatus = fstatus;
        this.fnote = fnote;
        this.fpricelistid = fpricelistid;
        this.fprice = fprice;
        this.fpricenote = fpricenote;
        this.fgetdate = fgetdate;
        this.fputdate = fputdate;
        this.ffangshi = ffangshi;
        this.fpaytime = fpaytime;
        this.frequestid = frequestid;
        this.fclasses = fclasses;
        this.ftype = ftype;
        this.fname = fname;
        this.fbegincity = fbegincity;
        this.fendcity = fendcity;
        this.fbeginadd = fbeginadd;
        this.fendadd = fendadd;
        this.fcount = fcount;
        this.fweigh = fweigh;
        this.fcertificate = fcertificate;
        this.fliaison = fliaison;
        this.fliaisontel = fliaisontel;
        this.fshouhuoren = fshouhuoren;
        this.fshouhuorentel = fshouhuorentel;
        this.fuserid = fuserid;
        this.fsellusername = fsellusername;
        this.fbaojianote = fbaojianote;
        this.frequestnote = frequestnote;
        this.fbaojiauserid = fbaojiauserid;
        this.fbuyusername = fbuyusername;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getForderid() {
        return forderid;
    }

    public void setForderid(String forderid) {
        this.forderid = forderid;
    }

    public Date getFcreatedate() {
        return fcreatedate;
    }

    public void setFcreatedate(Date fcreatedate) {
        this.fcreatedate = fcreatedate;
    }

    public Integer getFpriceall() {
        // Null becomes 0 and is stored, so a fresh bean reads 0 here and keeps 0 afterwards.
        // Through this getter an unset total cannot be told apart from a real 0.
        // setFpriceall(null) resets the field only until the next read.
        if (fpriceall == null) fpriceall = 0;
        return fpriceall;
    }

    public void setFpriceall(Integer fpriceall) {
        this.fpriceall = fpriceall;
    }

    public Integer getFpricedingjin() {
        // Same null-to-0 write-back as getFpriceall. Summing getFpriceall, getFpricedingjin and
        // getFpricesucc therefore never throws, even on an empty bean, where the sum is 0.
        if (fpricedingjin == null) fpricedingjin = 0;
        return fpricedingjin;
    }

    public void setFpricedingjin(Integer fpricedingjin) {
        this.fpricedingjin = fpricedingjin;
    }

    public Integer getFpricesucc() {
        if (fpricesucc == null) fpricesucc = 0;
        return fpricesucc;
    }

    public void setFpricesucc(Integer fpricesucc) {
        this.fpricesucc = fpricesucc;
    }

    public float getFpricereal() {
        return fpricereal;
    }

    public void setFpricereal(float fpricereal) {
        this.fpricereal = fpricereal;
    }

    public Integer getFpaytype() {
        // This getter has no default and returns null when unset, unlike the amount getters around
        // it. Unboxing the result to int at a call site then throws NullPointerException.
        return fpaytype;
    }

    public void setFpaytype(Integer fpaytype) {
        this.fpaytype = fpaytype;
    }

    public Integer getFweikuan() {
        // Defaults null to 0 and stores it, like the other amount getters. After this read,
        // setFweikuan(null) is the only way to make the field null again.
        if (fweikuan == null) fweikuan = 0;
        return fweikuan;
    }

    public void setFweikuan(Integer fweikuan) {
        this.fweikuan = fweikuan;
    }

    public Date getFpaydate() {
        return fpaydate;
    }

    public void setFpaydate(Date fpaydate) {
        this.fpaydate = fpaydate;
    }

    public Date getFtihuodate() {
        return ftihuodate;
    }

    public void setFtihuodate(Date ftihuodate) {
        this.ftihuodate = ftihuodate;
    }

    public Date getFdaodadate() {
        return fdaodadate;
    }

    public void setFdaodadate(Date fdaodadate) {
        this.fdaodadate = fdaodadate;
    }

    public Date getFdaodaokdate() {
        return fdaodaokdate;
    }

    public void setFdaodaokdate(Date fdaodaokdate) {
        this.fdaodaokdate = fdaodaokdate;
    }

    public Date getFpingjia1date() {
        return fpingjia1date;
    }

    public void setFpingjia1date(Date fpingjia1date) {
        this.fpingjia1date = fpingjia1date;
    }

    public Date getFpingjia2date() {
        return fpingjia2date;
    }

    public void setFpingjia2date(Date fpingjia2date) {
        this.fpingjia2date = fpingjia2date;
    }

    /**
     * The status is stored exactly as given, with no range or transition check in the setter, and
     * null comes back as null.
     */
    public Integer getFstatus() {
        return fstatus;
    }

    public void setFstatus(Integer fstatus) {
        this.fstatus = fstatus;
    }

    public String getFnote() {
        return fnote;
    }

    public void setFnote(String fnote) {
        this.fnote = fnote;
    }

    public Integer getFpricelistid() {
        return fpricelistid;
    }

    public void setFpricelistid(Integer fpricelistid) {
        this.fpricelistid = fpricelistid;
    }

    public Integer getFprice() {
        // fprice defaults to 0 on read, while fpricelistid just above does not. After reading both
        // on a fresh bean, getFpricelistid returns null and getFprice returns 0.
        if (fprice == null) fprice = 0;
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

    public String getFgetdate() {
        return fgetdate;
    }

    public void setFgetdate(String fgetdate) {
        this.fgetdate = fgetdate;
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

    public String getFpaytime() {
        return fpaytime;
    }

    public void setFpaytime(String fpaytime) {
        this.fpaytime = fpaytime;
    }

    public Integer getFrequestid() {
        return frequestid;
    }

    public void setFrequestid(Integer frequestid) {
        this.frequestid = frequestid;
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

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFbegincity() {
        return fbegincity;
    }

    public void setFbegincity(String fbegincity) {
        this.fbegincity = fbegincity;
    }

    public String getFendcity() {
        return fendcity;
    }

    public void setFendcity(String fendcity) {
        this.fendcity = fendcity;
    }

    public String getFbeginadd() {
        return fbeginadd;
    }

    public void setFbeginadd(String fbeginadd) {
        this.fbeginadd = fbeginadd;
    }

    public String getFendadd() {
        return fendadd;
    }

    public void setFendadd(String fendadd) {
        this.fendadd = fendadd;
    }

    /**
     * Returns null when unset. The setter sets no lower bound, so 0 or a negative count is stored
     * as given.
     */
    public Integer getFcount() {
        return fcount;
    }

    public void setFcount(Integer fcount) {
        this.fcount = fcount;
    }

    public String getFweigh() {
        return fweigh;
    }

    public void setFweigh(String fweigh) {
        this.fweigh = fweigh;
    }

    public String getFcertificate() {
        return fcertificate;
    }

    public void setFcertificate(String fcertificate) {
        this.fcertificate = fcertificate;
    }

    public String getFliaison() {
        // The six getters fliaison, fliaisontel, fshouhuoren, fshouhuorentel, fsellusername and
        // fbuyusername all turn null into "" and store it. The other String getters, such as
        // getFname, getFweigh or getFbaojianote, return null unchanged, so String methods called
        // on their results need a null check.
        if (fliaison == null) fliaison = "";
        return fliaison;
    }

    public void setFliaison(String fliaison) {
        this.fliaison = fliaison;
    }

    public String getFliaisontel() {
        if (fliaisontel == null) fliaisontel = "";
        return fliaisontel;
    }

    public void setFliaisontel(String fliaisontel) {
        this.fliaisontel = fliaisontel;
    }

    public String getFshouhuoren() {
        if (fshouhuoren == null) fshouhuoren = "";
        return fshouhuoren;
    }

    public void setFshouhuoren(String fshouhuoren) {
        this.fshouhuoren = fshouhuoren;
    }

    public String getFshouhuorentel() {
        if (fshouhuorentel == null) fshouhuorentel = "";
        return fshouhuorentel;
    }

    public void setFshouhuorentel(String fshouhuorentel) {
        this.fshouhuorentel = fshouhuorentel;
    }

    public Integer getFuserid() {
        // Returns null when unset, whereas getFsellusername below returns "". A bean can therefore
        // report an empty seller name alongside a null user id.
        return fuserid;
    }

    public void setFuserid(Integer fuserid) {
        this.fuserid = fuserid;
    }

    public String getFsellusername() {
        if (fsellusername == null) fsellusername = "";
        return fsellusername;
    }

    public void setFsellusername(String fsellusername) {
        this.fsellusername = fsellusername;
    }

    public String getFbaojianote() {
        return fbaojianote;
    }

    public void setFbaojianote(String fbaojianote) {
        this.fbaojianote = fbaojianote;
    }

    public String getFrequestnote() {
        return frequestnote;
    }

    public void setFrequestnote(String frequestnote) {
        this.frequestnote = frequestnote;
    }

    public Integer getFbaojiauserid() {
        // Like getFuserid, this is returned unchanged, so null means unset and must be checked
        // before comparing ids by unboxing.
        return fbaojiauserid;
    }

    public void setFbaojiauserid(Integer fbaojiauserid) {
        this.fbaojiauserid = fbaojiauserid;
    }

    public String getFbuyusername() {
        if (fbuyusername == null) fbuyusername = "";
        return fbuyusername;
    }

    public void setFbuyusername(String fbuyusername) {
        this.fbuyusername = fbuyusername;
    }

    /**
     * Overridden to ignore every field.
     */
    @Override
    public String toString() {
        // Yields "" for every instance whatever the fields hold. Logging or concatenating this
        // bean shows no content, and two different orders print identically.
        return "";
    }
}
