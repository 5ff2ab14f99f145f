/*
 * Stand-in for the Baidu location SDK (native, server-backed vendor SDK, not served): receives
 * fixes from LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /**
     * Why locating failed: diagnosticType 4 = no location permission, 5 = location switched off
     * (no provider enabled), 6 = no fix to be had.
     */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

    /**
     * Whether the Wi-Fi the phone is on is a mobile hotspot. The stand-in has no way to tell, so it
     * never calls this.
     */
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
