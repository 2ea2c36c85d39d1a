// Stand-in for the Junhai publisher SDK: it has no account screen, store or server. Each call is
// written to its log and answered here: a guest signs in, nothing is ever paid, and the store's
// prices come from a small fixed catalogue.
package com.junhai.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.junhai.sdk.bean.PayInfo;
import com.junhai.sdk.bean.User;
import com.junhai.sdk.configuration.CoreConfig;
import com.junhai.sdk.database.entity.Account;
import com.junhai.sdk.iapi.account.IAccountActionCallback;
import com.junhai.sdk.iapi.callback.ApiCallBack;
import com.junhai.sdk.iapi.callback.ExitResult;
import com.junhai.sdk.iapi.callback.FacebookResult;
import com.junhai.sdk.iapi.callback.InitResult;
import com.junhai.sdk.iapi.callback.LoginResult;
import com.junhai.sdk.iapi.callback.PayResult;
import com.junhai.sdk.utils.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class JunhaiSDK {

	private static final JunhaiSDK sInstance = new JunhaiSDK();

	/** The stand-in store: product id, price and currency. */
	private static final String[][] CATALOGUE = { { "gold_60", "$0.99", "USD" }, { "gold_300", "$4.99", "USD" } };

	private Activity mActivity;
	private Account mAccount;
	private IAccountActionCallback mAccountActionCallback;

	public static JunhaiSDK newInstance() {
		return sInstance;
	}

	public void init(Activity activity, ApiCallBack<InitResult> callBack) {
		Log.d("init " + activity);
		mActivity = activity;
		callBack.onFinished(100, new InitResult());
	}

	public void setAccountActionCallback(IAccountActionCallback callback) {
		mAccountActionCallback = callback;
	}

	/** The real SDK calls this from its account screen, which the stand-in lacks. */
	public IAccountActionCallback getAccountActionCallback() {
		return mAccountActionCallback;
	}

	public void login(ApiCallBack<LoginResult> callBack) {
		mAccount = new Account(UUID.randomUUID().toString());
		Log.d("login " + mAccount.getTempToken());
		callBack.onFinished(0, new LoginResult(mAccount));
	}

	public void logout(ApiCallBack<LoginResult> callBack) {
		Log.d("logout");
		mAccount = null;
		callBack.onFinished(20, new LoginResult(null));
	}

	public void pay(PayInfo payInfo, ApiCallBack<PayResult> callBack) {
		Log.d("pay " + payInfo);
		// Unpaid: the stand-in store takes no payment.
		callBack.onFinished(-1, new PayResult());
	}

	public void uploadUserData(Bundle data) {
		Log.d("uploadUserData " + data);
	}

	public void trackEvent(String event) {
		Log.d("trackEvent " + event);
	}

	public void unlockAchievement(String name) {
		Log.d("unlockAchievement " + name);
	}

	public void showAchievements() {
		Log.d("showAchievements");
	}

	public void onLoginRsp(User user) {
		Log.d("onLoginRsp " + user);
	}

	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void facebookShare(String url, ApiCallBack<FacebookResult> callBack) {
		Log.d("facebookShare " + url);
		callBack.onFinished(url.matches("https?://.+") ? 300 : 301, new FacebookResult());
	}

	public void getSkuDetails(List<String> productIds, ApiCallBack<Map<String, JSONObject>> callBack) {
		Log.d("getSkuDetails " + productIds);
		Map<String, JSONObject> details = new HashMap<>();
		for (String[] product : CATALOGUE) {
			if (productIds.contains(product[0])) {
				details.put(product[0], new JSONObject(Map.of("price", product[1], "price_currency_code", product[2])));
			}
		}
		callBack.onFinished(0, details);
	}

	public String getChannelId() {
		return CoreConfig.getInstance(mActivity).getChannelId();
	}

	public void exit(ApiCallBack<ExitResult> callBack) {
		Log.d("exit");
		// 14: the player confirmed.
		callBack.onFinished(14, new ExitResult());
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.d("onCreate " + savedInstanceState);
	}

	public void onStart() {
		Log.d("onStart");
	}

	public void onResume() {
		Log.d("onResume");
	}

	public void onPause() {
		Log.d("onPause");
	}

	public void onStop() {
		Log.d("onStop");
	}

	public void onDestroy() {
		Log.d("onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("onActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
