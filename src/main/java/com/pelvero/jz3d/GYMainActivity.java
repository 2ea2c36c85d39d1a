/*
 * Hosts the game screen and relays Android lifecycle events to two receivers: the SdkApiBase built
 * in initSdkApi around the shared UserSystemImpl singleton, and JunhaiSDK. Most overrides call
 * super first and then forward the event. The state callbacks are the exception: they pass the
 * bundle to sdkApi before super, so the SDK layer writes and reads its values before the framework
 * handles the bundle.
 */
package com.pelvero.jz3d;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pelvero.jz3d.sdk.api.SdkApiBase;
import com.junhai.sdk.JunhaiSDK;

public class GYMainActivity extends GYBaseActivity {

	@Override
	protected SdkApiBase initSdkApi() {
		// Wraps this activity and the one UserSystemImpl instance, so SDK calls from here and from
		// the game reach the same user-system state.
		return new SdkApiBase(this, UserSystemImpl.getInstance());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JunhaiSDK.newInstance().onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so saved SDK state is handed to
        // onRestoreInstanceState right after JunhaiSDK's onCreate.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
		JunhaiSDK.newInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JunhaiSDK.newInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		JunhaiSDK.newInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The SDK wrapper is torn down before JunhaiSDK's own onDestroy.
		sdkApi.onDestroy();
		JunhaiSDK.newInstance().onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		JunhaiSDK.newInstance().onStart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are offered to both layers, so either one can handle request codes it started.
		sdkApi.onActivityResult(requestCode, resultCode, data);
		JunhaiSDK.newInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		sdkApi.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		sdkApi.onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public String getDefaultLanguage() {
		return "tw";
	}
}
