/*
 * Holds one pairing of fbranchid/fbranch with fclassid/fclass plus fnotuse. The two name getters
 * never return null, because they fill in an empty string on first read.
 */
package com.seltalin.pet.adapter.entity;

public class ClassesListBean {

    private Integer fbranchid;
    private String fbranch;
    private Integer fclassid;
    private String fclass;
    private String fnotuse;

    public Integer getFbranchid() {
        return fbranchid;
    }

    public void setFbranchid(Integer fbranchid) {
        this.fbranchid = fbranchid;
    }

    public String getFbranch() {
        // The empty string is written back to the field, so reading changes state: after
        // getFbranch() on an unset object the field holds "" rather than null.
        if (fbranch==null){
            fbranch="";
        }
        return fbranch;
    }

    public void setFbranch(String fbranch) {
        this.fbranch = fbranch;
    }

    public Integer getFclassid() {
        return fclassid;
    }

    public void setFclassid(Integer fclassid) {
        this.fclassid = fclassid;
    }

    public String getFclass() {
        // Same write-back as getFbranch: a null fclass becomes "" and stays "".
        if (fclass==null){
            fclass="";
        }
        return fclass;
    }

    public void setFclass(String fclass) {
        this.fclass = fclass;
    }

    public String getFnotuse() {
        return fnotuse;
    }

    public void setFnotuse(String fnotuse) {
        this.fnotuse = fnotuse;
    }


    public ClassesListBean() {
    }

    public ClassesListBean(Integer fbranchid, String fbranch, Integer fclassid, String fclass, String fnotuse) {
        this.fbranchid = fbranchid;
        this.fbranch = fbranch;
        this.fclassid = fclassid;
        this.fclass = fclass;
        this.fnotuse = fnotuse;
    }

    @Override
    public String toString() {
        // Always returns an empty string, so the object prints as nothing in logs or string
        // concatenation.
        return "";
    }
}
