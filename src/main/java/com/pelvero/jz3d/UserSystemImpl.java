/*
 * Connects the game's user-system calls to JunhaiSDK, and to the Facebook share dialog for photo
 * sharing, and reports outcomes back through UnityMessageSender.sendToSdk as OnInit, OnLogin,
 * OnLogout or OnExtraAPI messages. One instance comes from getInstance. initSDK must run before
 * login, because login does nothing until the init callback sets mInited. Requests from the game
 * arrive as JSON strings parsed with org.json. A missing or mistyped key throws JSONException,
 * which is printed, and the request is dropped without any reply to the game.
 */
package com.pelvero.jz3d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.pelvero.jz3d.usersystem.UserSystemBase;
import com.pelvero.jz3d.utils.LogUtil;
import com.junhai.sdk.JunhaiSDK;
import com.junhai.sdk.bean.PayInfo;
import com.junhai.sdk.bean.RoleInfo;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSystemImpl extends UserSystemBase {

	private static UserSystemImpl sInstance;

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static UserSystemImpl getInstance() {
		if (sInstance == null) {
			sInstance = new UserSystemImpl();
		}
		return sInstance;
	}

	@Override
	public void initSDK(Activity activity) {
		super.initSDK(activity);

		JunhaiSDK.newInstance().init(mActivity, new ApiCallBack<InitResult>() {
			@Override
			public void onFinished(int retCode, InitResult data) {
				// Only retCode 100 enables login and notifies the game. Any other code leaves
				// mInited false, so later login calls do nothing.
				if (retCode == 100) {
					mInited = true;
					UnityMessageSender.sendToSdk("OnInit", "");
				}
			}
		});

		// 帐号被登出时的回调
		JunhaiSDK.newInstance().setAccountActionCallback(new IAccountActionCallback() {
			@Override
			public void onAccountLogout() {
				// A logout started by the SDK sends the same OnLogout message as logout(), so the
				// game handles both cases in one place.
				UnityMessageSender.sendToSdk("OnLogout", "");
			}
		});
	}

	@Override
	public void login() {
		if (mInited) {
			JunhaiSDK.newInstance().login(new ApiCallBack<LoginResult>() {
				@Override
				public void onFinished(int retCode, LoginResult data) {
					Log.d("login retCode = " + retCode + ", data = " + data);
					JSONObject ret = new JSONObject();
					// Only retCode 0 produces OnLogin. Any other code sends nothing back to the
					// game.
					if (retCode == 0) {
						String loginData;
						try {
							Account userInfo = data.getAccount();

							// Resulting message shape:
							// {"url_type":"gyLogin","phpReqParams":{"app_id":<configured app
							// id>,"session_id":<account temp token>}}.
							ret.put("url_type", "gyLogin");
							JSONObject phpReqParams = new JSONObject();
							phpReqParams.put("app_id", CoreConfig.getInstance(mActivity).getAppId());
							phpReqParams.put("session_id", userInfo.getTempToken());
							ret.put("phpReqParams", phpReqParams);

							loginData = ret.toString();
						} catch (JSONException e) {
							LogUtil.LOGD("json异常,登陆失败!!");
							e.printStackTrace();
							// OnLogin is still sent, but with an empty string, so the game must
							// treat "" as a failed login.
							loginData = "";
						}
						UnityMessageSender.sendToSdk("OnLogin", loginData);
					}
				}
			});
		}
	}

	@Override
	public void logout() {
		JunhaiSDK.newInstance().logout(new ApiCallBack<LoginResult>() {
			@Override
			public void onFinished(int retCode, LoginResult data) {
				// Only retCode 20 notifies the game of the logout.
				if (retCode == 20) {
					UnityMessageSender.sendToSdk("OnLogout", "");
				}
			}
		});
	}

	@Override
	public void purchase(String payData) {
		try {
			// Every key read below is required. For example, a payData string without "notifyURL"
			// throws before PayInfo is built, so no payment starts.
			JSONObject jsonobj = new JSONObject(payData);
			String roleId = jsonobj.getString("roleId");
			String roleName = jsonobj.getString("roleName");
			String uServerId = jsonobj.getString("serverId");

			String uOrderId = jsonobj.getString("orderId");
			String productId = jsonobj.getString("productId");
			String productName = jsonobj.getString("productName");
			String productDesc = jsonobj.getString("productDesc");
			int payMoney = jsonobj.getInt("payMoney");
			int productCount = jsonobj.getInt("productCount");
			int roleLevel = jsonobj.getInt("roleLevel");
			String notifyURL = jsonobj.getString("notifyURL");

			LogUtil.LOGD("支付参数: %s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n", uOrderId, roleId, roleName, uServerId, productName, productId, productDesc, payMoney,
					notifyURL);

			PayInfo pi = new PayInfo();
			pi.setProductDescribe(productDesc);
			pi.setProductId(productId);
			// The game's productId fills both product id fields.
			pi.setJunhaiProductId(productId);
			pi.setProductName(productName);

			pi.setOrderId(uOrderId);
			pi.setRate("10");

			pi.setNotifyUrl(notifyURL);
			// Numbers are passed as strings, so a payMoney of 30 becomes "30".
			pi.setAmount("" + payMoney);
			pi.setCount("" + productCount);
			pi.setCurrencyCode("USD");

			RoleInfo roleInfo = new RoleInfo();

			roleInfo.setRoleId(roleId);
			roleInfo.setRoleName(roleName);
			roleInfo.setRoleLevel("" + roleLevel);

			roleInfo.setServerId(uServerId);
			// payData carries no server name, so the server id is used for both fields.
			roleInfo.setServerName(uServerId);

			pi.setRoleInfo(roleInfo);

			JunhaiSDK.newInstance().pay(pi, new ApiCallBack<PayResult>() {

				@Override
				public void onFinished(int retCode, PayResult data) {
					// 支付结果回调方法
					Log.d("startPay retCode = " + retCode + ", data = " + data);
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void extraAPI(int flag, final String msg) {
		LogUtil.LOGD("flag: %d, msg:%s", flag, msg);
		// Flags 100, 101 and 102 share the same parsing and upload and differ only in the action
		// value: 100 sends 9, 101 sends 8 and 102 sends 11.
		switch (flag) {
		case 100:
		case 101:
		case 102:

			try {
				JSONObject jsonobj = new JSONObject(msg);
				// All ten keys are required even though only four are uploaded. If any one is
				// missing, the whole upload is skipped.
				String uServerId = jsonobj.getString("uServerId"); // 活动服Id
				String serverName = jsonobj.getString("serverName"); // 活动服名称
				String roleId = jsonobj.getString("roleId"); // 活动角色Id
				String roleName = jsonobj.getString("roleName"); // 活动角色名称
				String roleLevel = jsonobj.getString("roleLevel"); // 活动角色等级
				String vipLevel = jsonobj.getString("vipLevel"); // 活动角色VIP等级
				String roleCreateTime = jsonobj.getString("roleCreateTime"); // 角色创建时间
				String serverTime = jsonobj.getString("serverTime"); // 服务器时间
				String remainGold = jsonobj.getString("remainGold"); // 当前钻石余额
				String remainGoldBind = jsonobj.getString("remainGoldBind"); // 当前代金券余额

				Bundle data = new Bundle();
				data.putString("role_id", roleId);
				data.putString("role_name", roleName);
				data.putString("server_id", uServerId);
				data.putString("role_rank", roleLevel);

				if (flag == 101) { // 更新角色
					data.putInt("action", 8);

					JunhaiSDK.newInstance().uploadUserData(data);
				}
				if (flag == 100) { // 创建角色
					data.putInt("action", 9);

					JunhaiSDK.newInstance().uploadUserData(data);
				}
				if (flag == 102) { // 升级
					data.putInt("action", 11);

					JunhaiSDK.newInstance().uploadUserData(data);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 103: // 将登录用户信息传给SDK

			// Runs on the main thread through the SDK. Expected msg shape:
			// {"loginInfo":{"uid":..,"token":..},"jsonInfo":{"content":{"data":{"user_name":..}}}}.
			JunhaiSDK.newInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject jsonObj = new JSONObject(msg);
						JSONObject loginInfo = jsonObj.getJSONObject("loginInfo");

						JSONObject userInfo = jsonObj.getJSONObject("jsonInfo");
						JSONObject contentJson = userInfo.getJSONObject("content");
						JSONObject dataJson = contentJson.getJSONObject("data");

						String name = dataJson.getString("user_name");
						String uid = loginInfo.getString("uid");
						String token = loginInfo.getString("token");

						User user = new User();
						user.setName(name);
						user.setUid(uid);
						user.setSessionId(token);
						JunhaiSDK.newInstance().onLoginRsp(user);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			break;
		case 2000: {
			try {
				JSONObject jsonObj = new JSONObject(msg);

				// Example msg: {"event":"level_up"} tracks the event name "level_up".
				String eventName = jsonObj.getString("event");
				JunhaiSDK.newInstance().trackEvent(eventName);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		case 2001: {
			// "{imgPath:'',caption:'',cannot:''}"
			String imgPath = null;
			// Keys are read in order, so the default caption survives only when "imgPath" is
			// present and "caption" is missing. In that case the exception fires after imgPath is
			// set, and the share still goes ahead.
			String caption = "come on friend";
			String cannot = null;
			try {
				JSONObject jsonObj = new JSONObject(msg);
				imgPath = jsonObj.getString("imgPath");
				caption = jsonObj.getString("caption");
				if (jsonObj.has("cannot")) {
					cannot = jsonObj.getString("cannot");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// With no readable "imgPath", flag 2001 does nothing at all.
			if (imgPath != null) {
				if (ShareDialog.canShow(SharePhotoContent.class)) {
					Bitmap image = BitmapFactory.decodeFile(imgPath);
					SharePhoto photo = new SharePhoto.Builder().setBitmap(image).setCaption(caption).build();
					SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).setRef(caption).build();
					ShareDialog dialog = new ShareDialog(mActivity);
					// Share outcomes are only logged. No message reaches the game for this flag.
					dialog.registerCallback(CallbackManager.Factory.create(), new FacebookCallback<Sharer.Result>() {
						@Override
						public void onSuccess(Sharer.Result result) {
							LogUtil.LOGD("share success");
						}

						@Override
						public void onCancel() {
							LogUtil.LOGD("cancle");
						}

						@Override
						public void onError(FacebookException error) {
							LogUtil.LOGD("error");
							error.printStackTrace();
						}
					});
					dialog.show(content);
				} else {
					// "cannot" is optional and supplies the toast text shown when the photo dialog
					// cannot be displayed.
					if (cannot == null)
						cannot = "not Facebook";
					Toast.makeText(mActivity, cannot, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case 2002: {
			try {
				JSONObject jsonObj = new JSONObject(msg);
				// Any exception here, not just a JSON one, is printed and ignored.
				JunhaiSDK.newInstance().unlockAchievement(jsonObj.getString("name"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		case 2003: {
			JunhaiSDK.newInstance().showAchievements();
			break;
		}
		case 2004: {
			try {
				JSONObject jsonObj = new JSONObject(msg);
				// The reply object is built before the share so the callback can complete it. The
				// reply is {"flag":2004,"result":true} only for retCode 300, and result is false
				// for any other code.
				final JSONObject returnObj = new JSONObject();
				returnObj.put("flag", flag);
				String url = jsonObj.getString("url");

				JunhaiSDK.newInstance().facebookShare(url, new ApiCallBack<FacebookResult>() {

					@Override
					public void onFinished(int retCode, FacebookResult data) {
						boolean result = 300 == retCode;
						try {
							returnObj.put("result", result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						UnityMessageSender.sendToSdk("OnExtraAPI", returnObj.toString());
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		case 2005: {
			try {
				// {"productIds":["productId1","productId2"]}
				JSONObject jsonObj = new JSONObject(msg);
				// Every array element must be readable as a string, otherwise the whole price
				// query is dropped.
				JSONArray productIds = jsonObj.getJSONArray("productIds");
				List<String> productList = new ArrayList<>();
				for (int i = 0; i < productIds.length(); i++) {
					productList.add(productIds.getString(i));
				}

				JunhaiSDK.newInstance().getSkuDetails(productList, new ApiCallBack<Map<String, JSONObject>>() {
					@Override
					public void onFinished(int retCode, Map<String, JSONObject> data) {
						// A null or empty result sends nothing, so the game gets no reply for this
						// case.
						if (data != null && !data.isEmpty()) {
							Log.d("getSkuDetails == " + data.toString());
							try {
								JSONObject skuPrices = new JSONObject();
								String code = "$";
								for (Map.Entry<String, JSONObject> entry : data.entrySet()) {
									JSONObject skuPrice = entry.getValue();
									skuPrices.put(entry.getKey(), skuPrice.optString("price"));
									// Each entry overwrites code, so the reply carries the
									// currency of the last entry visited. Example reply:
									// {"flag":2005,"data":{"p1":"<price>","p2":"<price>"},"code":"<currency>"}.
									code = skuPrice.optString("price_currency_code");
								}
								JSONObject returnObj = new JSONObject();
								returnObj.put("flag", flag);
								returnObj.put("data", skuPrices);
								returnObj.put("code", code);
								UnityMessageSender.sendToSdk("OnExtraAPI", returnObj.toString());
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							Log.d("getSkuDetails == empty");
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public String getChannel() {
		// The channel comes straight from the SDK and is not cached here.
		return JunhaiSDK.newInstance().getChannelId();
	}

	@Override
	public void exitGame() {
		JunhaiSDK.newInstance().exit(new ApiCallBack<ExitResult>() {
			@Override
			public void onFinished(int retCode, ExitResult data) {
				LogUtil.LOGD("exitGame: %d", retCode);
				// Only retCode 14 closes the activity. Any other exit result keeps the game
				// running.
				if (retCode == 14) {
					mActivity.finish();
				}
			}
		});
	}

	@Override
	public String getChannelVar(int flag) {
		return "";
	}

}
