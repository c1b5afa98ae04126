/*
 * Runs the step after the splash screen: resetGameTime asks AddictionUtils to reset play time,
 * then either runs the Authentication flow or goes straight on. startGame launches the activity
 * named in the KENG_ACTIVITY meta-data and closes this one. A failed reset shows a retry alert
 * whose ok calls resetGameTime again, so it loops until the reset succeeds.
 */
package rentebex.activitys;

import android.os.Bundle;

import rentebex.anti.AddictionUtils;
import rentebex.dialog.Alert;
import rentebex.dialog.Authentication;
import rentebex.listeners.AlertCallListener;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.CommonCallListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 开屏之后的实名认证页：重置当日游戏时间，需要时弹出实名认证，然后进入游戏。
 */
public class AuthenticationActivity extends KengBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utils is initialised with this activity before resetGameTime, which may show Alert or
        // Authentication.
        Utils.init(this);
        hideBottomUIMenu();
        resetGameTime();
    }

    private void resetGameTime() {
        AddictionUtils.resetGameTime(false, new CommonCallListener() {
            @Override
            public void onSuccess() {
                // Guest play and completed authentication both lead to startGame; this flag
                // decides only whether the authentication step appears.
                if (AddictionUtils.isUseNativeAddication()) {
                    new Authentication(new AuthenticationListener() {
                        @Override
                        public void onGuest() {
                            startGame();
                        }

                        @Override
                        public void onAuthentication() {
                            startGame();
                        }
                    });
                } else {
                    startGame();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                ZLog.error("重置游戏时间失败：" + errorCode + "," + msg);
                Alert.show("温馨提示", "网络异常，请检查您的网络后重试。", "重试", null, new AlertCallListener() {
                    @Override
                    public Boolean onOk(Alert alert) {
                        resetGameTime();
                        return true;
                    }

                    @Override
                    public Boolean onCannel(Alert alert) {
                        // Cancel only returns true; no retry or game start follows, so the page
                        // stays on screen.
                        return true;
                    }
                });
            }
        });
    }

    /** 进入游戏主Activity */
    private void startGame() {
        Utils.runActivity(Utils.getMetaDataKey("KENG_ACTIVITY"));
        finish();
    }
}
