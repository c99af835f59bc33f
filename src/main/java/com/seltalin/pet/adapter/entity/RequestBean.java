/*
 * Holds a request record of thirty-four fields: six Integers, two Dates, two primitive int price
 * bounds and twenty-four Strings. Every String setter trims its input and lets null through, but
 * the all-argument constructor assigns values raw. Seven String getters turn null into an empty
 * string and store it, while the other getters return the field as it is. Unlike the other beans,
 * toString is not overridden.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable because every field type here (Integer, String, Date, int) is. Printing an instance
 * shows Object's class-and-hash text, not the field values.
 */
public class RequestBean implements Serializable {
    private Integer frequestid;
    private Integer fuserid;
    private String fcreator;
    private String fclasses;
    private String ftype;
    private String fname;
    private String fbegincity;
    private String fendcity;
    private String fbeginadd;
    private String fendadd;
    private Date fcreatedate;
    private Date fenddate;
    private Integer fcountofprice;
    private Integer fcount;
    private String fweigh;

    private String fcertificate;
    private String fliaison;
    private String fliaisontel;
    private String fshouhuoren;
    private String fshouhuorentel;
    private String fnote;
    private String ftip;
    private String fcreateip;
    private String fcreateadd;
    /**
     * These two are primitive int, unlike the boxed counts above: a fresh object reads 0 for both,
     * never null, so a stored 0 cannot be told apart from unset.
     */
    private int fpricelowest;
    private int fpricehighest;
    private Integer fstatus;
    private Integer fclick;
    private String fpic1;
    private String fpic2;
    private String fpic3;

