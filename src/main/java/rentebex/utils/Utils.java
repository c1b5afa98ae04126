/*
 * Static helpers that share one current Context, first the Application and later whichever
 * Activity last called init. Reads such as meta-data, version, network state and signing digest go
 * through the PackageManager and system services of that context. Navigation helpers all go
 * through one private startActivity that adds the new-task flag when the context is not an
 * Activity. Every helper except getProcessName, isDestroy and foundClass needs init to have run
 * first.
 */
package rentebex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.download.library.DownloadImpl;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import rentebex.activitys.WebViewActivity;
import rentebex.handler.ApiHandler;
import rentebex.listeners.CommonCallListener;
import rentebex.listeners.PostListener;

/**
 * 工具合集：当前上下文、应用信息、服务器时间与页面跳转。
 */
public class Utils {
    /** WebViewActivity关闭时通知 */
    public static CommonCallListener commonCallListener;

    /**
     * Replaced on every init call; methods that open screens use it as the launching context.
     */
    private static Context _context;
    /**
     * Kept separately so the Application is still available after _context has become an Activity.
     */
    private static Application _application;

    /** 记录当前上下文：先是Application，之后是每个调用它的Activity */
    public static void init(Context context) {
        _context = context;
        // An Activity resolves to its application context; the result is kept only if it really is
        // an Application.
        Context app = context instanceof Application ? context : context.getApplicationContext();
        if (app instanceof Application) {
            _application = (Application) app;
        }
    }

    /**
     * The saved state is ignored; this overload only records the context.
     */
    public static void init(Context context, Bundle savedInstanceState) {
        init(context);
    }

    public static Context getContext() {
        return _context;
    }

    public static Application getApplication() {
        return _application;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system may return null or a list that holds only this app's processes; both lead to
        // null when the pid is not found.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** 应用的meta-data（每次读取），数字也以字符串返回；没有时为null */
    public static String getMetaDataKey(String key) {
        try {
            ApplicationInfo info = _context.getPackageManager()
                    .getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data written as a number comes back as an Integer, so a value of 1001 is
            // returned as the string "1001".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaDataKey(String key, String defaultValue) {
        String value = getMetaDataKey(key);
        return value == null ? defaultValue : value;
    }

    public static String getAppID() {
        return getMetaDataKey("KENG_APPID");
    }

    public static String getChannel() {
        return getMetaDataKey("KENG_CHANNEL");
    }

    /** 本次安装内固定不变的设备标识 */
    public static String getDeviceId() {
        // Uses its own preferences file, separate from SharedObject's "kengsdk" file.
        SharedPreferences prefs = _context.getSharedPreferences("kengsdk_device", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            // A random UUID with its dashes removed gives 32 hex characters; it is stored on first
            // use and cleared with the app's data.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    public static int getVersionCode() {
        try {
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A version code of 0 means the package could not be found.
            return 0;
        }
    }

    /** 当前网络类型（如WIFI、MOBILE），无网络时为NONE */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Returns the legacy type name reported by NetworkInfo, such as "WIFI" or "MOBILE".
        return info.getTypeName();
    }

    public static String getSHA1() {
        return getSignatureDigest("SHA-1");
    }

    public static String getSHA256() {
        return getSignatureDigest("SHA-256");
    }

    /** 签名证书摘要（冒号分隔的大写十六进制），没有签名时为"" */
    private static String getSignatureDigest(String algorithm) {
        try {
            PackageInfo info = _context.getPackageManager()
                    .getPackageInfo(_context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signing certificate is hashed.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A colon is added before every byte except the first, so bytes 0x0A and 0xFF give
                // "0A:FF".
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 向服务器获取当前时间，返回的data字段为毫秒 */
    public static void getServerTime(PostListener listener) {
        // Sends an empty parameter map; the reply goes to the listener asynchronously, not through
        // a return value.
        ApiHandler.post("kengsdk/api/getServerTime", new HashMap<String, Object>(), listener);
    }

    /** 加密配置不受支持：始终抛出异常，请使用明文配置 */
    public static String decrypt(String data) {
        throw new UnsupportedOperationException("不支持加密配置，请使用明文配置");
    }

    public static boolean isFileExists(String asset) {
        try {
            // Opening and closing the stream is the existence test; only an IOException counts as
            // missing.
            _context.getAssets().open(asset).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void showLongToast(String msg) {
        // Toast.makeText must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(_context, msg, Toast.LENGTH_LONG).show();
    }

    /** 关闭当前页面并结束进程 */
    public static void close() {
        // The Activity is finished before the process is killed; with only the Application stored,
        // the process is simply killed.
        if (_context instanceof Activity) {
            ((Activity) _context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** 记录唤起应用的Intent */
    public static void initStartIntent(Intent intent) {
        ZLog.log("启动Intent[" + (intent == null ? null : intent.getData()) + "]");
    }

    public static void runActivity(String className) {
        // The class is resolved inside _context's own package.
        startActivity(new Intent().setClassName(_context, className));
    }

    /** 打开网页页面，extras：url、color */
    public static void openWebView(String url, int color) {
        // WebViewActivity reads the "url" and "color" extras set here.
        Intent intent = new Intent(_context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("color", color);
        startActivity(intent);
    }

    public static boolean getIsLandScape() {
        // Reflects the configuration of _context, which is the last context passed to init.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so callers can pass a reference that may be null.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean foundClass(String name) {
        try {
            // Class.forName also runs the class's static initialisers when it finds the class.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** 应用是否已安装 */
    public static boolean cheakApp(String pkg) {
        try {
            _context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(String pkg) {
        // Null when the package is not installed or has no launcher activity; that case is only
        // logged.
        Intent intent = _context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            startActivity(intent);
        } else {
            ZLog.error("无法打开应用：" + pkg);
        }
    }

    /** 后台下载安装包，完成后打开安装界面 */
    public static void donwloadApk(final String url) {
        // The external files directory can be null when shared storage is unavailable, in which
        // case internal files are used.
        File dir = _context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path segment saves to "download.apk"; a file with the same name is
        // overwritten by the download.
        File file = new File(dir != null ? dir : _context.getFilesDir(), name != null ? name : "download.apk");
        ZLog.log("开始下载：" + url);
        DownloadImpl.getInstance().with(_context).download(url, file, new DownloadImpl.DownloadListener() {
            @Override
            public void onResult(File file, Exception error) {
                // On error the download is only logged; no install screen is opened.
                if (error != null) {
                    ZLog.error("下载失败：" + url + "，" + error.getMessage());
                    return;
                }
                ZLog.log("下载完成：" + file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                try {
                    startActivity(intent);
                } catch (RuntimeException e) {
                    // Android 7+ refuses file:// uris outside the app (FileUriExposedException).
                    ZLog.error("无法打开安装包：" + file + "，" + e.getMessage());
                }
            }
        });
    }

    public static void openUrl(String url) {
        // startActivity throws ActivityNotFoundException when nothing can handle the URL;
        // cheakDeeplink lets callers check for a handler first.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 是否有应用能处理该深度链接 */
    public static boolean cheakDeeplink(String url) {
        // Resolving without starting anything answers whether openDeeplink would find a handler.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(_context.getPackageManager()) != null;
    }

    public static void openDeeplink(String url) {
        openUrl(url);
    }

    private static void startActivity(Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(_context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        _context.startActivity(intent);
    }
}
