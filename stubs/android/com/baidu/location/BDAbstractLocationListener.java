// Stand-in for Baidu location's BDAbstractLocationListener (com.baidu.location): only what the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
