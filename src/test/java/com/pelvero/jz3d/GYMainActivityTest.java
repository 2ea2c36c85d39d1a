/*
 * Checks each job the game asks of GYMainActivity through its sdkApi, under Robolectric, by
 * reading results back from the log. UnityPlayer writes messages meant for Unity under the tag
 * Unity, and JunhaiSDK writes its calls under JunhaiSDK. launch builds a created, started and
 * resumed activity before every test, so the Unity log always begins with the OnInit message and
 * the Junhai log with init and the lifecycle lines. The log helpers drain the main looper first,
 * so work posted to it is counted.
 */
package com.pelvero.jz3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.junhai.sdk.JunhaiSDK;
import com.pelvero.jz3d.sdk.api.SdkApiBase;
import com.pelvero.jz3d.usersystem.UserSystemBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's jobs, each made through GYMainActivity and its sdkApi as Unity makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GYMainActivityTest {

	/**
	 * The order used by the purchase tests; the text orderId and the text 30 each occur once, so
	 * the replace calls there change exactly one key or value.
	 */
	private static final String PAY = "{'roleId':'r1','roleName':'Hero','serverId':'s1','orderId':'o1','productId':'p1','productName':'Gold','productDesc':'Gold',"
			+ "'payMoney':30,'productCount':2,'roleLevel':12,'notifyURL':'https://example.com'}";
	/**
	 * Role data for the upload tests; only serverId, roleName, roleLevel and roleId show up in the
	 * expected upload, yet renaming vipLevel still stops it.
	 */
	private static final String ROLE = "{'uServerId':'s1','serverName':'One','roleId':'r1','roleName':'Hero','roleLevel':'7','vipLevel':'0','roleCreateTime':'1',"
			+ "'serverTime':'2','remainGold':'0','remainGoldBind':'0'}";
	/**
	 * OnInit is sent with an empty message, and UnityPlayer joins object, method and message with
	 * spaces, hence the trailing space.
	 */
	private static final String INIT = "SdkManager OnInit ";

	private ActivityController<GYMainActivity> controller;
	private GYMainActivity activity;

	@Before
	public void launch() {
		// setup() creates, starts and resumes the activity, which puts init and the onCreate,
		// onStart and onResume lines in the Junhai log.
		controller = Robolectric.buildActivity(GYMainActivity.class).setup();
		activity = controller.get();
	}

	/** The log lines written under tag, once the main looper has run. */
	private static List<String> log(String tag) {
		// Drains posted work first, so a callback run on the main thread is already in the log
		// when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> unity() {
		return log("Unity");
	}

	private static List<String> junhai() {
		return log("JunhaiSDK");
	}

	/**
	 * Gives the first Junhai line with the prefix, or null when none matches; that null is what
	 * the tests for dropped calls assert.
	 */
	private static String junhaiLine(String prefix) {
		for (String line : junhai()) {
			if (line.startsWith(prefix)) {
				return line;
			}
		}
		return null;
	}

	@Test
	public void startInitialisesTheSdkAndHandsOnTheLifecycle() {
		// Winding down the activity adds onPause, onStop and onDestroy after the lines from setup.
		controller.pause().stop().destroy();
		assertEquals(List.of(INIT), unity());
		List<String> junhai = junhai();
		// The init line holds the activity's toString, which varies, so only its start is checked.
		assertTrue(junhai.get(0).startsWith("init "));
		assertEquals(List.of("onCreate null", "onStart", "onResume", "onPause", "onStop", "onDestroy"), junhai.subList(1, junhai.size()));
	}

	@Test
	public void loginSendsTheSessionToUnity() {
		activity.sdkApi.login();
		// JunhaiSDK.login logs a random token, so the token is read back from the log; get(1) is
		// the first Unity message after OnInit.
		String token = junhaiLine("login ").substring("login ".length());
		assertEquals("SdkManager OnLogin {\"url_type\":\"gyLogin\",\"phpReqParams\":{\"app_id\":\"JUNHAI_APP_ID\",\"session_id\":\"" + token + "\"}}", unity().get(1));
	}

	@Test
	public void loginBeforeInitSendsNothing() throws Exception {
		// mInited is protected in UserSystemBase, so reflection sets it to false on the object
		// from UserSystemImpl.getInstance(), making login behave as if the SDK had not started.
		Field inited = UserSystemBase.class.getDeclaredField("mInited");
		inited.setAccessible(true);
		inited.set(UserSystemImpl.getInstance(), false);
		activity.sdkApi.login();
		assertNull(junhaiLine("login"));
		assertEquals(List.of(INIT), unity());
	}

	@Test
	public void logoutAndTheSdkLoggingOutBothSendOnLogout() {
		activity.sdkApi.logout();
		// Calling the registered account callback plays the SDK logging the player out, which must
		// also send OnLogout.
		JunhaiSDK.newInstance().getAccountActionCallback().onAccountLogout();
		assertEquals(List.of(INIT, "SdkManager OnLogout ", "SdkManager OnLogout "), unity());
	}

	@Test
	public void purchaseReachesJunhaiPay() {
		activity.sdkApi.purchase(PAY);
		String pay = junhaiLine("pay ");
		// The expected order shows productId copied to junhaiProductId, serverId copied to
		// serverName, and rate 10 and currency USD added, although PAY contains neither.
		assertTrue(pay, pay.contains("orderId=o1, productId=p1, junhaiProductId=p1, productName=Gold, productDescribe=Gold, amount=30, count=2, rate=10, currencyCode=USD"));
		assertTrue(pay, pay.endsWith("roleInfo=RoleInfo{roleId=r1, roleName=Hero, roleLevel=12, serverId=s1, serverName=s1}}"));
		// JunhaiSDK.pay answers -1, and that answer sends nothing to Unity.
		assertEquals(List.of(INIT), unity());
	}

	@Test
	public void purchaseWithAMissingOrNonNumericKeyIsDropped() {
		// Each call breaks PAY in one way, with no orderId key or with payMoney as text, and
		// neither reaches pay.
		activity.sdkApi.purchase(PAY.replace("orderId", "order"));
		activity.sdkApi.purchase(PAY.replace("30", "'thirty'"));
		assertNull(junhaiLine("pay "));
	}

	@Test
	public void roleDataIsUploadedWithTheFlagsAction() {
		activity.sdkApi.extraAPI(100, ROLE);
		activity.sdkApi.extraAPI(101, ROLE);
		activity.sdkApi.extraAPI(102, ROLE);
		String upload = "uploadUserData Bundle[{action=%d, server_id=s1, role_name=Hero, role_rank=7, role_id=r1}]";
		// Flags 100, 101 and 102 give actions 9, 8 and 11; subList(4, 7) skips the init line and
		// the three lifecycle lines from setup.
		assertEquals(List.of(String.format(upload, 9), String.format(upload, 8), String.format(upload, 11)), junhai().subList(4, 7));
	}

	@Test
	public void roleDataWithAMissingKeyUploadsNothing() {
		activity.sdkApi.extraAPI(101, ROLE.replace("vipLevel", "vip"));
		assertNull(junhaiLine("uploadUserData"));
	}

	@Test
	public void loggedInUserReachesTheSdkOnTheMainThread() {
		// The nested message is unpacked to name Hero, uid u1 and session t1; this only shows up
		// because junhai() drains the looper the work is posted to.
		activity.sdkApi.extraAPI(103, "{'loginInfo':{'uid':'u1','token':'t1'},'jsonInfo':{'content':{'data':{'user_name':'Hero'}}}}");
		assertTrue(junhai().contains("onLoginRsp User{name=Hero, uid=u1, sessionId=t1}"));
	}

	@Test
	public void eventIsTracked() {
		activity.sdkApi.extraAPI(2000, "{'event':'tutorial_done'}");
		assertTrue(junhai().contains("trackEvent tutorial_done"));
	}

	@Test
	public void photoShareWithoutFacebookToastsTheMessagesText() {
		// With no Facebook app, the text under cannot is what gets toasted.
		activity.sdkApi.extraAPI(2001, "{'imgPath':'/sdcard/shot.png','caption':'Play','cannot':'No Facebook here'}");
		assertEquals("No Facebook here", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoShareNeedsImgPathFallsBackToNotFacebookAndUsesTheDialogWithFacebook() {
		// Without imgPath, nothing is shown, not even a toast.
		activity.sdkApi.extraAPI(2001, "{'caption':'Play'}");
		assertEquals(0, ShadowToast.shownToastCount());

		// With imgPath but no cannot text, the toast falls back to "not Facebook".
		activity.sdkApi.extraAPI(2001, "{'imgPath':'/sdcard/shot.png','caption':'Play'}");
		assertEquals("not Facebook", ShadowToast.getTextOfLatestToast());

		// Installing com.facebook.katana makes ShareDialog.canShow true, so the share reaches
		// show(), which logs under Facebook; the toast count stays at 1 from the earlier share.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		activity.sdkApi.extraAPI(2001, "{'imgPath':'/sdcard/shot.png','caption':'Play'}");
		assertEquals(1, ShadowToast.shownToastCount());
		List<String> shown = log("Facebook");
		assertEquals(1, shown.size());
		// The caption is also used as the share's ref.
		assertTrue(shown.get(0), shown.get(0).contains("caption=Play") && shown.get(0).endsWith("ref=Play}"));
	}

	@Test
	public void achievementsAreUnlockedAndShown() {
		activity.sdkApi.extraAPI(2002, "{'name':'first_win'}");
		// Flag 2003 needs no message, so an empty string is enough.
		activity.sdkApi.extraAPI(2003, "");
		assertTrue(junhai().containsAll(List.of("unlockAchievement first_win", "showAchievements")));
	}

	@Test
	public void linkShareAnswersTrueForCode300AndFalseOtherwise() {
		activity.sdkApi.extraAPI(2004, "{'url':'https://example.com'}");
		activity.sdkApi.extraAPI(2004, "{'url':'not a link'}");
		// JunhaiSDK.facebookShare answers 300 for an http or https URL and 301 otherwise, which
		// reach Unity as result true and result false.
		assertEquals(List.of(INIT, "SdkManager OnExtraAPI {\"flag\":2004,\"result\":true}", "SdkManager OnExtraAPI {\"flag\":2004,\"result\":false}"), unity());
	}

	@Test
	public void storePricesAreSentForKnownProductsOnly() {
		activity.sdkApi.extraAPI(2005, "{'productIds':['unknown']}");
		activity.sdkApi.extraAPI(2005, "{'productIds':['gold_60','unknown']}");
		// The first list matches nothing in the catalogue and sends no message; the second sends
		// only gold_60, with its price and currency code.
		assertEquals(List.of(INIT, "SdkManager OnExtraAPI {\"flag\":2005,\"data\":{\"gold_60\":\"$0.99\"},\"code\":\"USD\"}"), unity());
	}

	@Test
	public void channelIsTheConfiguredOne() {
		assertEquals("JUNHAI_CHANNEL_ID", activity.sdkApi.getChannel());
		// Flag 1 gives an empty string.
		assertEquals("", activity.sdkApi.getChannelVar(1));
	}

	@Test
	public void exitGameFinishesTheActivity() {
		// JunhaiSDK.exit answers 14, after which the activity must be finishing.
		activity.sdkApi.exitGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void defaultLanguageIsTw() {
		assertEquals("tw", activity.getDefaultLanguage());
	}

	@Test
	public void resultsAndSavedStateReachSdkApiFirst() {
		List<String> calls = new ArrayList<>();
		// Records the calls the activity makes on sdkApi. Building this object runs initSDK on the
		// user system again.
		activity.sdkApi = new SdkApiBase(activity, UserSystemImpl.getInstance()) {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// junhaiLine gives null here, which shows that sdkApi receives the result before
				// the Junhai SDK logs it.
				calls.add("result " + junhaiLine("onActivityResult"));
			}

			@Override
			public void onSaveInstanceState(Bundle outState) {
				// outState is still empty when sdkApi sees it, and the final assertFalse shows it
				// is filled only afterwards.
				calls.add("save " + outState.isEmpty());
			}

			@Override
			public void onRestoreInstanceState(Bundle savedInstanceState) {
				calls.add("restore");
			}
		};
		activity.onActivityResult(1, 2, null);
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		activity.onRestoreInstanceState(state);
		assertEquals(List.of("result null", "save true", "restore"), calls);
		assertEquals("onActivityResult 1 2 null", junhaiLine("onActivityResult"));
		assertFalse(state.isEmpty());
	}

	@Test
	public void recreatedActivityRestoresItsSavedState() {
		Bundle state = new Bundle();
		Bundle views = new Bundle();
		state.putBundle("android:viewHierarchyState", views);
		// Creating the activity from a saved state must leave the view-hierarchy entry in place,
		// as the same Bundle object.
		Robolectric.buildActivity(GYMainActivity.class).create(state);
		assertTrue(state.getBundle("android:viewHierarchyState") == views);
	}
}
