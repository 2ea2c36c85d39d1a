// Stand-in for the Junhai SDK's FacebookResult: it carries nothing here.
package com.junhai.sdk.iapi.callback;

public class FacebookResult {
}
