// Stand-in for Baidu map's CoordinateConverter (com.baidu.mapapi): the app only sets the source type and never
// converts, so there is no convert() and the source type is not kept (coordinates stay as Android gives them).
package com.baidu.mapapi.utils;

public class CoordinateConverter {
    public enum CoordType { COMMON }

    public CoordinateConverter from(CoordType from) {
        return this;
    }
}
