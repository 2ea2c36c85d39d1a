// Stand-in for the Junhai SDK's sign-in answer.
package com.junhai.sdk.iapi.callback;

import com.junhai.sdk.database.entity.Account;

public class LoginResult {

	private final Account account;

	public LoginResult(Account account) {
		this.account = account;
	}

	public Account getAccount() {
		return account;
	}
}
