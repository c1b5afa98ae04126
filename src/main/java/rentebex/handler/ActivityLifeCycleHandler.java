/*
 * Forwards each activity lifecycle callback to every listener registered with
 * addActivityLifeCycle, in registration order. One lazily created shared instance holds the list.
 * Nothing here removes entries, and a listener added twice receives each callback twice.
 */
package rentebex.handler;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import rentebex.interfaces.ActivityLifeCycle;
import rentebex.utils.ZLog;

public class ActivityLifeCycleHandler implements ActivityLifeCycle {
	private static ActivityLifeCycleHandler _handler;
	private List<ActivityLifeCycle> _list = new ArrayList<>();

	public static ActivityLifeCycleHandler getInstance() {
		if (_handler == null) {
			_handler = new ActivityLifeCycleHandler();
		}
		return _handler;
	}

	public void addActivityLifeCycle(ActivityLifeCycle al) {
		_list.add(al);
	}

	@Override
	public void onResume() {
		// Listeners are called in turn, so an exception from one stops the later ones from being
		// called.
		for (ActivityLifeCycle a : _list) {
			a.onResume();
		}
	}

	@Override
	public void onPause() {
		for (ActivityLifeCycle a : _list) {
			a.onPause();
		}
	}

	@Override
	public void onDestroy() {
		for (ActivityLifeCycle a : _list) {
			a.onDestroy();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		for (ActivityLifeCycle a : _list) {
			a.onNewIntent(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityLifeCycle a : _list) {
			a.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart() {
		for (ActivityLifeCycle a : _list) {
			a.onStart();
		}
	}

	@Override
	public void onStop() {
		for (ActivityLifeCycle a : _list) {
			a.onStop();
		}
	}

	@Override
	public void onRestart() {
		for (ActivityLifeCycle a : _list) {
			a.onRestart();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Unlike the other callbacks, this one logs the call and each receiver before forwarding.
		ZLog.log("ActivityLifeCycle.onRequestPermissionsResult");
		for (ActivityLifeCycle a : _list) {
			ZLog.log("ActivityLifeCycle.onRequestPermissionsResult:" + a.toString());
			a.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

	}
}
