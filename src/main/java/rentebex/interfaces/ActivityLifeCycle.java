/*
 * Callbacks a module implements to receive the host Activity's lifecycle events and results,
 * mirroring the Activity methods of the same names.
 */
package rentebex.interfaces;

import android.content.Intent;

/** Activity 生命周期转发 */
public interface ActivityLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onStop();

    void onRestart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
