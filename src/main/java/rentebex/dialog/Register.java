/*
 * Shows the registration dialog and reports a new account to its caller's RegisterCallListener.
 * The register button requires the agreement checkbox, then sends username, password and
 * confirmation to AccountHandler.register. On success an Authentication dialog opens, and either
 * of its choices dismisses this dialog and passes the username and password to listener.onSuccess.
 * The close button dismisses without any callback, and failures only show an alert.
 */
package rentebex.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.handler.AccountHandler;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.RegisterCallListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class Register extends BaseDialog {
    public Register(RegisterCallListener listener) {
        this.builder(R.layout.v2_register);

        // Closing never notifies listener, so a caller waiting on it gets no signal.
        Button close = this.currentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Register.this.dismiss();
            }
        });

        TextView userAgreementLink = this.currentView.findViewById(R.id.userauthen1);
        userAgreementLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KengSDK.showSxkPublic();
            }
        });

        TextView privacyLink = this.currentView.findViewById(R.id.userauthen2);
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KengSDK.showSxkPrivate();
            }
        });

        Button register = this.currentView.findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 用户协议确认
                CheckBox cheakbox = Register.this.currentView.findViewById(R.id.cheakbox);
                if (!cheakbox.isChecked()) {
                    Alert.show("协议确认", "您需要同意用户协议以及隐私协议，才可以使用服务。");
                    return;
                }

                // No comparison or empty check happens here; the three raw field texts go to
                // AccountHandler, and its onError message is shown below.
                AccountHandler.register(((TextView) Register.this.currentView.findViewById(R.id.username)).getEditableText().toString(), ((TextView) Register.this.currentView.findViewById(R.id.password)).getEditableText().toString(), ((TextView) Register.this.currentView.findViewById(R.id.password2)).getEditableText().toString(), new CommonCallListener() {
                    @Override
                    public void onSuccess() {
                        // Both values are read from the fields again when the callback fires and
                        // are captured final for the Authentication callbacks.
                        final String userName = ((TextView) Register.this.currentView.findViewById(R.id.username)).getEditableText().toString();
                        final String password = ((TextView) Register.this.currentView.findViewById(R.id.password)).getEditableText().toString();

                        // The two callbacks act the same, so the listener cannot tell a guest from
                        // an authenticated user; any age bookkeeping falls to the caller, as Login
                        // does with addictionAge.
                        new Authentication(new AuthenticationListener() {
                            @Override
                            public void onGuest() {
                                Register.this.dismiss();
                                listener.onSuccess(userName, password);
                            }

                            @Override
                            public void onAuthentication() {
                                ZLog.log("Login.onAuthentication()");
                                Register.this.dismiss();
                                listener.onSuccess(userName, password);
                            }
                        });
                        // The toast shows immediately, while the Authentication dialog is still
                        // open.
                        Utils.showLongToast("注册成功");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Alert.show("注册失败", msg);
                    }
                });
            }
        });
    }
}
