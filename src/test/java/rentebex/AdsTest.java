/*
 * Starts the real game activity against KengServer and follows ads and recommendations through
 * KengSDK's public calls down to the listeners the game sets. Events records each listener
 * callback as a short word, so every test compares the whole sequence. startOnline waits until the
 * server's parameters take the SDK out of review, which the ad tests need; the review test instead
 * sets the server's first parameter to 1 and restores it. The recommendation test changes the
 * shadow package manager step by step to reach each branch: installed app, store package, then
 * download.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kengserver.KengServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import rentebex.config.PlansConfig;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.data.RecommendData;
import rentebex.listeners.AdListener;
import rentebex.listeners.VideoAdListener;

/** Ads through the QMO modules, core, TOPON adapters and TopOn; the app store and recommendations. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    /**
     * Records listener callbacks in arrival order, each as a single word and errors with their
     * code, so one instance can serve as both AdListener and VideoAdListener.
     */
    static class Events implements AdListener, VideoAdListener {
        final List<String> list = new ArrayList<>();
        public void onDataResuest() { list.add("request"); }
        public void onShow() { list.add("show"); }
        public void onReward() { list.add("reward"); }
        public void onChannel() { list.add("channel"); }
        public void onClick() { list.add("click"); }
        public void onClose() { list.add("close"); }
        public void onError(int code, String msg) { list.add("error " + code); }
    }

    /**
     * The game starts in review; once the online data has arrived isInReview turns false, and only
     * then are ad positions available.
     */
    private static Activity startOnline() {
        Activity game = startGame();
        idleUntil(() -> !KengSDK.getInstance().isInReview());
        return game;
    }

    @Test
    public void videoRewardReachesTheGameInOrder() {
        startOnline();
        Events video = new Events();
        KengSDKEvents.setVideoAdListener(video);
        KengSDK.getInstance().clearAdIntervalCount("video_reward");
        assertTrue(KengSDK.getInstance().isAvailable("video_reward"));
        KengSDK.getInstance().showVideoAd("video_reward");
        // channel is the last event of a rewarded show, so waiting for it means the sequence is
        // complete.
        idleUntil(() -> video.list.contains("channel"));
        assertEquals(Arrays.asList("request", "show", "reward", "channel"), video.list);
    }

    @Test
    public void interstitialAndBannerShowAndClose() {
        Activity game = startOnline();
        Events interstitial = new Events(), banner = new Events();
        KengSDKEvents.setInterstitialAdListener(interstitial);
        KengSDKEvents.setBannerAdListener(banner);
        KengSDK.getInstance().showAd("level_end");
        idleUntil(() -> interstitial.list.contains("close"));
        assertEquals(Arrays.asList("show", "close"), interstitial.list);

        KengSDK.getInstance().showBannerAd("main");
        idleUntil(() -> banner.list.contains("show"));
        // An extra idle so that any late banner callback would show up before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show"), banner.list);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ATBannerView);
        // Closing is immediate: the close event and the removal of the banner view are seen
        // without idling.
        KengSDK.getInstance().closeBanner();
        assertEquals(Arrays.asList("show", "close"), banner.list);
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ATBannerView);
    }

    @Test
    public void aPlatformWeightedZeroIsNeverDrawn() {
        startOnline();
        assertTrue(KengSDK.getInstance().isAvailable("video_reward"));
        // A plan weighting qmo 0 and csj 1; neither draw returns a key, so the zero-weighted
        // platform is never chosen.
        PlansConfig plan = new PlansConfig();
        plan.put("qmo", 0);
        plan.put("csj", 1);
        assertNull(plan.getWeightAdPlatformKey());
        assertNull(plan.getWeightAdPlatformKey("video"));
    }

    @Test
    public void nullPositionShowsNothingAndDebugRewardsAtOnce() {
        startOnline();
        Events video = new Events();
        KengSDKEvents.setVideoAdListener(video);
        // A null position gives no callbacks and leaves VideoAdPos unset.
        KengSDK.getInstance().showVideoAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.list.isEmpty());
        assertNull(KengSDK.VideoAdPos);

        // With the debug meta-data the reward arrives during the call itself, and idling adds no
        // further events.
        meta("KENGSDK_DEBUG", "debug");
        KengSDK.getInstance().showVideoAd("video_reward");
        assertEquals(Arrays.asList("reward"), video.list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("reward"), video.list);
    }

    @Test
    public void inReviewAPlatformThatDoesNotIgnoreReviewIsLeftOut() throws Exception {
        // The first params entry in KengServer's data carries the review flag; it is set to 1 here
        // and back to 0 in finally, because the data is shared by later tests.
        JSONObject inReview = KengServer.data().getJSONArray("params").getJSONObject(0);
        inReview.put("paramValue", "1");
        try {
            // Runs the application-level init again before the game starts.
            KengSDK.initAppliction();
            startGame();
            // GAME_NOTICE appears once the online data has arrived, so the review state read next
            // is the server's.
            idleUntil(() -> KengSDK.getInstance().getOnlineData("GAME_NOTICE", null) != null);
            assertTrue(KengSDK.getInstance().isInReview());
            Events video = new Events();
            KengSDKEvents.setVideoAdListener(video);
            assertFalse(KengSDK.getInstance().isAvailable("video_reward"));
            KengSDK.getInstance().showVideoAd("video_reward");
            shadowOf(Looper.getMainLooper()).idle();
            // In review the position reports only error 404 and shows nothing.
            assertEquals(Arrays.asList("error 404"), video.list);
        } finally {
            inReview.put("paramValue", "0");
        }
    }

    @Test
    public void recommendOpensTheInstalledAppElseAStorePageElseDownloads() throws Exception {
        Activity game = startGame();
        // A launcher activity for the recommended package makes the recommendation open that app.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName main = new ComponentName("com.example.fruit", "com.example.fruit.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
        String url = KengServer.start() + "download/app.apk";
        recommend("com.example.fruit", url).run();
        assertEquals(main, shadowOf(game).getNextStartedActivity().getComponent());

        // Once the store package is installed, downloadApp opens its details page for the package
        // instead of downloading.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.xiaomi.market";
        pm.installPackage(store);
        KengSDK.getInstance().getAppStore().downloadApp("com.example.chess", url);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.example.chess", page.getDataString());
        assertEquals("com.xiaomi.market", page.getPackage());

        // Without the store and with no earlier file, the recommendation downloads into the
        // external Downloads folder.
        pm.removePackage("com.xiaomi.market");
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        apk.delete();
        recommend("com.example.farm", url).run();
        // The install screen is started after the download ends, so the test waits for it before
        // checking the file size.
        idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(new File("stubs/kengserver/download/app.apk").length(), apk.length());
        // The started intent carries the APK MIME type, which is how the install screen is
        // recognised.
        assertEquals("application/vnd.android.package-archive", shadowOf(game).getNextStartedActivity().getType());
    }

    private static RecommendData recommend(String pkg, String url) throws Exception {
        // Builds a RecommendData from the JSON fields it reads: package name, action type and URL.
        return new RecommendData(new JSONObject().put("channelPackageName", pkg).put("actionType", 6).put("url", url));
    }
}
