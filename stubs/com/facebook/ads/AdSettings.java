// Stand-in for the ad service's AdSettings: there is no service to tell of test devices.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
