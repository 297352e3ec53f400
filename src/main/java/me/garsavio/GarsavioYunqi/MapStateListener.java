/*
 * Listener that GarsavioDoctor passes to the map manager. It keeps the app it was built with, and
 * its network and permission callbacks both ignore the state they receive.
 */
package me.garsavio.GarsavioYunqi;

import com.baidu.mapapi.MKGeneralListener;

final class MapStateListener
        implements MKGeneralListener
{
    final GarsavioDoctor app;

    MapStateListener(GarsavioDoctor application)
    {
        this.app = application;
    }

    @Override
    public final void onGetNetworkState(int state)
    {
    }

    @Override
    public final void onGetPermissionState(int state)
    {
    }
}
