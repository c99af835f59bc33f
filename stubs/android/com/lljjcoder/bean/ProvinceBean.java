// Stand-in for the city picker's ProvinceBean (com.lljjcoder): only what the app calls.
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
