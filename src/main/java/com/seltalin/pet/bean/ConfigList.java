/*
 * Plain holder for one configuration row. Int fields are 0 when the row lacks them, and every
 * String getter returns an empty string for null.
 */
package com.seltalin.pet.bean;

/**
 * One CONFIG row; MainActivity.getConfig copies it into Consts and PetApp.
 */
public class ConfigList {
    /**
     * Multiple declarators share one line; each field still has its own getter and setter below.
     */
    private int advpay, advpaylowest;
    /**
     * The bak fields are split by type: bak1–bak3 and bak7 are int, bak4–bak6 are String.
     */
    private int bak1, bak2, bak3, bak7;
    private String bak4, bak5, bak6;
    /**
     * Six numbered yajin values with one note, yajinnote; the fuwufei group below follows the same
     * 1–6 layout with fuwufeinote.
     */
    private int yajin1, yajin2, yajin3, yajin4, yajin5, yajin6;
    private String yajinnote;
    private int fuwufei1, fuwufei2, fuwufei3, fuwufei4, fuwufei5, fuwufei6;
    private String fuwufeinote;
    /**
     * A missing field leaves 0 here, unlike PetApp's own defaults of 20 for iBaidu_Distance and 10
     * for iBaidu_ScanSpan.
     */
    private int baidu_distance, baidu_scanspan;

    public int getAdvpay() { return advpay; }
    public void setAdvpay(int advpay) { this.advpay = advpay; }
    public int getAdvpaylowest() { return advpaylowest; }
    public void setAdvpaylowest(int advpaylowest) { this.advpaylowest = advpaylowest; }
    public int getBak1() { return bak1; }
    public void setBak1(int bak1) { this.bak1 = bak1; }
    public int getBak2() { return bak2; }
    public void setBak2(int bak2) { this.bak2 = bak2; }
    public int getBak3() { return bak3; }
    public void setBak3(int bak3) { this.bak3 = bak3; }
    /**
     * The null-to-empty rule applies to exactly five getters: bak4, bak5, bak6, yajinnote and
     * fuwufeinote.
     */
    public String getBak4() { return bak4 == null ? "" : bak4; }
    public void setBak4(String bak4) { this.bak4 = bak4; }
    public String getBak5() { return bak5 == null ? "" : bak5; }
    public void setBak5(String bak5) { this.bak5 = bak5; }
    public String getBak6() { return bak6 == null ? "" : bak6; }
    public void setBak6(String bak6) { this.bak6 = bak6; }
    public int getBak7() { return bak7; }
    public void setBak7(int bak7) { this.bak7 = bak7; }
    /**
     * Int getters return the stored value with no default substitution, so an absent yajin value
     * reads as 0.
     */
    public int getYajin1() { return yajin1; }
    public void setYajin1(int yajin1) { this.yajin1 = yajin1; }
    public int getYajin2() { return yajin2; }
    public void setYajin2(int yajin2) { this.yajin2 = yajin2; }
    public int getYajin3() { return yajin3; }
    public void setYajin3(int yajin3) { this.yajin3 = yajin3; }
    public int getYajin4() { return yajin4; }
    public void setYajin4(int yajin4) { this.yajin4 = yajin4; }
    public int getYajin5() { return yajin5; }
    public void setYajin5(int yajin5) { this.yajin5 = yajin5; }
    public int getYajin6() { return yajin6; }
    public void setYajin6(int yajin6) { this.yajin6 = yajin6; }
    public String getYajinnote() { return yajinnote == null ? "" : yajinnote; }
    public void setYajinnote(String yajinnote) { this.yajinnote = yajinnote; }
    public int getFuwufei1() { return fuwufei1; }
    public void setFuwufei1(int fuwufei1) { this.fuwufei1 = fuwufei1; }
    public int getFuwufei2() { return fuwufei2; }
    public void setFuwufei2(int fuwufei2) { this.fuwufei2 = fuwufei2; }
    public int getFuwufei3() { return fuwufei3; }
    public void setFuwufei3(int fuwufei3) { this.fuwufei3 = fuwufei3; }
    public int getFuwufei4() { return fuwufei4; }
    public void setFuwufei4(int fuwufei4) { this.fuwufei4 = fuwufei4; }
    public int getFuwufei5() { return fuwufei5; }
    public void setFuwufei5(int fuwufei5) { this.fuwufei5 = fuwufei5; }
    public int getFuwufei6() { return fuwufei6; }
    public void setFuwufei6(int fuwufei6) { this.fuwufei6 = fuwufei6; }
    public String getFuwufeinote() { return fuwufeinote == null ? "" : fuwufeinote; }
    public void setFuwufeinote(String fuwufeinote) { this.fuwufeinote = fuwufeinote; }
    /**
     * Returned as stored, including 0 when the row lacks it.
     */
    public int getBaidu_distance() { return baidu_distance; }
    public void setBaidu_distance(int baidu_distance) { this.baidu_distance = baidu_distance; }
    public int getBaidu_scanspan() { return baidu_scanspan; }
    public void setBaidu_scanspan(int baidu_scanspan) { this.baidu_scanspan = baidu_scanspan; }
}
