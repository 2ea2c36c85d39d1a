/*
 * Plays Unity's part from a script. Robolectric creates and resumes GYMainActivity, then each line
 * of the file named by the calls system property goes to the activity's sdkApi or to the activity
 * itself. After every call the main looper is drained, then any return value and any toast that
 * call showed are printed, while ShadowLog copies every log line to standard output. At the end
 * the activity is wound down, unless a call has already finished it.
 */
package com.pelvero.jz3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part: launches GYMainActivity as Android does, then makes the calls listed in the
 * file named by -Dcalls through its sdkApi, printing each answer and every log line.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<GYMainActivity> controller = Robolectric.buildActivity(GYMainActivity.class).setup();
		GYMainActivity activity = controller.get();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			System.out.println("> " + line);
			// A limit of 3 keeps spaces inside the message: "extraAPI 2000 {'a': 1}" gives arg
			// 2000 and msg {'a': 1}.
			String[] call = line.trim().split(" ", 3);
			String arg = call.length > 1 ? call[1] : "";
			String msg = call.length > 2 ? call[2] : "";
			Object answer = null;
			// Counted before the call, so that only a toast shown by this call is printed below.
			int toasts = ShadowToast.shownToastCount();
			switch (call[0]) {
			case "login":
				activity.sdkApi.login();
				break;
			case "logout":
				activity.sdkApi.logout();
				break;
			case "purchase":
				// Split again with a limit of 2, so everything after the name, spaces included, is
				// the pay data.
				activity.sdkApi.purchase(line.trim().split(" ", 2)[1]);
				break;
			case "extraAPI":
				activity.sdkApi.extraAPI(Integer.parseInt(arg), msg);
				break;
			case "getChannel":
				answer = activity.sdkApi.getChannel();
				break;
			case "getChannelVar":
				answer = activity.sdkApi.getChannelVar(Integer.parseInt(arg));
				break;
			case "getDefaultLanguage":
				answer = activity.getDefaultLanguage();
				break;
			case "exitGame":
				activity.sdkApi.exitGame();
				break;
			default:
				System.out.println("unknown call");
			}
			// Runs work posted to the main looper, so its log lines, messages to Unity and toasts
			// exist before they are read.
			shadowOf(Looper.getMainLooper()).idle();
			if (answer != null) {
				System.out.println("= " + answer);
			}
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		if (!activity.isFinishing()) {
			controller.pause().stop().destroy();
		}
	}
}
