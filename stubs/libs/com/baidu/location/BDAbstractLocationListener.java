// Stand-in for com.baidu.location.BDAbstractLocationListener of the Baidu location SDK (no registry serves it).
package com.baidu.location;

/**
 * Receives the fixes of a LocationClient, on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
