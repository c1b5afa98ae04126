/*
 * Shows the account login dialog and turns a successful login or registration into the SDK account
 * listener's onLogin. Login is gated on the agreement checkbox, then the credentials go to
 * AccountHandler.login; on success the stored user record decides whether an Authentication dialog
 * runs first. Every success path fills UserData with defaults, calls onLogin with the username and
 * dismisses this dialog. The register link reaches the same end through Register's onSuccess.
 */
package rentebex.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.data.UserData;
import rentebex.handler.AccountHandler;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.RegisterCallListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class Login extends BaseDialog {
    public Login() {
        this.builder(R.layout.v2_login);

        TextView register = this.currentView.findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Register(new RegisterCallListener() {
                    @Override
                    public void onSuccess(String username, String password) {
                        // Register calls this after dismissing itself; the age saved for the new
                        // user is read from AddictionUtils at that moment.
                        AccountHandler.addictionAge(username, AddictionUtils.getAuthenticationAge());
                        // 默认用户数据
                        UserData udata = new UserData();
                        // openid and nickName both take the username and sex is fixed to "2";
                        // UserData.init runs before onLogin.
                        udata.openid = username;
                        udata.nickName = username;
                        udata.sex = "2";
                        UserData.init(udata);

                        KengSDKEvents._getAccountCallListener().onLogin(username);
                        Login.this.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                    }
                });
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


        TextView login = this.currentView.findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 用户协议确认
                CheckBox cheakbox = Login.this.currentView.findViewById(R.id.cheakbox);
                // Without the tick nothing reaches AccountHandler and the dialog stays open.
                if (!cheakbox.isChecked()) {
                    Alert.show("协议确认", "您需要同意用户协议以及隐私协议，才可以使用服务。");
                    return;
                }

                // The raw field texts go in untrimmed, with no empty check here.
                AccountHandler.login(((TextView) Login.this.currentView.findViewById(R.id.username)).getEditableText().toString(), ((TextView) Login.this.currentView.findViewById(R.id.password)).getEditableText().toString(), new CommonCallListener() {
                    @Override
                    public void onSuccess() {
                        ZLog.log("登录完成");
                        // The username is read from the field again when the callback fires, and
                        // it keys the stored record, openid and onLogin.
                        String username = ((TextView) Login.this.currentView.findViewById(R.id.username)).getEditableText().toString();

                        // 登录数据
                        JSONObject data = AccountHandler.getUserData(username);
                        ZLog.warring("用户登录数据:" + data.toString());

                        // 默认用户数据
                        UserData udata = new UserData();
                        udata.openid = username;
                        udata.nickName = username;
                        udata.sex = "2";
                        UserData.init(udata);

                        // Without an "age" key the Authentication dialog opens and this one stays
                        // up; both of its callbacks end in onLogin and dismiss, and only the
                        // authenticated one stores an age first.
                        if (!data.has("age")) {
                            new Authentication(new AuthenticationListener() {

                                @Override
                                public void onGuest() {
                                    KengSDKEvents._getAccountCallListener().onLogin(username);
                                    Login.this.dismiss();
                                }

                                @Override
                                public void onAuthentication() {
                                    ZLog.log("Login.onAuthentication()");
                                    AccountHandler.addictionAge(username, AddictionUtils.getAuthenticationAge());
                                    KengSDKEvents._getAccountCallListener().onLogin(username);
                                    Login.this.dismiss();
                                }
                            });
                        } else {
                            // 登录回调
                            KengSDKEvents._getAccountCallListener().onLogin(username);
                            // 适龄设置
                            try {
                                // Here onLogin has already fired before the stored age is applied,
                                // with the username passed twice. If "age" cannot be read as an
                                // int, the trace is printed and the dialog still closes.
                                AddictionUtils.authenticate(data.getInt("age"), username, username);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Login.this.dismiss();
                        }
                        // The toast shows on both branches, and in the no-age case it shows while
                        // Authentication is still waiting.
                        Utils.showLongToast("登录成功");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // errorCode is unused; msg is shown as given and the form stays open for
                        // another try.
                        Alert.show("登录失败", msg);
                    }
                });
            }
        });
    }
}
