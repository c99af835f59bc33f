/*
 * A user record passed between pages; being Serializable lets it travel in a page's argument
 * Bundle. BaseFragment.ClickChat sends one with only id and nickname filled. The name and nickname
 * getters return "" for null, but password, time1 and time2 are returned exactly as set, null
 * included.
 */
package com.seltalin.pet.bean;

import java.io.Serializable;

/**
 * A user: id, phone (login name), nickname, password, user type (0 货主, 1..3 运输人),
 * tracking window time1/time2 ("HH:mm") and status.
 */
public class UserPet implements Serializable {
    private int id;
    private String name;
    private String nickname;
    private String password;
    private int usertype;
    private String time1;
    private String time2;
    private int status;

    /**
     * Leaves every field at its default, 0 or null; ClickChat starts from this state.
     */
    public UserPet() {
    }

    /**
     * Sets all eight fields in declaration order.
     */
    public UserPet(int id, String name, String nickname, String password, int usertype, String time1, String time2, int status) {
        this.id = id;
        this.name = name;
        this.nickname = nickname;
        this.password = password;
        this.usertype = usertype;
        this.time1 = time1;
        this.time2 = time2;
        this.status = status;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name == null ? "" : name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname == null ? "" : nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getUsertype() { return usertype; }
    public void setUsertype(int usertype) { this.usertype = usertype; }
    public String getTime1() { return time1; }
    public void setTime1(String time1) { this.time1 = time1; }
    public String getTime2() { return time2; }
    public void setTime2(String time2) { this.time2 = time2; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
