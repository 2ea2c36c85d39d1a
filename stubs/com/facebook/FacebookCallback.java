// Stand-in for Facebook's result callback.
package com.facebook;

public interface FacebookCallback<R> {

	void onSuccess(R result);

	void onCancel();

	void onError(FacebookException error);
}
