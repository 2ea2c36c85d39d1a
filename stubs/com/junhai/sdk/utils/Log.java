// Stand-in for the Junhai SDK's log: android.util.Log under "JunhaiSDK".
package com.junhai.sdk.utils;

public class Log {

	public static void d(String msg) {
		android.util.Log.d("JunhaiSDK", msg);
	}
}
