/*
 * Passes each call one-for-one to the UserSystemBase given at construction and returns its channel
 * strings unchanged, with no checks of its own. The constructor calls initSDK with the activity,
 * so the user system is set up before any call made through this object. Each new SdkApiBase built
 * over the same user system runs initSDK again. Subclasses may override the empty lifecycle hooks.
 */
package com.pelvero.jz3d.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvero.jz3d.usersystem.UserSystemBase;

/**
 * What Unity calls through the activity's sdkApi; each call goes on to the user system, which is
 * started as soon as this is built.
 */
public class SdkApiBase {

	protected Activity mActivity;
	protected UserSystemBase mUserSystem;

	/**
	 * userSystem must not be null, since the constructor already calls it.
	 */
	public SdkApiBase(Activity activity, UserSystemBase userSystem) {
		mActivity = activity;
		mUserSystem = userSystem;
		mUserSystem.initSDK(activity);
	}

	public void login() {
		mUserSystem.login();
	}

	public void logout() {
		mUserSystem.logout();
	}

	public void purchase(String payData) {
		mUserSystem.purchase(payData);
	}

	public void extraAPI(int flag, String msg) {
		mUserSystem.extraAPI(flag, msg);
	}

	public String getChannel() {
		return mUserSystem.getChannel();
	}

	public void exitGame() {
		mUserSystem.exitGame();
	}

	public String getChannelVar(int flag) {
		return mUserSystem.getChannelVar(flag);
	}

	// The Junhai SDK gets its lifecycle from the activity itself, so these hooks have nothing to do.

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onDestroy() {
	}
}
