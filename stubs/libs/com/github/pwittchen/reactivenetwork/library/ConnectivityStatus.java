// Stand-in for ReactiveNetwork's ConnectivityStatus.
package com.github.pwittchen.reactivenetwork.library;

public enum ConnectivityStatus {
    UNKNOWN,
    WIFI_CONNECTED,
    MOBILE_CONNECTED,
    OFFLINE
}
