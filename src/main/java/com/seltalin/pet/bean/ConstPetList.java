package com.seltalin.pet.bean;

/**
 * A canned phrase of LOADCONSTPET (typeid 2 承诺/广告, 3 介绍, 4 订单备注).
 */
public class ConstPetList {
    private String content;

    public String getContent() { return content == null ? "" : content; }
    public void setContent(String content) { this.content = content; }
}
