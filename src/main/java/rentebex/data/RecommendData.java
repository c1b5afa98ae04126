/*
 * Describes a recommended app or link read from JSON and acts on it in run. If Utils.cheakApp
 * reports that channelPackageName is present, that app is opened. Otherwise actionType picks what
 * to do with url.
 */
package rentebex.data;

import org.json.JSONObject;

import rentebex.core.KengSDK;
import rentebex.handler.DialogHandler;
import rentebex.utils.Utils;

public class RecommendData extends ObjectData {

	public RecommendData(JSONObject obj) {
		super(obj);
	}
	public String getName() { return getValue("name"); }
	public String getNote() { return getValue("note");}
	public String getChannelPackageName() { return getValue("channelPackageName");}
	public String getVersionCode() { return getValue("versionCode");}
	public String getUrl() { return getValue("url"); }
	public String getImage() { return getValue("image"); }
	public int getActionType() { return getInt("actionType"); }
	public void run() {
		if (Utils.cheakApp(getChannelPackageName())) {
			Utils.openApp(getChannelPackageName());
		}else {
			// 1 calls donwloadApk, 2 openUrl, 3 openWebView with -1, 4 opens the deeplink or shows
			// a failure dialog naming it, 5 shows a not-supported dialog, and 6 passes package and
			// url to the SDK app store. A missing actionType reads as 0, which, like any other
			// unlisted value, does nothing.
			switch (getActionType()) {
			case 1: Utils.donwloadApk(getUrl()); break;
			case 2: Utils.openUrl(getUrl());break;
			case 3: Utils.openWebView(getUrl(), -1);break;
			case 4:  
			if(Utils.cheakDeeplink(getUrl())){
				Utils.openDeeplink(getUrl());
			}else{
				DialogHandler.getInstance().showDialog("启动失败", "失败原因：未安装对应的应用，无法启动；失效Deeplink："+getUrl());
			}
			break;
			case 5:  DialogHandler.getInstance().showDialog("打开失败", "功能未支持！"); break;
			case 6: KengSDK.getInstance().getAppStore().downloadApp(getChannelPackageName(),getUrl()); break;
			}
		}
	}
	
}
