/*
 * Checks LBSNetInfos against Android services that Robolectric fakes. The shadow
 * ConnectivityManager's active network decides status, type and extra info. The shadow
 * WifiManager's connection info supplies the SSID and IP. The local-IP check runs on the real
 * network interfaces of the machine running the test.
 */
package com.solnotor.framework.gps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network state, WiFi SSID and IP as the device reports them, and the local IP.
 */
@RunWith(RobolectricTestRunner.class)
public class LBSNetInfosTest
{
	private final Context mClsContext = RuntimeEnvironment.getApplication();

	@Test
	public void networkInfoFollowsTheActiveNetwork()
	{
		ConnectivityManager clsManager = (ConnectivityManager) mClsContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the result is DISABLE, type -1 and null extra info.
		shadowOf(clsManager).setActiveNetworkInfo(null);
		LBSNetInfos.LBS_NET_INFO clsInfo = LBSNetInfos.getNetworkInfo(mClsContext);
		assertEquals(LBSNetInfos.LBS_NET.DISABLE, clsInfo.status);
		assertEquals(-1, clsInfo.netType);
		assertNull(clsInfo.extraInfo);

		NetworkInfo clsWifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Extra info is passed through as it is, quotes included.
		shadowOf(clsWifi).setExtraInfo("\"home\"");
		shadowOf(clsManager).setActiveNetworkInfo(clsWifi);
		clsInfo = LBSNetInfos.getNetworkInfo(mClsContext);
		assertEquals(LBSNetInfos.LBS_NET.CONNECTED, clsInfo.status);
		assertEquals(ConnectivityManager.TYPE_WIFI, clsInfo.netType);
		assertEquals("\"home\"", clsInfo.extraInfo);

		// A disconnected mobile network yields DISCONNECTED. Its extra info is expected as an
		// empty string, not the null seen in the no-network case.
		NetworkInfo clsMobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(clsManager).setActiveNetworkInfo(clsMobile);
		clsInfo = LBSNetInfos.getNetworkInfo(mClsContext);
		assertEquals(LBSNetInfos.LBS_NET.DISCONNECTED, clsInfo.status);
		assertEquals(ConnectivityManager.TYPE_MOBILE, clsInfo.netType);
		assertEquals("", clsInfo.extraInfo);
	}

	@Test
	public void wifiSsidAndIpComeFromTheConnectionInfo() throws Exception
	{
		WifiInfo clsWifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(clsWifiInfo).setSSID("home");
		// The casts are needed because 192 and 168 lie outside the signed byte range. getWiFiIP
		// must turn the four bytes back into dotted form.
		shadowOf(clsWifiInfo).setInetAddress(InetAddress.getByAddress(new byte[] { (byte) 192, (byte) 168, 1, 20 }));
		WifiManager clsManager = (WifiManager) mClsContext.getSystemService(Context.WIFI_SERVICE);
		shadowOf(clsManager).setConnectionInfo(clsWifiInfo);

		// Android quotes a UTF-8 name, and the quotes are kept.
		assertEquals("\"home\"", clsWifiInfo.getSSID());
		// The SSID comes back unchanged from the connection info, not stripped of its quotes.
		assertEquals(clsWifiInfo.getSSID(), LBSNetInfos.getWiFiSSID(mClsContext));
		assertEquals("192.168.1.20", LBSNetInfos.getWiFiIP(mClsContext));
	}

	@Test
	public void localIpIsFoundOnThisMachine()
	{
		// Whatever address getMobileIP finds must belong to an interface here. Null and empty
		// input are also reported as existing.
		assertTrue(LBSNetInfos.isExistIP(LBSNetInfos.getMobileIP()));
		assertTrue(LBSNetInfos.isExistIP(null));
		assertTrue(LBSNetInfos.isExistIP(""));
		// a documentation address that no interface holds
		assertFalse(LBSNetInfos.isExistIP("203.0.113.77"));
	}
}
