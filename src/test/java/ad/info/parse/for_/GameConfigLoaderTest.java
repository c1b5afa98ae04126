/*
 * Tests that game settings come from a bundled JSON config asset and are cached, and that the cuid
 * stays stable across reads. The cuid part covers how a cuid supplied by the host and the stored
 * one take turns.
 */
package ad.info.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.AssetManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.game.platform.core.host.AppHost;

/**
 * Game config from the asset com.ymo.mpsdk.config.json, and the cuid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameConfigLoaderTest {

    /** An application whose assets hold nothing of this app (the config asset is missing). */
    public static class NoAssetsApp extends Application {
        @Override
        public AssetManager getAssets() {
            // A fresh AssetManager has no app assets, so the config file cannot be opened.
            return new AssetManager();
        }
    }

    @Before
    public void fresh() {
        // The cached config is static; clearing it makes each test read the asset again.
        GameConfigLoader.cachedConfig = null;
        // Also clears any host cuid left over from an earlier test.
        AppHost.setHostCuid(null);
    }

    @Test
    public void configFromAssetAndStableCuid() {
        // HumeSDK has no channel in this build, so the channel falls back to gameId.
        assertEquals("1001", GameConfigLoader.getChannel());
        assertEquals("game", GameConfigLoader.getGamePath());
        assertEquals("1001", GameConfigLoader.getGameId());
        assertEquals("1", GameConfigLoader.loadConfig().openStatus);
        // Repeated loads return the same cached object instead of parsing the asset again.
        assertSame(GameConfigLoader.loadConfig(), GameConfigLoader.loadConfig());

        String cuid = CuidProvider.getCuid();
        // A generated cuid is 32 lowercase hex characters.
        assertTrue(cuid.matches("[0-9a-f]{32}"));
        // The generated cuid is also handed to the host.
        assertEquals(cuid, AppHost.getHostCuid());
        AppHost.setHostCuid(null); // a host without a cuid: the stored one comes back
        assertEquals(cuid, CuidProvider.getCuid());
        AppHost.setHostCuid("host-cuid"); // the host's own cuid wins and is stored
        assertEquals("host-cuid", CuidProvider.getCuid());
        AppHost.setHostCuid(null);
        // Once the host's cuid has been stored, clearing the host value still returns it.
        assertEquals("host-cuid", CuidProvider.getCuid());
    }

    @Test
    @Config(application = NoAssetsApp.class)
    public void missingAssetGivesEmpty() {
        // With no asset the channel is "" as well, so the fallback to gameId also yields "".
        assertEquals("", GameConfigLoader.getChannel());
        assertEquals("", GameConfigLoader.getGamePath());
        assertEquals("", GameConfigLoader.getGameId());
    }
}
