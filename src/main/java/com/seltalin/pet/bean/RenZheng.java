/*
 * Holds one record keyed by id and userid, with a type and status, personal and company text
 * fields, a set of pic_ fields, three dates, order and review counts, ten gspic slots,
 * yue/yueenable values and baozhengjin data. It is a passive serializable bean. The 50-argument
 * constructor or the setters put values in, and the getters read them back. No method checks
 * ranges, ties status to the dates or keeps the counts consistent. Only the getters for name,
 * city, gongsiname, faren and jingban replace a null field with "" and store it; every other
 * getter may return null.
 */
package com.seltalin.pet.bean;

import java.io.Serializable;
import java.util.Date;

public class RenZheng implements Serializable {
	/**
	 * Both ids are nullable Integers; getId and getUserid return null on a bean from the no-arg
	 * constructor, so unboxing callers must check.
	 */
	private Integer id;
	private Integer userid;
	/**
	 * type and status accept any Integer, including null; no allowed range is enforced here.
	 */
	private Integer type;//认证类型
	private String name;//姓名
	/**
	 * carnum has no null default in its getter, unlike name and city around it.
	 */
	private String carnum; //车牌号
	private String city;
	private String gongsiname;
	private String faren;
	/**
	 * The _sfzid fields read as null when unset while faren and jingban read as "", so code
	 * showing such a pair must handle both empty forms.
	 */
	private String faren_sfzid;
	private String jingban;
	private String jingban_sfzid;
	/**
	 * Each pic_ field is an independent String with its own getter and setter and no null default.
	 */
	private String pic_zhizhao;
	private String pic_xuke;
	private String pic_sfz1;
	private String pic_sfz2;
	private String pic_jinbban_sfz1;
	private String pic_jinbban_sfz2;
	private String pic_jiashizheng1;
	private String pic_jiashizheng2;
	private String pic_xingshizheng1;
	private String pic_xingshizheng2;
	private String pic_ren_car;
	private String pic_yajin;
	private Integer status;

	private String note1;//反审意见，审批不通过的原因
	private String note2;
	/**
	 * The three dates are kept as given, by reference, and are not checked against each other or
	 * against status.
	 */
	private Date datecreate;
	private Date dateshenhe;
	private Date dateguoqi;

	/**
	 * Nothing in this class increments these counts or keeps numofgood, numofmid and numofbad in
	 * step with numofpingyu.
	 */
	private Integer numoforder;//拖运成功单数
	private Integer numofpingyu;//评语数
	private Integer numofgood;//好评数
	private Integer numofmid;//中评数
	private Integer numofbad;//差评数

	private String gsjieshao;//公司简介

	private String gsad;//公司广告文字
	/**
	 * Ten separate fields rather than a list. Adding an eleventh slot means a new field, getter,
	 * setter and constructor parameter, and a caller wanting all of them reads each getter in
	 * turn.
	 */
	private String gspic1;// 公司图片集，最多10张
	private String gspic2;
	private String gspic3;
	private String gspic4;
	private String gspic5;
	private String gspic6;
	private String gspic7;
	private String gspic8;
	private String gspic9;
	private String gspic10;

	/**
	 * yue and yueenable are independent Integers; the class never compares or combines them.
	 */
	private Integer yue;
	private Integer yueenable;

	private Integer baozhengjin;// 缴纳的保证金
	private String baozhengjinok; // 是否缴纳保证金

	/**
	 * Leaves all fields null, numbers included; only the five normalizing getters turn a null into
	 * "".
	 */
	public RenZheng() {
	}

