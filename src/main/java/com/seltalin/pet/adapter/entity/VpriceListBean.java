/*
 * Carries one record's values as a serializable bean: ids, a price, several text fields, two
 * dates, a status, refusal details, five counts and a baozhengjinok flag. Values go in through the
 * full constructor or the setters and come out through the getters. Nothing validates a value or
 * ties one field to another. Eight String getters (fname, fpricenote, fgetdate, fputdate,
 * ffangshi, fpaytime, fnote, baozhengjinok) turn a null field into "" and write it back, so
 * reading a bean changes its state. Every other getter returns its field as stored, null included.
 */
package com.seltalin.pet.adapter.entity;

import java.io.Serializable;
import java.util.Date;

public class VpriceListBean implements Serializable {

	/**
	 * The Integer fields start as null and their getters return them unchanged, so code that
	 * unboxes a result to int must check for null first.
	 */
	private Integer fpricelistid; // 报价单ID
	private Integer frequestid; // 预约表
	private Integer fuserid; // 拖运ID
	private String fname; // 拖运名称
	private Integer fprice; // 价格
	private String fpricenote; // 备注
	private Date fcreatedate; // 报价创建时间
	private String fgetdate; // 接货时间
	private String fputdate; // 提货时间
	private String ffangshi; // 运输方式
	private String fpaytime; // 收款方式
	private String fnote; // 其他要求
	private Integer fstatus; // 报价状态

	/**
	 * frefuse_reson is the one String field whose getter does not swap null for "", so it can
	 * still read as null.
	 */
	private String frefuse_reson;// 拒绝说明
	private Date frefuse_date;// 拒绝时间
	private Integer tuoyunuserid;
	private Integer tuoyunrenid;

	/**
	 * The five counts are independent Integers set only from outside; the class keeps no relation
	 * among them, such as a total matching its parts.
	 */
	private Integer numoforder;
	private Integer numofpingyu;
	private Integer numofgood;
	private Integer numofmid;
	private Integer numofbad;

	private String baozhengjinok; // 是否缴纳保证金

	/**
	 * Leaves every field null; the first call to a normalizing getter then fills that field with
	 * "".
	 */
	public VpriceListBean() {
	}

	/**
	 * Assigns all 23 values in declaration order without normalizing nulls, so a null String stays
	 * null until its getter is first called. Many neighbouring parameters share a type (Integer or
	 * String), so two swapped arguments still compile.
	 */
	public VpriceListBean(Integer fpricelistid, Integer frequestid,
			Integer fuserid, String fname, Integer fprice, String fpricenote,
			Date fcreatedate, String fgetdate, String fputdate,
			String ffangshi, String fpaytime, String fnote, Integer fstatus,
			String frefuse_reson, Date frefuse_date, Integer tuoyunuserid,
			Integer tuoyunrenid, Integer numoforder, Integer numofpingyu,
			Integer numofgood, Integer numofmid, Integer numofbad,
			String baozhengjinok) {
		super();
		this.fpricelistid = fpricelistid;
		this.frequestid = frequestid;
		this.fuserid = fuserid;
		this.fname = fname;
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
		this.frefuse_date = frefuse_date;
		this.tuoyunuserid = tuoyunuserid;
		this.tuoyunrenid = tuoyunrenid;
		this.numoforder = numoforder;
		this.numofpingyu = numofpingyu;
		this.numofgood = numofgood;
		this.numofmid = numofmid;
		this.numofbad = numofbad;
		this.baozhengjinok = baozhengjinok;
	}

	public Integer getFpricelistid() {
		return this.fpricelistid;
	}

	public void setFpricelistid(Integer fpricelistid) {
		this.fpricelistid = fpricelistid;
	}

	public Integer getFrequestid() {
		return this.frequestid;
	}

	public void setFrequestid(Integer frequestid) {
		this.frequestid = frequestid;
	}

	public Integer getFuserid() {
		return this.fuserid;
	}

	public void setFuserid(Integer fuserid) {
		this.fuserid = fuserid;
	}

