/*
 * Holds the most recent message of one conversation: sender and receiver ids, the other side's
 * nickname, the text and its time. The string getters return "" in place of null, so display code
 * can concatenate them without checks; ftime can still be null.
 */
package com.seltalin.pet.bean;

import java.util.Date;

/**
 * Latest message of a conversation (LOADMYMSGLAST) with the other side's nickname.
 */
public class MsgNickName {
    private int fsendid;
    private int freceiveid;
    private String fnickname;
    private String fcontent;
    private Date ftime;

    public int getFsendid() { return fsendid; }
    public void setFsendid(int fsendid) { this.fsendid = fsendid; }
    public int getFreceiveid() { return freceiveid; }
    public void setFreceiveid(int freceiveid) { this.freceiveid = freceiveid; }
    public String getFnickname() { return fnickname == null ? "" : fnickname; }
    public void setFnickname(String fnickname) { this.fnickname = fnickname; }
    public String getFcontent() { return fcontent == null ? "" : fcontent; }
    public void setFcontent(String fcontent) { this.fcontent = fcontent; }
    public Date getFtime() { return ftime; }
    public void setFtime(Date ftime) { this.ftime = ftime; }
}