	/**
	 * Takes every field in declaration order and assigns it unchanged, so null Strings stay null
	 * until a normalizing getter reads them. Long runs of String parameters (the pic_ and gspic
	 * groups) mean swapped arguments still compile, so callers must keep this order exactly.
	 */
	public RenZheng(Integer id, Integer userid, Integer type, String name,
			String carnum, String city, String gongsiname, String faren,
			String faren_sfzid, String jingban, String jingban_sfzid,
			String pic_zhizhao, String pic_xuke, String pic_sfz1,
			String pic_sfz2, String pic_jinbban_sfz1, String pic_jinbban_sfz2,
			String pic_jiashizheng1, String pic_jiashizheng2,
			String pic_xingshizheng1, String pic_xingshizheng2,
			String pic_ren_car, String pic_yajin, Integer status,
			String note1, String note2, Date datecreate, Date dateshenhe,
			Date dateguoqi, Integer numoforder, Integer numofpingyu,
			Integer numofgood, Integer numofmid, Integer numofbad,
			String gsjieshao, String gsad, String gspic1, String gspic2,
			String gspic3, String gspic4, String gspic5, String gspic6,
			String gspic7, String gspic8, String gspic9, String gspic10,
			Integer yue, Integer yueenable, Integer baozhengjin, String baozhengjinok) {
		super();
		this.id = id;
		this.userid = userid;
		this.type = type;
		this.name = name;
		this.carnum = carnum;
		this.city = city;
		this.gongsiname = gongsiname;
		this.faren = faren;
		this.faren_sfzid = faren_sfzid;
		this.jingban = jingban;
		this.jingban_sfzid = jingban_sfzid;
		this.pic_zhizhao = pic_zhizhao;
		this.pic_xuke = pic_xuke;
		this.pic_sfz1 = pic_sfz1;
		this.pic_sfz2 = pic_sfz2;
		this.pic_jinbban_sfz1 = pic_jinbban_sfz1;
		this.pic_jinbban_sfz2 = pic_jinbban_sfz2;
		this.pic_jiashizheng1 = pic_jiashizheng1;
		this.pic_jiashizheng2 = pic_jiashizheng2;
		this.pic_xingshizheng1 = pic_xingshizheng1;
		this.pic_xingshizheng2 = pic_xingshizheng2;
		this.pic_ren_car = pic_ren_car;
		this.pic_yajin = pic_yajin;
		this.status = status;
		this.note1 = note1;
		this.note2 = note2;
		this.datecreate = datecreate;
		this.dateshenhe = dateshenhe;
		this.dateguoqi = dateguoqi;
		this.numoforder = numoforder;
		this.numofpingyu = numofpingyu;
		this.numofgood = numofgood;
		this.numofmid = numofmid;
		this.numofbad = numofbad;
		this.gsjieshao = gsjieshao;
		this.gsad = gsad;
		this.gspic1 = gspic1;
		this.gspic2 = gspic2;
		this.gspic3 = gspic3;
		this.gspic4 = gspic4;
		this.gspic5 = gspic5;
		this.gspic6 = gspic6;
		this.gspic7 = gspic7;
		this.gspic8 = gspic8;
		this.gspic9 = gspic9;
		this.gspic10 = gspic10;
		this.yue = yue;
		this.yueenable = yueenable;
		this.baozhengjin = baozhengjin;
		this.baozhengjinok = baozhengjinok;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserid() {
		return this.userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * If name is null it is replaced with "" and written back before returning, so after one call
	 * the field itself is non-null. getCity, getGongsiname, getFaren and getJingban follow the
	 * same pattern.
	 */
	public String getName() {
		if(name == null) name="";
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCarnum() {
		return this.carnum;
	}

	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}

	public String getCity() {
		if(city == null) city="";
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGongsiname() {
		if(gongsiname == null) gongsiname="";
		return this.gongsiname;
	}

	public void setGongsiname(String gongsiname) {
		this.gongsiname = gongsiname;
	}

	public String getFaren() {
		if(faren == null) faren="";
		return this.faren;
	}

	public void setFaren(String faren) {
		this.faren = faren;
	}

	public String getFaren_sfzid() {
		return this.faren_sfzid;
	}

	public void setFaren_sfzid(String faren_sfzid) {
		this.faren_sfzid = faren_sfzid;
	}

	public String getJingban() {
		if(jingban == null) jingban="";
		return this.jingban;
	}

	public void setJingban(String jingban) {
		this.jingban = jingban;
	}

	public String getJingban_sfzid() {
		return this.jingban_sfzid;
	}

	public void setJingban_sfzid(String jingban_sfzid) {
		this.jingban_sfzid = jingban_sfzid;
	}

	public String getPic_zhizhao() {
		return this.pic_zhizhao;
	}

	public void setPic_zhizhao(String pic_zhizhao) {
		this.pic_zhizhao = pic_zhizhao;
	}

	public String getPic_xuke() {
		return this.pic_xuke;
	}

	public void setPic_xuke(String pic_xuke) {
		this.pic_xuke = pic_xuke;
	}

	public String getPic_sfz1() {
		return this.pic_sfz1;
	}

	public void setPic_sfz1(String pic_sfz1) {
		this.pic_sfz1 = pic_sfz1;
	}

	public String getPic_sfz2() {
		return this.pic_sfz2;
	}

	public void setPic_sfz2(String pic_sfz2) {
		this.pic_sfz2 = pic_sfz2;
	}

	public String getPic_jinbban_sfz1() {
		return this.pic_jinbban_sfz1;
	}

	public void setPic_jinbban_sfz1(String pic_jinbban_sfz1) {
		this.pic_jinbban_sfz1 = pic_jinbban_sfz1;
	}

	public String getPic_jinbban_sfz2() {
		return this.pic_jinbban_sfz2;
	}

	public void setPic_jinbban_sfz2(String pic_jinbban_sfz2) {
		this.pic_jinbban_sfz2 = pic_jinbban_sfz2;
	}

	public String getPic_jiashizheng1() {
		return this.pic_jiashizheng1;
	}

	public void setPic_jiashizheng1(String pic_jiashizheng1) {
		this.pic_jiashizheng1 = pic_jiashizheng1;
	}

	public String getPic_jiashizheng2() {
		return this.pic_jiashizheng2;
	}

	public void setPic_jiashizheng2(String pic_jiashizheng2) {
		this.pic_jiashizheng2 = pic_jiashizheng2;
	}

	public String getPic_xingshizheng1() {
		return this.pic_xingshizheng1;
	}

	public void setPic_xingshizheng1(String pic_xingshizheng1) {
		this.pic_xingshizheng1 = pic_xingshizheng1;
	}

	public String getPic_xingshizheng2() {
		return this.pic_xingshizheng2;
	}

	public void setPic_xingshizheng2(String pic_xingshizheng2) {
		this.pic_xingshizheng2 = pic_xingshizheng2;
	}

	public String getPic_ren_car() {
		return this.pic_ren_car;
	}

	public void setPic_ren_car(String pic_ren_car) {
		this.pic_ren_car = pic_ren_car;
	}

	public String getPic_yajin() {
		return this.pic_yajin;
	}

	public void setPic_yajin(String pic_yajin) {
		this.pic_yajin = pic_yajin;
	}

	/**
	 * May return null; code that switches on or unboxes the result must check first.
	 */
	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getNote1() {
		return this.note1;
	}

	public void setNote1(String note1) {
		this.note1 = note1;
	}

	public String getNote2() {
		return this.note2;
	}

	public void setNote2(String note2) {
		this.note2 = note2;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing it changes this bean; the same holds
	 * for getDateshenhe, getDateguoqi and the Date setters.
	 */
	public Date getDatecreate() {
		return this.datecreate;
	}

	public void setDatecreate(Date datecreate) {
		this.datecreate = datecreate;
	}

	public Date getDateshenhe() {
		return this.dateshenhe;
	}

	public void setDateshenhe(Date dateshenhe) {
		this.dateshenhe = dateshenhe;
	}

	public Date getDateguoqi() {
		return this.dateguoqi;
	}

	public void setDateguoqi(Date dateguoqi) {
		this.dateguoqi = dateguoqi;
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

	public String getGsjieshao() {
		return this.gsjieshao;
	}

	public void setGsjieshao(String gsjieshao) {
		this.gsjieshao = gsjieshao;
	}

	public String getGsad() {
		return this.gsad;
	}

	public void setGsad(String gsad) {
		this.gsad = gsad;
	}

	public String getGspic1() {
		return this.gspic1;
	}

	public void setGspic1(String gspic1) {
		this.gspic1 = gspic1;
	}

	public String getGspic2() {
		return this.gspic2;
	}

	public void setGspic2(String gspic2) {
		this.gspic2 = gspic2;
	}

	public String getGspic3() {
		return this.gspic3;
	}

	public void setGspic3(String gspic3) {
		this.gspic3 = gspic3;
	}

	public String getGspic4() {
		return this.gspic4;
	}

	public void setGspic4(String gspic4) {
		this.gspic4 = gspic4;
	}

	public String getGspic5() {
		return this.gspic5;
	}

	public void setGspic5(String gspic5) {
		this.gspic5 = gspic5;
	}

	public String getGspic6() {
		return this.gspic6;
	}

	public void setGspic6(String gspic6) {
		this.gspic6 = gspic6;
	}

	public String getGspic7() {
		return this.gspic7;
	}

	public void setGspic7(String gspic7) {
		this.gspic7 = gspic7;
	}

	public String getGspic8() {
		return this.gspic8;
	}

	public void setGspic8(String gspic8) {
		this.gspic8 = gspic8;
	}

	public String getGspic9() {
		return this.gspic9;
	}

	public void setGspic9(String gspic9) {
		this.gspic9 = gspic9;
	}

	public String getGspic10() {
		return this.gspic10;
	}

	public void setGspic10(String gspic10) {
		this.gspic10 = gspic10;
	}

	public Integer getYue() {
		return this.yue;
	}

	public void setYue(Integer yue) {
		this.yue = yue;
	}

	public Integer getYueenable() {
		return this.yueenable;
	}

	public void setYueenable(Integer yueenable) {
		this.yueenable = yueenable;
	}

	/**
	 * baozhengjin is kept apart from baozhengjinok; setting one never updates the other.
	 */
	public Integer getBaozhengjin() {
		return this.baozhengjin;
	}

	public void setBaozhengjin(Integer baozhengjin) {
		this.baozhengjin = baozhengjin;
	}

	/**
	 * Returns the field as stored, null included, unlike VpriceListBean.getBaozhengjinok, which
	 * swaps null for "". Code moving this value between the two classes can therefore see two
	 * different empty forms.
	 */
	public String getBaozhengjinok() {
		return this.baozhengjinok;
	}

	public void setBaozhengjinok(String baozhengjinok) {
		this.baozhengjinok = baozhengjinok;
	}

}
