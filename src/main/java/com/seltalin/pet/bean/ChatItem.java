/*
 * Holds a headpic string, a user name, the last content and the last date, set through the
 * constructor or setters. headpic is exposed as the property userimg, so bean tools see userimg,
 * not headpic.
 */
package com.seltalin.pet.bean;

import java.util.Date;

public class ChatItem {
	String headpic;

	String username;
	String lastcontent;
	Date lastdate;

	public ChatItem() {

	}

	public ChatItem(String headpic, String username, String lastcontent,
			Date lastdate) {
		super();
		this.headpic = headpic;
		this.username = username;
		this.lastcontent = lastcontent;
		this.lastdate = lastdate;
	}

	/**
	 * The fields are package-private, so other classes in this package can also read or set them
	 * directly, skipping these accessors.
	 */
	public String getUserimg() {
		return headpic;
	}

	public void setUserimg(String userimg) {
		this.headpic = userimg;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getLastcontent() {
		return lastcontent;
	}

	public void setLastcontent(String lastcontent) {
		this.lastcontent = lastcontent;
	}

	public Date getLastdate() {
		return lastdate;
	}

	public void setLastdate(Date lastdate) {
		this.lastdate = lastdate;
	}

}
