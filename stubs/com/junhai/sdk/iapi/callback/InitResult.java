// Stand-in for the Junhai SDK's InitResult: it carries nothing here.
package com.junhai.sdk.iapi.callback;

public class InitResult {
}
