/*
 * Reads the device's current network state through Android's ConnectivityManager and WifiManager,
 * and its addresses through java.net.NetworkInterface. Every method is static, keeps no state and
 * queries the system again on each call. getNetworkInfo packs status, type and extra info into an
 * LBS_NET_INFO. The IP methods walk every interface and address in enumeration order. The Wi-Fi
 * methods read only the current connection info.
 */
package com.solnotor.framework.gps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 
 * 현재 디바이스의 네트웍 상태(연결/비연결) 및 연결된 WiFi의 SSID 얻는다.
 *
 */
public class LBSNetInfos {

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//            NETWORK
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	//네트웍 상태
	public enum LBS_NET { DISABLE, DISCONNECTED, CONNECTED };
	//네트웍 정보 구조체
	public static	class LBS_NET_INFO { public LBS_NET status; public int netType; public String extraInfo; };	
	//////////////////////////////////////////////////////////////////////////
    //
    //  네트워크 정보 가져오는 함수
    //
	//////////////////////////////////////////////////////////////////////////
	public static LBS_NET_INFO getNetworkInfo(Context context) {
		// getActiveNetworkInfo returns null when no network is active, which is handled below.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo(); 
		String extra;
		LBS_NET_INFO netInfo = new LBS_NET_INFO();

		// No active network gives DISABLE with netType -1. extraInfo keeps its field default of
		// null here, while the other branch always sets a string.
		if( info == null ) {
			netInfo.status = LBS_NET.DISABLE;
			netInfo.netType = -1;	//현재 Network 은 disable
		}
		else {
			extra = info.getExtraInfo();
			netInfo.status = (info.isConnected()==true) ? LBS_NET.CONNECTED : LBS_NET.DISCONNECTED;
			netInfo.netType = info.getType();
			// Null extra info becomes "" so callers of a present network never see null.
			netInfo.extraInfo = (extra == null) ? "" : extra;
		}
		return netInfo;
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//            IP
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////
    //
    //  모바일 IP 얻는다.
    //
	//////////////////////////////////////////////////////////////////////////
	public static String getMobileIP() {
		NetworkInterface iface = null;
		InetAddress ia = null;
		// ip holds the first address that passes the filter, or "" when none does.
		String ip = "", compareip = "0.0.0.0"; // "0.0.0.0" 예외 처리
		boolean isExit = false;
		
		try {
			// The inner break leaves only the address loop, so isExit is needed to stop this outer
			// loop too.
			for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            iface = en.nextElement();
	 
	            for(Enumeration<InetAddress> ips = iface.getInetAddresses(); ips.hasMoreElements();) {
	                ia= ips.nextElement();
	 
	                ip = ia.getHostAddress();
	 
	                if( ip == null ) {
	                	ip = "";
	                	continue;
	                }
	                if(ia.isLoopbackAddress() || ip.equals(compareip)) { //loopback 및 "0.0.0.0" 제외
	                	ip = "";
	                	continue;
	                }else {
	                	isExit = true;
	                	break;
	                }
	            }
	            if(isExit == true) {
	           		break;
	            }
	        }
		} catch (Exception e) {
			// The current ip is still returned after an error: "" unless an address was already
			// accepted.
			e.printStackTrace();
		}
		return ip;
	}
	public static boolean isExistIP(String compareip) {
		NetworkInterface iface = null;
		InetAddress ia = null;
		String ip = "";
		boolean isExit = false;
		
		// A null or empty address is reported as present without scanning.
		if( compareip == null || "".equals(compareip) )
			return true;
		try {
			for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            iface = en.nextElement();
	 
	            for(Enumeration<InetAddress> ips = iface.getInetAddresses(); ips.hasMoreElements();) {
	                ia= ips.nextElement();
	                
	                ip = ia.getHostAddress();
	                if(ip != null) {
	                	// This is an exact string match, so compareip must be written exactly as
	                	// getHostAddress formats it.
	                	if(ip.equals(compareip)) {
	                		isExit = true;
	                		break;
	                	}
	                }else {
	                	continue;
	                }
	                
	            }
	            if(isExit == true) {
	           		break;
	            }
	        }
		} catch (Exception e) {
			// After an error the result is false unless a match was found first.
			e.printStackTrace();
		}
		return isExit;
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//            WiFi
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////
    //
    //  WiFi SSID 얻는다.
    //
	//////////////////////////////////////////////////////////////////////////
	public static String getWiFiSSID(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm.getConnectionInfo();		
		// No connection info or an empty SSID yields "". Otherwise the SSID is returned as the
		// platform gives it.
		if( wifiInfo == null )
			return "";
		
		String ssid = wifiInfo.getSSID();
		if(ssid == null || ssid.length() == 0 || ssid.equals(""))
			return "";

		return ssid;
	}

	//////////////////////////////////////////////////////////////////////////
    //
    //  WiFi IP 얻는다.
    //
	//////////////////////////////////////////////////////////////////////////
	public static String getWiFiIP(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wm.getConnectionInfo();		
		String ip = "";
		if( wifiInfo == null ) {
			ip = "";
		}
		else {
			int i = wifiInfo.getIpAddress();
			ip = (i & 0xFF) + "." + ((i >> 8 ) & 0xFF) + "." + ((i >> 16 ) & 0xFF) + "." + ( i >> 24 & 0xFF) ;
		}
		return ip;
	}


	
}
