// Stand-in for the Junhai SDK's ExitResult: it carries nothing here.
package com.junhai.sdk.iapi.callback;

public class ExitResult {
}
