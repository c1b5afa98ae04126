/*
 * Shows the dialog that gates game entry, either as an agreement prompt, a third-party login or a
 * real-name ID form. Three manifest meta-data flags read through Utils.getMetaDataKey, each
 * defaulting to unuse, choose the mode. KENGSDK_INIT_PAY_CORE switches to agreement-only text,
 * USE_THIRD_PARTY_LOGIN hands login to KengSDK, and NOT_ALLOWED_GUEST hides the guest button.
 * onBuilderDisplay replaces Alert's button handlers, and both buttons first require the agreement
 * checkbox. The ID path validates input locally, fetches server time and calls
 * AuthenticationApi.check. On success it saves the check ids, records the authentication through
 * AddictionUtils and calls the AuthenticationListener.
 */
package rentebex.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.anti.AddictionUtils;
import rentebex.anti.AuthenticationApi;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.PostListener;
import rentebex.utils.IDCardUtils;
import rentebex.utils.SharedObject;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class Authentication extends Alert {
	/**
	 * Assigned only after super returns, so it is still null while onBuilderDisplay runs; it is
	 * read later, from click handlers.
	 */
	private AuthenticationListener _listener;

	public Authentication(final AuthenticationListener listener) {
		// Example: with pay core on and third-party login off, the title is 协议确认 and the confirm
		// label is 提交认证. With NOT_ALLOWED_GUEST set to use, the cancel label is null, which hides
		// the guest button. The null listener leaves Alert's default handlers, which are replaced
		// below.
		super(
			Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use")?"协议确认":"实名认证", 
			Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use")?"尊贵的用户，为了保障您在使用游戏服务的权益，请确认用户隐私以及用户服务协议。":"为了加强未成年保护，落实国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，请完成实名认证。",
			!Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")?"提交认证":(Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use")?"进入游戏":"账号登录"), 
			Utils.getMetaDataKey("NOT_ALLOWED_GUEST", "unuse").equals("use")?null:"游客体验", 
			null
		);
		_listener = listener;
	}
	protected void onBuilderDisplay() {
			// Without third-party login, the body is the ID input form from v2_inputlist, whose
			// two notice labels open the anti-addiction notice page. Otherwise Alert's plain text
			// body is used.
			if (!Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {
				LayoutInflater.from(Utils.getContext()).inflate(R.layout.v2_inputlist, findViewGroupById(R.id.box) );

				findTextViewById(R.id.fcmtz1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						WebViewAlert.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
					}
				});
				findTextViewById(R.id.fcmtz2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						WebViewAlert.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
					}
				});
			}else {
				super.onBuilderDisplay();
			}
			
			// The agreement links are inflated into bottombox. In pay-core mode bottomlabel is
			// hidden.
			View bottomBox = LayoutInflater.from(Utils.getContext())
				.inflate(R.layout.v2_authentication_bottom, findViewGroupById(R.id.bottombox));
			findViewGroupById(R.id.bottombox).setVisibility(View.VISIBLE);

			if (Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use")) {
				this.findViewGroupById(R.id.bottomlabel).setVisibility(View.GONE);
			}


			bottomBox.findViewById(R.id.userauthen1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewAlert.show("file:///android_asset/sxk_public.html", "游戏用户协议");
				}
			});
			bottomBox.findViewById(R.id.userauthen2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewAlert.show("file:///android_asset/sxk_private.html", "游戏隐私协议");
				}
			});
			
			// Replaces Alert's cancel handler: guest entry needs the checkbox ticked, then closes
			// the dialog and calls onGuest.
			findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!isSelectUserProtocol()) {
						Alert.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
						return;
					}
					dismiss();
					if (_listener!=null) {
						_listener.onGuest();
					}
				}
			});
			// The confirm handler checks the paths in order: pay-core mode enters as guest,
			// third-party login delegates to KengSDK.login, and otherwise the typed ID number and
			// name are verified.
			findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						if (!isSelectUserProtocol()) {
							Alert.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
							return;
						}

							if (Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE","unuse").equals("use")) {
								dismiss();

								if (_listener!=null) {
									_listener.onGuest();
								}
								return;
							}

							if (Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")) {

								// AddictionUtils.listener is a shared static hook. It is set
								// before login so the result can close this dialog and reach
								// _listener, and it is cleared after either callback.
								AddictionUtils.listener = new AuthenticationListener() {
									@Override
									public void onGuest() {
										dismiss();
										if (_listener!=null) {
											_listener.onGuest();
										}
										AddictionUtils.listener = null;
									}
									@Override
									public void onAuthentication() {
										dismiss();
										if (_listener!=null) {
											_listener.onAuthentication();
										}
										AddictionUtils.listener = null;
									}
								};
								ZLog.error("开始第三方账号登录");
								KengSDK.getInstance().login();
								return ;
							}
							if (IDCardUtils.IDCardValidate(
								findEditTextById(R.id.authid_edit).getText().toString(),
								findEditTextById(R.id.authname_edit).getText().toString())) {
								// Both button labels are null, so the waiting alert shows no
								// buttons and cannot be cancelled. Every outcome below dismisses
								// it in code.
								final Alert waiting = Alert.show("身份认证", "身份信息认证中，请稍等...", null);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {

										// Server time is fetched first, and its data field is the
										// timestamp later passed to AddictionUtils.authenticate.
										Utils.getServerTime(new PostListener() {
											@Override
											public void onSuccess(final JSONObject timedata) {
												// The fields are read again here, so the values sent
												// are whatever the EditTexts hold when the server
												// time arrives.
												AuthenticationApi.check(findEditTextById(R.id.authid_edit).getText().toString(), findEditTextById(R.id.authname_edit).getText().toString(), new PostListener() {
													@Override
													public void onSuccess(JSONObject data) {
														try {
															ZLog.warring(data.toString());
															// Success needs code 0 at the top level and status 0
															// inside data. checkId and checkPi are saved only
															// when present.
															if (data.getInt("code") == 0) {
																JSONObject _data = data.getJSONObject("data");
																if (_data.getInt("status") == 0) {
																	if (_data.has("checkId")){
																		SharedObject.updateKey("checkId",_data.getString("checkId"));
																	}
																	if (_data.has("checkPi")){
																		SharedObject.updateKey("checkPi",_data.getString("checkPi"));
																	}
																	Utils.showLongToast("实名信息认证成功");
																	waiting.dismiss();
																	dismiss();
																	AddictionUtils.authenticate(
																		findEditTextById(R.id.authid_edit).getText().toString(), findEditTextById(R.id.authname_edit).getText().toString(),
																		timedata.getLong("data"));
																	if (_listener!=null) {
																		_listener.onAuthentication();
																	}
																	((Activity)Utils.getContext()).runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			WebViewAlert.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
																		}
																	});
																}else{
																	Alert.show("身份验证失败", _data.getString("message"));
																	waiting.dismiss();
																}
															}else{
																// The error text comes from msg if present, else
																// from message. If neither exists, getString throws
																// and the catch shows the network message.
																Alert.show("身份验证失败",data.has("msg")?data.getString("msg"):data.getString("message"));
																waiting.dismiss();
															}
														} catch (JSONException e) {
															e.printStackTrace();
															Alert.show("身份验证失败", "网络异常，请检查您的网络是否正常");
															waiting.dismiss();
														}
													}
													@Override
													public void onError(String err) {
														Alert.show("身份验证失败", err);
														waiting.dismiss();
													}
												});
											}
												@Override
												public void onError(String err) {
													Alert.show("身份验证失败", err);
													waiting.dismiss();
												}
											}
										);
									}
								}, 100);
								
							}else{
								Alert.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
							}
						}catch (ParseException e) {
							// Reached when a call in this handler throws ParseException. The
							// dialog stays open, so the user can try again.
							e.printStackTrace();
							Alert.show("身份验证失败", "程序异常");
						} 
					}
				});
	}
	/**
	 * Both buttons refuse to proceed until this checkbox is ticked.
	 */
	private Boolean isSelectUserProtocol() {
		return this.findCheckBoxById(R.id.cheakbox).isChecked();
	}
	/**
	 * Sets the same checkbox that both button handlers test.
	 */
	public void setSelectUserProtocol(Boolean isChecked) {
		this.findCheckBoxById(R.id.cheakbox).setChecked(isChecked);
	}
}
