/*
 * Declares the calls a publisher user system must answer. The base initSDK only stores the
 * activity, and nothing here sets mInited, which starts false.
 */
package com.pelvero.jz3d.usersystem;

import android.app.Activity;

/**
 * A publisher SDK's user system, as Unity calls it through SdkApiBase.
 */
public abstract class UserSystemBase {

	protected Activity mActivity;
	protected boolean mInited;

	public void initSDK(Activity activity) {
		mActivity = activity;
	}

	public abstract void login();

	public abstract void logout();

	public abstract void purchase(String payData);

	public abstract void extraAPI(int flag, String msg);

	public abstract String getChannel();

	public abstract void exitGame();

	public abstract String getChannelVar(int flag);
}
