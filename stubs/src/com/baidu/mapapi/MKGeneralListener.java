// Stand-in for the Baidu map SDK's MKGeneralListener: network and key-permission state callbacks.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int state);

    void onGetPermissionState(int state);
}
