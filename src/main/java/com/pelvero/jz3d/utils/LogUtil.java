/*
 * Logs String.format(format, args) at debug level under the tag jz3d.
 */
package com.pelvero.jz3d.utils;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "jz3d";

	public static void LOGD(String format, Object... args) {
		Log.d(TAG, String.format(format, args));
	}
}
