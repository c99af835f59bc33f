/*
 * Holds one message's id, sender and receiver ids, content and time as a serializable bean. The
 * ids are stored as Integer but read and written as int, and getFcontent turns a null content into
 * "" and stores it.
 */
package com.seltalin.pet.bean;

import java.io.Serializable;
import java.util.Date;

public class Msg implements Serializable {
	private Integer fid; // 消息ID
	private Integer fsendid;// 发送人ID
	private Integer freceiveid;// 接收人ID
	private String fcontent; // 消息内容
	private Date ftime;

	/**
	 * Unboxes fid, so calling this on a Msg from the no-arg constructor before setFid throws
	 * NullPointerException; getFsendid and getFreceiveid behave the same way.
	 */
	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public int getFsendid() {
		return fsendid;
	}

	public void setFsendid(int fsendid) {
		this.fsendid = fsendid;
	}

	public int getFreceiveid() {
		return freceiveid;
	}

	public void setFreceiveid(int freceiveid) {
		this.freceiveid = freceiveid;
	}

	public String getFcontent() {
		if (fcontent == null)
			fcontent = "";
		return fcontent;
	}

	public void setFcontent(String fcontent) {
		this.fcontent = fcontent;
	}

	public Date getFtime() {
		return ftime;
	}

	public void setFtime(Date ftime) {
		this.ftime = ftime;
	}

	public Msg() {
	}

	public Msg(int fid, int fsendid, int freceiveid, String fcontent, Date ftime) {
		super();
		this.fid = fid;
		this.fsendid = fsendid;
		this.freceiveid = freceiveid;
		this.fcontent = fcontent;
		this.ftime = ftime;
	}

}
