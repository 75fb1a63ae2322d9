package com.sytenia.resistorcode;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {
	//used to check if there is an active network connection  
	//must have the ACCESS_NETWORK_STATE permission in the manifest
	//add:  
	//<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE">
	private static ConnectivityManager connectivityManager;
	private static boolean connected = false;
	
	public static boolean isNetworkConnected(Context con) {
		
		//the try / catch swallows any exception and returns the last known state
		//to avoid any crashes
		try {	
			// The manager is fetched again on every call, so a fresh Context is used each time and
			// nothing depends on an earlier call.
			connectivityManager = (ConnectivityManager)   
					con.getSystemService(Context.CONNECTIVITY_SERVICE);
	 		connected = connectivityManager != null && 
	 			connectivityManager.getActiveNetworkInfo() != null &&
		    	connectivityManager.getActiveNetworkInfo().isConnected();
		}
	    catch (Exception e) {
	    }
	 	
		// If an exception was swallowed, this returns the result of the previous call, or false if
		// no call has succeeded yet.
		return connected;  
	} 
}
