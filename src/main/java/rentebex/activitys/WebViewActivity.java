/*
 * Shows a web page in a WebView whose URL and optional background color come from the launching
 * Intent. Page scripts can reach a ZJsObject under the name "kengsdk", while ZWebChromeClient and
 * ZWebViewClient handle page events. Download links containing ".apk" are handed to
 * Utils.donwloadApk and close the screen. The back key and the back image both close it, and the
 * image also notifies Utils.commonCallListener.
 */
package rentebex.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import rentebex.activitys.web.ZJsObject;
import rentebex.activitys.web.ZWebChromeClient;
import rentebex.activitys.web.ZWebViewClient;
import rentebex.baseframe.kengsdk.R;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

// 一个显示网页的Activity.

    public class WebViewActivity extends KengBaseActivity {
        private WebView webView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.rentebex_web_view);
            webView = findViewById(R.id.v_a_e_web);
            ZJsObject js=new ZJsObject(this);
            // The interface is registered before loadUrl so the first page can use it; it works
            // only because JavaScript is enabled on the next line.
            webView.addJavascriptInterface(js, "kengsdk");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);//是否可以缩放，默认true
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局算法
            webView.getSettings().setUseWideViewPort(true);//启用“视图”模式
            webView.getSettings().setLoadWithOverviewMode(true);//以概览模式加载页面，使内容适应屏幕宽度
            webView.getSettings().setDomStorageEnabled(true);//支持存储
            webView.setWebChromeClient(new ZWebChromeClient(this));
            webView.setWebViewClient(new ZWebViewClient(this));
            // Pages loaded from file URLs cannot read other files or content from other origins.
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    ZLog.log("下载事件：" + url);
                    // A ".apk" substring anywhere in the URL triggers the download; any other
                    // download is only logged and the page stays open.
                    if (url.indexOf(".apk") != -1) {
                        Utils.showLongToast("正在下载...");
                        Utils.donwloadApk(url);
                        finish();
                    }
                }
            });


            Intent intent = getIntent();
            // Without a "color" extra the background is transparent; the 0 default of getIntExtra
            // is never used because the extra is checked first.
            if (intent.hasExtra("color")) {
                webView.setBackgroundColor(intent.getIntExtra("color", 0));
            } else {
                webView.setBackgroundColor(Color.TRANSPARENT);
            }
            webView.loadUrl(intent.getStringExtra("url"));
            findViewById(R.id.v_a_e_backImgBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tells the waiting caller, if one is set, that the page was closed with the
                    // back image.
                    if (Utils.commonCallListener != null) {
                        Utils.commonCallListener.onSuccess();
                    }
                    WebViewActivity.this.finish();
                }
            });
        }

        //返回键直接关闭页面
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back closes the activity instead of stepping back through WebView history, and
            // returning true consumes the event.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

    }
