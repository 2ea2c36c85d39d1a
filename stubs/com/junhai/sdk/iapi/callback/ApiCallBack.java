// Stand-in for the Junhai SDK's answer to a call: a code and its data.
package com.junhai.sdk.iapi.callback;

public interface ApiCallBack<T> {

	void onFinished(int retCode, T data);
}
