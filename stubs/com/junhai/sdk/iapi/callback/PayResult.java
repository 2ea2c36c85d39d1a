// Stand-in for the Junhai SDK's PayResult: it carries nothing here.
package com.junhai.sdk.iapi.callback;

public class PayResult {
}