    private String fbak1;
    private String fbak2;
    private String fbak3;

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

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        // Every String setter follows this pattern: null stays null, and anything else is trimmed,
        // so " abc " becomes "abc" and "   " becomes "", not null.
        this.fname = fname == null ? null : fname.trim();
    }

    public String getFclasses() {
        return fclasses;
    }

    public void setFclasses(String fclasses) {
        this.fclasses = fclasses == null ? null : fclasses.trim();
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype == null ? null : ftype.trim();
    }

    public String getFbegincity() {
        return fbegincity;
    }

    public void setFbegincity(String fbegincity) {
        this.fbegincity = fbegincity == null ? null : fbegincity.trim();
    }

    public String getFendcity() {
        return fendcity;
    }

    public void setFendcity(String fendcity) {
        this.fendcity = fendcity == null ? null : fendcity.trim();
    }

    public String getFbeginadd() {
        // Null is replaced by "" and written back, so after this read the field holds "" even if
        // it was never set. The same holds for fendadd, fliaison, fliaisontel, fshouhuoren,
        // fshouhuorentel and fnote; the other String getters can return null.
        if (fbeginadd==null){
            fbeginadd="";
        }
        return fbeginadd;
    }

    public void setFbeginadd(String fbeginadd) {
        this.fbeginadd = fbeginadd == null ? null : fbeginadd.trim();
    }

    public String getFendadd() {
        if (fendadd==null){
            fendadd="";
        }
        return fendadd;
    }

    public void setFendadd(String fendadd) {
        this.fendadd = fendadd == null ? null : fendadd.trim();
    }

    /**
     * Returns the stored Date object itself; Date is mutable, so changing the returned value
     * changes this record.
     */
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

    /**
     * fcountofprice and fcount are boxed with no null default, so unboxing an unset value into int
     * throws NullPointerException.
     */
    public Integer getFcountofprice() {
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

    public String getFweigh() {
        return fweigh;
    }

    public void setFweigh(String fweigh) {
        // fweigh is kept as trimmed text; nothing here parses or checks it as a number.
        this.fweigh = fweigh == null ? null : fweigh.trim();
    }

    public String getFcertificate() {
        return fcertificate;
    }

    public void setFcertificate(String fcertificate) {
        this.fcertificate = fcertificate == null ? null : fcertificate.trim();
    }

    public String getFcreator() {
        return fcreator;
    }

    public void setFcreator(String fcreator) {
        this.fcreator = fcreator == null ? null : fcreator.trim();
    }

    public String getFliaison() {
        // Trimming and defaulting combine: setFliaison(null) stores null, the next getFliaison()
        // returns "" and stores it, and setFliaison(" 123 ") stores "123".
        if (fliaison==null){
            fliaison="";
        }
        return fliaison;
    }

    public void setFliaison(String fliaison) {
        this.fliaison = fliaison == null ? null : fliaison.trim();
    }

    public String getFliaisontel() {
        if (fliaisontel==null){
            fliaisontel="";
        }
        return fliaisontel;
    }

    public void setFliaisontel(String fliaisontel) {
        this.fliaisontel = fliaisontel == null ? null : fliaisontel.trim();
    }

    public String getFshouhuoren() {
        if (fshouhuoren==null){
            fshouhuoren="";
        }
        return fshouhuoren;
    }

    public void setFshouhuoren(String fshouhuoren) {
        this.fshouhuoren = fshouhuoren == null ? null : fshouhuoren.trim();
    }

    public String getFshouhuorentel() {
        if (fshouhuorentel==null){
            fshouhuorentel="";
        }
        return fshouhuorentel;
    }

    public void setFshouhuorentel(String fshouhuorentel) {
        this.fshouhuorentel = fshouhuorentel == null ? null : fshouhuorentel.trim();
    }

    public String getFnote() {
        if (fnote==null){
            fnote="";
        }
        return fnote;
    }

    public void setFnote(String fnote) {
        this.fnote = fnote == null ? null : fnote.trim();
    }

    public String getFtip() {
        return ftip;
    }

    public void setFtip(String ftip) {
        this.ftip = ftip == null ? null : ftip.trim();
    }

    public String getFcreateip() {
        return fcreateip;
    }

    public void setFcreateip(String fcreateip) {
        this.fcreateip = fcreateip == null ? null : fcreateip.trim();
    }

    public String getFcreateadd() {
        return fcreateadd;
    }

    public void setFcreateadd(String fcreateadd) {
        this.fcreateadd = fcreateadd == null ? null : fcreateadd.trim();
    }

    /**
     * The bound is a primitive int, so calling setFpricelowest with a null Integer throws
     * NullPointerException when the argument is unboxed.
     */
    public int getFpricelowest() {
        return fpricelowest;
    }

    public void setFpricelowest(int fpricelowest) {
        this.fpricelowest = fpricelowest;
    }

    public int getFpricehighest() {
        return fpricehighest;
    }

    public void setFpricehighest(int fpricehighest) {
        this.fpricehighest = fpricehighest;
    }

    public Integer getFstatus() {
        return fstatus;
    }

    public void setFstatus(Integer fstatus) {
        this.fstatus = fstatus;
    }

    public Integer getFclick() {
        return fclick;
    }

    public void setFclick(Integer fclick) {
        this.fclick = fclick;
    }

    /**
     * The fpic and fbak strings have no null default, unlike fbeginadd, so callers must check them
     * for null.
     */
    public String getFpic1() {
        return fpic1;
    }

    public void setFpic1(String fpic1) {
        this.fpic1 = fpic1 == null ? null : fpic1.trim();
    }

    public String getFpic2() {
        return fpic2;
    }

    public void setFpic2(String fpic2) {
        this.fpic2 = fpic2 == null ? null : fpic2.trim();
    }

    public String getFpic3() {
        return fpic3;
    }

    public void setFpic3(String fpic3) {
        this.fpic3 = fpic3 == null ? null : fpic3.trim();
    }

    public String getFbak1() {
        return fbak1;
    }

    public void setFbak1(String fbak1) {
        this.fbak1 = fbak1 == null ? null : fbak1.trim();
    }

    public String getFbak2() {
        return fbak2;
    }

    public void setFbak2(String fbak2) {
        this.fbak2 = fbak2 == null ? null : fbak2.trim();
    }

    public String getFbak3() {
        return fbak3;
    }

    public void setFbak3(String fbak3) {
        this.fbak3 = fbak3 == null ? null : fbak3.trim();
    }

    /**
     * Leaves every reference field null and both price bounds 0; String reads then give null,
     * except through the seven defaulting getters, which return "".
     */
    public RequestBean() {
    }

    /**
     * Values passed here skip the setters, so Strings are stored untrimmed: " abc " given here
     * stays " abc ", while setFname(" abc ") would store "abc". Arguments are positional in field
     * order, so with twenty-four String parameters two swapped Strings still compile.
     */
    public RequestBean(Integer frequestid, Integer fuserid, String fcreator, String fclasses, String ftype, String fname, String fbegincity, String fendcity, String fbeginadd, String fendadd, Date fcreatedate, Date fenddate, Integer fcountofprice, Integer fcount, String fweigh, String fcertificate, String fliaison, String fliaisontel, String fshouhuoren, String fshouhuorentel, String fnote, String ftip, String fcreateip, String fcreateadd, int fpricelowest, int fpricehighest, Integer fstatus, Integer fclick, String fpic1, String fpic2, String fpic3, String fbak1, String fbak2, String fbak3) {
        this.frequestid = frequestid;
        this.fuserid = fuserid;
        this.fcreator = fcreator;
        this.fclasses = fclasses;
        this.ftype = ftype;
        this.fname = fname;
        this.fbegincity = fbegincity;
        this.fendcity = fendcity;
        this.fbeginadd = fbeginadd;
        this.fendadd = fendadd;
        this.fcreatedate = fcreatedate;
        this.fenddate = fenddate;
        this.fcountofprice = fcountofprice;
        this.fcount = fcount;
        this.fweigh = fweigh;
        this.fcertificate = fcertificate;
        this.fliaison = fliaison;
        this.fliaisontel = fliaisontel;
        this.fshouhuoren = fshouhuoren;
        this.fshouhuorentel = fshouhuorentel;
        this.fnote = fnote;
        this.ftip = ftip;
        this.fcreateip = fcreateip;
        this.fcreateadd = fcreateadd;
        this.fpricelowest = fpricelowest;
        this.fpricehighest = fpricehighest;
        this.fstatus = fstatus;
        this.fclick = fclick;
        this.fpic1 = fpic1;
        this.fpic2 = fpic2;
        this.fpic3 = fpic3;
        this.fbak1 = fbak1;
        this.fbak2 = fbak2;
        this.fbak3 = fbak3;
    }
}
