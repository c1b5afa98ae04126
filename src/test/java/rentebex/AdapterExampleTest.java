/*
 * Drives the ad adapters directly on a bare Robolectric activity after DALROREX.init, with one
 * dynamic proxy acting as both the plain and the rewarded handler so that every callback lands in
 * the shared got list. Each test calls Init and then the show helper, which idles the main looper,
 * and compares the recorded callback names as one string. Local HTTP servers supply banner images
 * and KengServer supplies the download file, so the QMO and deep-link express ads are followed
 * from image load to click, launch or download. Static state that a test changes, CoreData.SUGGEST
 * and ATSplashAd.fillMs, is put back in finally blocks because it outlives the test.
 */
package rentebex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.core.api.ATDetectionResultCallback;
import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.dalrorex.adapter.qmo.R;
import com.dalrorex.adapter.qmo.ads.deeplink.DeepLinkAdapterExpressAd;
import com.dalrorex.adapter.qmo.ads.qm.QMOAdapterExpressAdapter;
import com.dalrorex.adapter.topon.ads.TOPONAdapterBannerAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterExpressAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterFullVideoAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterInterstitialAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterRewardVideoAd;
import com.dalrorex.adapter.topon.ads.TOPONAdapterSplashAd;
import com.dalrorex.core.CoreData;
import com.dalrorex.core.api.DALROREX;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterAd;
import com.dalrorex.core.api.ad.adapterbase.BaseAdapterRewardVideoAd;
import com.dalrorex.core.api.error.AdError;
import com.dalrorex.core.api.handler.QMOAdHandler;
import com.dalrorex.core.api.handler.QMORewardVideoHandler;
import com.dalrorex.core.api.info.AdParamInfo;
import com.dalrorex.core.api.info.RewardCustomGroupInfo;
import com.talretia.game.mpsdk.base.Ad;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kengserver.KengServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README's example, the ad core's part played by the test. */
@RunWith(RobolectricTestRunner.class)
public class AdapterExampleTest extends AppTestSupport {
    /**
     * Bytes that imageServer returns for every path; the tests only need them to load into an
     * ImageView, which they detect by waiting for a non-null drawable.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);
    /**
     * Callback names in arrival order for every handler call; tests clear it per case, so an
     * expected string covers only that case's events.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * A single proxy implements both handler interfaces, so show can cast it to whichever one the
     * adapter's show method takes; each call is recorded and returns null.
     */
    private final Object handler = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{QMOAdHandler.class, QMORewardVideoHandler.class}, (proxy, method, args) -> {
                // Records the method name and, when the first argument is an AdError, a colon and
                // its code; for example a failed load with code 4001 is recorded as
                // onAdLoadFailed:4001, and a failure with an empty code as onAdLoadFailed: alone.
                got.add(method.getName() + (args[0] instanceof AdError ? ":" + ((AdError) args[0]).code : ""));
                return null;
            });

    @Test
    public void toponAdaptersLoadShowAndTellTheirEvents() {
        Activity activity = startCore();
        // One-element array so the anonymous callback can hand its request id back to the polling
        // condition.
        String[] did = new String[1];
        // The detection callback reports the request id of the detection that DALROREX.init
        // started; the adapters are only exercised once that detection has reached KengServer.
        ATSDK.setDetectionListener(new ATDetectionResultCallback() {
            @Override
            public void onSucess(String requestId) {
                did[0] = requestId;
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        // Polls until the callback has fired and KengServer's detections array holds an entry
        // pairing that did with CoreData.TOPON_APPID, in that field order.
        idleUntil(() -> did[0] != null && KengServer.data().optJSONArray("detections").toString()
                .contains("\"did\":\"" + did[0] + "\",\"appId\":\"" + CoreData.TOPON_APPID + "\""));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Each case is an adapter, its placement id and the callbacks expected from load to close;
        // only the banner, express and splash expectations include onAdClicked from the click step
        // below.
        Object[][] cases = {
                {new TOPONAdapterInterstitialAd(), "b64e0c1a0i0001", "[onAdLoaded, onAdShow, onAdClosed]"},
                {new TOPONAdapterFullVideoAd(), "b64e0c1a0f0001", "[onAdLoaded, onAdShow, onAdEnd, onAdClosed]"},
                {new TOPONAdapterBannerAd(), "b64e0c1a0b0001", "[onAdLoaded, onAdShow, onAdClicked, onAdClosed]"},
                {new TOPONAdapterExpressAd(), "b64e0c1a0n0001", "[onAdLoaded, onAdShow, onAdEnd, onAdClicked, onAdClosed]"},
                {new TOPONAdapterSplashAd(), "b64e0c1a0s0001", "[onAdLoaded, onAdShow, onAdClicked, onAdClosed]"}};
        for (Object[] c : cases) {
            BaseAdapterAd ad = (BaseAdapterAd) c[0];
            got.clear();
            ad.Init(activity, (String) c[1]);
            show(ad);
            // Clicks the view added last to the content frame, if there is one; an adapter that
            // adds no view gets no click.
            if (content.getChildCount() > 0) content.getChildAt(content.getChildCount() - 1).performClick();
            ad.close(new AdParamInfo());
            // Advances the clock by the splash display time so that anything the adapters schedule
            // within it runs before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.SHOW_MS));
            // The placement id is the failure message, so a mismatch names the case it came from.
            assertEquals(c[1].toString(), c[2], got.toString());
            // Closing must remove every view the adapter added, which also leaves the frame empty
            // for the next case's click step.
            assertEquals(0, content.getChildCount());
        }
    }

    @Test
    public void rewardTagsOneLoadWithItsCustomGroupAndSetsServerVerifyExtras() throws Exception {
        Activity activity = startCore();
        // Reward exposes the ad's local extras, which the adapter fills before loading.
        Reward reward = new Reward();
        reward.Init(activity, "b64e0c1a0r0001");
        // The custom group's scene name, gold, becomes a key in the placement's custom map checked
        // below.
        RewardCustomGroupInfo group = new RewardCustomGroupInfo();
        group.scene = "gold";
        reward.setCustomGroup(group);
        // Lower bound for the time stamp the adapter writes into param3.
        long before = System.currentTimeMillis();
        show(reward);
        // A rewarded show reports load, play start, reward, play end and close within the single
        // looper idle of show.
        assertEquals("[onRewardedVideoAdLoaded, onRewardedVideoAdPlayStart, onReward, onRewardedVideoAdPlayEnd, onRewardedVideoAdClosed]", got.toString());
        // The core's log must hold no reportEvent line with that id for this show.
        assertFalse(ShadowLog.getLogsForTag("DALROREX-DALROREX").stream().anyMatch(l -> l.msg.startsWith("reportEvent: 998445")));
        Map<String, Object> tags = ATSDK.getPlacementCustomMap("b64e0c1a0r0001");
        // Values joined by spaces: type 1, gold 1 for the scene set on the group, twice 2 and
        // placementid 945000001.
        assertEquals("1 1 2 945000001", tags.get("type") + " " + tags.get("gold") + " " + tags.get("twice") + " " + tags.get("placementid"));
        // user_custom_data is stored as a JSON string, so it is parsed to read gameId, param1 and
        // param3.
        JSONObject verify = new JSONObject((String) reward.extra().get("user_custom_data"));
        assertEquals(DALROREX.Account.getOpenIdOrUUId(), reward.extra().get("user_id"));
        // gameId is the id given to DALROREX.init in startCore.
        assertEquals("1001 945000001", verify.get("gameId") + " " + verify.get("param1"));
        // param3 is a millisecond time not earlier than the start of the show.
        assertTrue(Long.parseLong(verify.getString("param3")) >= before);

        // A second show without setting the group again leaves gold 0 and twice 1, so the group
        // tagged only the earlier load.
        show(reward);
        tags = ATSDK.getPlacementCustomMap("b64e0c1a0r0001");
        assertEquals("0 1", tags.get("gold") + " " + tags.get("twice"));
    }

    @Test
    public void qmoExpressRotatesLoadsItsBannerAndOpensOrDownloads() throws Exception {
        Activity activity = startCore();
        // Original banner and download URLs, kept to restore the shared suggestion list in
        // finally.
        List<String[]> saved = new ArrayList<>();
        HttpServer images = imageServer();
        try {
            // Points each suggestion's banner at the local image server, one path per adid, and
            // its download at KengServer's file.
            for (Ad app : CoreData.SUGGEST) {
                saved.add(new String[]{app.banner, app.downloadUrl});
                app.banner = "http://127.0.0.1:" + images.getAddress().getPort() + "/" + app.adid + ".png";
                app.downloadUrl = KengServer.start() + "download/app.apk";
            }
            Ad fruit = CoreData.SUGGEST.get(0), chess = CoreData.SUGGEST.get(1);
            // With the first app installed and launchable, clicking its banner must start that app
            // rather than download it.
            install(fruit.appId);
            QMOAdapterExpressAdapter qmo = new QMOAdapterExpressAdapter();
            qmo.Init(activity, "qmo_express");
            show(qmo);
            ImageView banner = activity.findViewById(R.id.iv_ad);
            // The banner loads on another thread, so the test waits for the drawable before
            // clicking.
            idleUntil(() -> banner.getDrawable() != null);
            activity.findViewById(R.id.cl_ad).performClick();
            assertEquals(fruit.appId, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

            // Loading again moves to the next suggestion and adds only onAdLoaded, as the list
            // check shows.
            qmo.load(new AdParamInfo());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[onAdLoaded, onAdShow, onAdClicked, onAdLoaded]", got.toString());
            show(qmo);
            activity.findViewById(R.id.cl_ad).performClick();
            // The second suggestion is not installed, so its click downloads to the cache
            // directory under its adid.
            File apk = new File(activity.getCacheDir(), chess.adid + ".apk");
            // The download_end report names the app, so the file is complete once this line is
            // logged.
            idleUntil(() -> logged("DALROREX-DALROREX", "reportEvent: download_end express " + chess.appId));
            assertArrayEquals(Files.readAllBytes(new File("stubs/kengserver/download/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
            assertEquals("[onAdLoaded, onAdShow, onAdClicked, onAdLoaded, onAdShow, onAdClicked]", got.toString());

            // Two more shows make four in total for the rotation check.
            show(qmo);
            show(qmo);
            // Each of the four shows must have logged a banner, matched against suggestions 0, 1,
            // 2 and then 0 again by i % 3; the check is for presence, not order.
            for (int i = 0; i < 4; i++) {
                assertTrue(logged("QMOExpressAdapterView", "_setAdData:: banner: " + CoreData.SUGGEST.get(i % 3).banner));
            }
        } finally {
            // Stops the image server and restores every saved URL even when an assertion fails,
            // since CoreData.SUGGEST is shared by later tests.
            images.stop(0);
            for (int i = 0; i < saved.size(); i++) {
                CoreData.SUGGEST.get(i).banner = saved.get(i)[0];
                CoreData.SUGGEST.get(i).downloadUrl = saved.get(i)[1];
            }
        }
    }

    @Test
    public void deepLinkExpressShowsItsImageAtItsLayoutAndOpensOrDownloads() throws Exception {
        Activity activity = startCore();
        HttpServer images = imageServer();
        try {
            // Registers an activity that handles VIEW intents of the dlgame scheme, so the first
            // deep link resolves while nogame later does not.
            ComponentName game = new ComponentName("com.example.dl", "com.example.dl.MainActivity");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("dlgame");
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(game);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(game, filter);
            DeepLinkAdapterExpressAd deepLink = new DeepLinkAdapterExpressAd();
            deepLink.Init(activity, "deeplink_express");
            // The ad as the core hands it over in extra: image URL, deep link and fallback
            // download URL.
            JSONObject ad = new JSONObject().put("image", "http://127.0.0.1:" + images.getAddress().getPort() + "/dl.png")
                    .put("deeplink", "dlgame://open?level=3").put("downloadurl", KengServer.start() + "download/app.apk");
            show(deepLink, ad);
            ImageView image = activity.findViewById(R.id.iv_ad);
            idleUntil(() -> image.getDrawable() != null);
            // The ad root is the image's grandparent, and its top margin places it at the layout's
            // top edge.
            ViewGroup.MarginLayoutParams at = (ViewGroup.MarginLayoutParams) ((View) image.getParent().getParent()).getLayoutParams();
            // show's layout starts at 0.75 of the height, so a screen 800 pixels high gives a top
            // margin of 600.
            assertEquals((int) (0.75f * activity.getResources().getDisplayMetrics().heightPixels), at.topMargin);
            activity.findViewById(R.id.cl_ad).performClick();
            assertEquals("dlgame://open?level=3", shadowOf(activity).getNextStartedActivity().getDataString());
            // Closing removes the ad view, so the lookup finds nothing.
            deepLink.close(new AdParamInfo());
            assertEquals(null, activity.findViewById(R.id.cl_ad));

            // The same ad with a scheme no activity handles, so the click falls back to
            // downloading downloadurl.
            show(deepLink, ad.put("deeplink", "nogame://open"));
            activity.findViewById(R.id.cl_ad).performClick();
            // A second click on the same view adds no onAdClicked, as the final list shows.
            activity.findViewById(R.id.cl_ad).performClick();
            idleUntil(() -> ShadowLog.getLogsForTag("DeepLinkExpressADView").stream().anyMatch(l -> l.msg.startsWith("download: ")));
            // The download is stored in the cache directory under the position id given to Init.
            assertArrayEquals(Files.readAllBytes(new File("stubs/kengserver/download/app.apk").toPath()),
                    Files.readAllBytes(new File(activity.getCacheDir(), "deeplink_express.apk").toPath()));
            // No onAdClosed at the end, since the second show is never closed.
            assertEquals("[onAdLoaded, onAdShow, onAdClicked, onAdClosed, onAdLoaded, onAdShow, onAdClicked]", got.toString());
        } finally {
            images.stop(0);
        }
    }

    @Test
    public void nothingToShowIsReportedAsALoadFailure() {
        Activity activity = startCore();
        BaseAdapterAd[] adapters = {new TOPONAdapterBannerAd(), new TOPONAdapterExpressAd(), new TOPONAdapterFullVideoAd(),
                new TOPONAdapterInterstitialAd(), new TOPONAdapterSplashAd(), new TOPONAdapterRewardVideoAd()};
        for (BaseAdapterAd ad : adapters) {
            got.clear();
            // A placement id with no fill, so every adapter reports a failed load instead of
            // showing.
            ad.Init(activity, "b64e0c1a0x9999");
            show(ad);
            // Rewarded adapters report through the rewarded handler, so their failure has a
            // different method name.
            String failed = ad instanceof BaseAdapterRewardVideoAd ? "onRewardedVideoAdLoadFailed" : "onAdLoadFailed";
            assertEquals(ad.getClass().getSimpleName(), "[" + failed + ":4001]", got.toString());
        }

        // Delays the splash fill by 5 s; by 3 s the adapter has already reported a failure with an
        // empty code.
        ATSplashAd.fillMs = 5000;
        try {
            got.clear();
            TOPONAdapterSplashAd splash = new TOPONAdapterSplashAd();
            splash.Init(activity, "b64e0c1a0s0001");
            show(splash);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals("[onAdLoadFailed:]", got.toString());
            // The fill arrives at 5 s, and the next show then reports onAdLoaded and onAdShow
            // after the earlier failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            show(splash);
            assertEquals("[onAdLoadFailed:, onAdLoaded, onAdShow]", got.toString());
        } finally {
            // Restores the static delay so later tests get an immediate fill.
            ATSplashAd.fillMs = 0;
        }

        got.clear();
        DeepLinkAdapterExpressAd deepLink = new DeepLinkAdapterExpressAd();
        deepLink.Init(activity, "deeplink_express");
        // Without extra the deep-link ad has nothing to show and fails with code 1.
        show(deepLink);
        assertEquals("[onAdLoadFailed:1]", got.toString());

        // Copy of the suggestions, restored after the empty-list case.
        List<Ad> suggest = new ArrayList<>(CoreData.SUGGEST);
        CoreData.SUGGEST.clear();
        try {
            got.clear();
            QMOAdapterExpressAdapter qmo = new QMOAdapterExpressAdapter();
            qmo.Init(activity, "qmo_express");
            show(qmo);
            // With no suggestions the QMO ad fails with an empty code.
            assertEquals("[onAdLoadFailed:]", got.toString());
        } finally {
            CoreData.SUGGEST.addAll(suggest);
        }
    }

    /** The ad core's start: TOPONMgr.InitSDK and InitAfterLogin, on a fresh activity. */
    private static Activity startCore() {
        // setup takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The id 1001 given here comes back as gameId in the reward verify data.
        DALROREX.init(activity, "1001");
        return activity;
    }

    private void show(BaseAdapterAd ad) {
        show(ad, null);
    }

    /** Shows ad at the bottom quarter of the screen; extra: the ad the core hands over. */
    private void show(BaseAdapterAd ad, JSONObject extra) {
        AdParamInfo param = new AdParamInfo();
        // Fractions of the screen as left, top, right and bottom: full width from 0.75 of the
        // height down.
        param.layout = new RectF(0, 0.75f, 1, 1);
        param.extra = extra;
        if (ad instanceof BaseAdapterRewardVideoAd) {
            ((BaseAdapterRewardVideoAd) ad).show(param, (QMORewardVideoHandler) handler);
        } else {
            ad.show(param, (QMOAdHandler) handler);
        }
        // Runs what the adapter posted to the main looper, so the callbacks have arrived when show
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A local server that answers every path with a one-pixel PNG. */
    private static HttpServer imageServer() throws IOException {
        // Port 0 lets the system choose a free port, which tests read back from
        // getAddress().getPort().
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", ex -> {
            // The length is sent up front, so the body must be exactly the PNG bytes.
            ex.sendResponseHeaders(200, PNG.length);
            ex.getResponseBody().write(PNG);
            ex.close();
        });
        images.start();
        return images;
    }

    private static boolean logged(String tag, String msg) {
        // Matches the whole message, not a prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    /**
     * Installs the package and a launcher activity so that a launch intent for it resolves.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * Subclass in the adapter's package scope that reads the protected _ad field's local extras.
     */
    static class Reward extends TOPONAdapterRewardVideoAd {
        Map<String, Object> extra() {
            return _ad.getLocalExtra();
        }
    }
}