	/**
	 * Lazy default: if fname is null it is set to "" before returning, so after one call the field
	 * itself is no longer null, and a serialized copy then carries "" rather than null. The other
	 * normalizing getters below follow the same pattern.
	 */
	public String getFname() {
		if(fname == null) fname="";
		return this.fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public Integer getFprice() {
		return this.fprice;
	}

	public void setFprice(Integer fprice) {
		this.fprice = fprice;
	}

	public String getFpricenote() {
		if(fpricenote == null) fpricenote="";
		return this.fpricenote;
	}

	public void setFpricenote(String fpricenote) {
		this.fpricenote = fpricenote;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this bean;
	 * the setter likewise keeps the caller's object rather than a copy.
	 */
	public Date getFcreatedate() {
		return this.fcreatedate;
	}

	public void setFcreatedate(Date fcreatedate) {
		this.fcreatedate = fcreatedate;
	}

	public String getFgetdate() {
		if(fgetdate == null) fgetdate="";
		return this.fgetdate;
	}

	public void setFgetdate(String fgetdate) {
		this.fgetdate = fgetdate;
	}

	public String getFputdate() {
		if(fputdate == null) fputdate="";
		return this.fputdate;
	}

	public void setFputdate(String fputdate) {
		this.fputdate = fputdate;
	}

	public String getFfangshi() {
		if(ffangshi == null) ffangshi="";
		return this.ffangshi;
	}

	public void setFfangshi(String ffangshi) {
		this.ffangshi = ffangshi;
	}

	public String getFpaytime() {
		if(fpaytime == null) fpaytime="";
		return this.fpaytime;
	}

	public void setFpaytime(String fpaytime) {
		this.fpaytime = fpaytime;
	}

	public String getFnote() {
		if(fnote == null) fnote="";
		return this.fnote;
	}

	public void setFnote(String fnote) {
		this.fnote = fnote;
	}

	/**
	 * Returns null on a bean built with the no-arg constructor until setFstatus is called.
	 */
	public Integer getFstatus() {
		return this.fstatus;
	}

	public void setFstatus(Integer fstatus) {
		this.fstatus = fstatus;
	}

	public String getFrefuse_reson() {
		return this.frefuse_reson;
	}

	public void setFrefuse_reson(String frefuse_reson) {
		this.frefuse_reson = frefuse_reson;
	}

	public Date getFrefuse_date() {
		return this.frefuse_date;
	}

	public void setFrefuse_date(Date frefuse_date) {
		this.frefuse_date = frefuse_date;
	}

	public Integer getTuoyunuserid() {
		return this.tuoyunuserid;
	}

	public void setTuoyunuserid(Integer tuoyunuserid) {
		this.tuoyunuserid = tuoyunuserid;
	}

	public Integer getTuoyunrenid() {
		return this.tuoyunrenid;
	}

	public void setTuoyunrenid(Integer tuoyunrenid) {
		this.tuoyunrenid = tuoyunrenid;
	}

	public Integer getNumoforder() {
		return this.numoforder;
	}

	public void setNumoforder(Integer numoforder) {
		this.numoforder = numoforder;
	}

	public Integer getNumofpingyu() {
		return this.numofpingyu;
	}

	public void setNumofpingyu(Integer numofpingyu) {
		this.numofpingyu = numofpingyu;
	}

	public Integer getNumofgood() {
		return this.numofgood;
	}

	public void setNumofgood(Integer numofgood) {
		this.numofgood = numofgood;
	}

	public Integer getNumofmid() {
		return this.numofmid;
	}

	public void setNumofmid(Integer numofmid) {
		this.numofmid = numofmid;
	}

	public Integer getNumofbad() {
		return this.numofbad;
	}

	public void setNumofbad(Integer numofbad) {
		this.numofbad = numofbad;
	}

	/**
	 * Normalizes null to "" like getFname; the same-named field in RenZheng is returned without
	 * this step.
	 */
	public String getBaozhengjinok() {
		if(baozhengjinok == null) baozhengjinok="";
		return this.baozhengjinok;
	}

	public void setBaozhengjinok(String baozhengjinok) {
		this.baozhengjinok = baozhengjinok;
	}

}
