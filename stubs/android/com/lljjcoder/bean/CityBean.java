// Stand-in for the city picker's CityBean (com.lljjcoder): only what the app calls.
package com.lljjcoder.bean;

public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
