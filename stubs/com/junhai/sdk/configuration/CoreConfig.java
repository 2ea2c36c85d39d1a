// Stand-in for the Junhai SDK's settings: read from the manifest's meta-data.
package com.junhai.sdk.configuration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CoreConfig {

	private final Bundle mMetaData;

	private CoreConfig(Bundle metaData) {
		mMetaData = metaData;
	}

	public static CoreConfig getInstance(Context context) {
		try {
			return new CoreConfig(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getAppId() {
		return String.valueOf(mMetaData.get("junhai_app_id"));
	}

	public String getChannelId() {
		return String.valueOf(mMetaData.get("junhai_channel_id"));
	}
}
