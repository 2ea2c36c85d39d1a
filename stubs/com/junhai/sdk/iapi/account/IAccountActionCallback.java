// Stand-in for the Junhai SDK's account callback: told when the SDK logs the account out.
package com.junhai.sdk.iapi.account;

public interface IAccountActionCallback {

	void onAccountLogout();
}
