/*
 * Chooses a notch client on each notch call and answers cutout queries through it. Android P and
 * later use AndroidPNotchClient, older MIUI systems use XiaoMiNotch, and other devices get no
 * client. notch must run before the getters, which return false or 0 while no client is set.
 */
package rentebex.handler;

import android.content.Context;
import android.os.Build;

import rentebex.notch.AndroidPNotchClient;
import rentebex.notch.NotchClient;
import rentebex.notch.XiaoMiNotch;
import rentebex.utils.AndroidSystemUtils;
import rentebex.utils.ZLog;

public class AndroidNotchHandler {
	private static NotchClient _client;

	public static void notch(Context context) {
		NotchClient client = null;
		// The SDK check comes first, so MIUI devices on Android P or later also use
		// AndroidPNotchClient.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			client = new AndroidPNotchClient();
		}else if(AndroidSystemUtils.isMIUI()) {
			client = new XiaoMiNotch();
		}
		ZLog.warring("Notch Client is " + client + " ,SDK version is " + Build.VERSION.SDK_INT);
		// Replaces any earlier client, and sets it to null on devices that match neither branch.
		AndroidNotchHandler._client = client;
		if(AndroidNotchHandler._client != null) {
			AndroidNotchHandler._client.init(context);
		}
	}

	public static boolean isNotch() {
		if (AndroidNotchHandler._client != null) {
			return AndroidNotchHandler._client.isNotch();
		}
		return false;
	}

	public static int getLeftWidth() {
		if (AndroidNotchHandler._client != null) {
			return AndroidNotchHandler._client.getLeftWidth();
		}
		return 0;
	}

	public static int getRightWidth() {
		if (AndroidNotchHandler._client != null) {
			return AndroidNotchHandler._client.getRightWidth();
		}
		return 0;
	}

	public static int getTopHeight() {
		if (AndroidNotchHandler._client != null) {
			return AndroidNotchHandler._client.getTopHeight();
		}
		return 0;
	}

	public static int getBottomHeight() {
		if (AndroidNotchHandler._client != null) {
			return AndroidNotchHandler._client.getBottomHeight();
		}
		return 0;
	}
}
