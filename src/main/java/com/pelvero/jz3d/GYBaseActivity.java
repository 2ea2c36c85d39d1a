/*
 * Keeps the public sdkApi that every SDK call goes through. onCreate lets the superclass create
 * the activity first, then stores what the subclass's initSdkApi builds, so sdkApi is null before
 * creation and is replaced on each create.
 */
package com.pelvero.jz3d;

import android.os.Bundle;

import com.pelvero.jz3d.sdk.api.SdkApiBase;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Base of the game's activity: builds the SdkApiBase that Unity calls through as soon as the
 * activity is created.
 */
public abstract class GYBaseActivity extends UnityPlayerActivity {

	public SdkApiBase sdkApi;

	protected abstract SdkApiBase initSdkApi();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdkApi = initSdkApi();
	}

	/**
	 * Called by Unity for the game's language when the player has chosen none.
	 */
	public abstract String getDefaultLanguage();
}
