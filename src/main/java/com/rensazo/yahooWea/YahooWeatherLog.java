/*
 * Wraps Android logging behind one static switch: d and printStack only produce output while
 * isDebuggable is true, which it is by default, and setDebuggable changes it for every caller.
 */
package com.rensazo.yahooWea;

import android.util.Log;

class YahooWeatherLog {
	
	public final static String TAG = "YWeatherGetter4a";
	public static boolean isDebuggable = true;   //Debug Mode
	
	public static void setDebuggable(boolean isDebuggable) {
		YahooWeatherLog.isDebuggable = isDebuggable;
	}
	
	public static void d(String tag, String msg) {
		if(isDebuggable)		Log.d(tag, msg);
	}
	
	public static void d(String msg) {
		if(isDebuggable)		Log.d(TAG, msg);
	}
	
	public static void printStack(Exception e) {
		if(isDebuggable)		e.printStackTrace();
	}
}
