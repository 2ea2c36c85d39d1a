// Stand-in for Facebook's share dialog: there is no Facebook to post to, so show() writes the
// share to the log under "Facebook" and reports success.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {

	private FacebookCallback<Sharer.Result> mCallback;

	/**
	 * The activity is ignored here.
	 */
	public ShareDialog(Activity activity) {
	}

	/** A share can be shown only where the Facebook app is installed. */
	public static boolean canShow(Class<?> contentType) {
		// contentType is ignored here, unlike Facebook's, which decides by content type.
		try {
			ActivityThread.currentApplication().getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		mCallback = callback;
	}

	public void show(Object content) {
		Log.d("Facebook", "show " + content);
		mCallback.onSuccess(new Sharer.Result());
	}
}
