package ad.info.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each dispatcher on objects with the field layout it reads (small classes below, named
 * after the fields). Android is needed for Log and org.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInfoParserTest {

    // gdt, layout "Q": c.a.u, with package info "q" and description "c" declared on u's parent.
    static class GdtPkg { String a = "com.gdt.app"; String h = "GdtApp"; }
    /**
     * The fields sit on the base class and GdtInfo adds none, so a lookup on GdtInfo's own class
     * would miss them.
     */
    static class GdtInfoBase { Object q = new GdtPkg(); String c = "gdt desc"; }
    static class GdtInfo extends GdtInfoBase { }
    static class GdtA { Object u = new GdtInfo(); }
    static class GdtC { Object a = new GdtA(); }
    static class Gdt { Object c = new GdtC(); }

    // csj: b holds description m, url e, the JSON text (bd first layout, aL a later one), logo d.a.
    static class CsjLogo { String a = "http://csj/icon"; }
    /**
     * bd holds the JSON text with package and app name; the other fields supply description,
     * download URL and the logo holder.
     */
    static class CsjMeta { String m = "csj desc"; String e = "http://csj/dl"; Object d = new CsjLogo();
        String bd = "{\"package_name\":\"com.csj.app\",\"app_name\":\"CsjApp\"}"; }
    /**
     * Same data, but the JSON is under aL, so only a later layout can read it.
     */
    static class CsjMetaL { String m = "csj desc"; String e = "http://csj/dl"; Object d = new CsjLogo();
        String aL = "{\"package_name\":\"com.csj.app2\",\"app_name\":\"CsjApp2\"}"; }
    static class Csj { Object b; Csj(Object b) { this.b = b; } }

    // ks: the controller holds only mAdInfo (the third field tried); appName "" gives productName.
    static class KsBase { String adDescription = "ks desc"; String appPackageName = "com.ks.app";
        /**
         * appName is empty, and the tests expect productName to be reported as the app name in
         * that case.
         */
        String appName = ""; String appIconUrl = "http://ks/icon"; String productName = "KsProduct"; }
    static class KsInfo { Object adBaseInfo = new KsBase(); }
    /**
     * Only mAdInfo is present, so finding the data means the parser went past its earlier
     * controller field names.
     */
    static class Ks { Object mAdInfo = new KsInfo(); }

    // Mintegral: controller.j with the ad list in L, F, K or ads; fields declared on the entry's parent.
    static class MtgAdBase { String appDesc = "mtg desc", packageName = "com.mtg.app", appName = "MtgApp", iconUrl = "http://mtg/icon"; }
    /**
     * Adds nothing, so every ad field lives on the parent class, which is where the parser is
     * expected to look.
     */
    static class MtgAd extends MtgAdBase { }
    /**
     * The same fields declared on the entry's own class; the tests expect this layout to produce
     * no result.
     */
    static class MtgFlatAd { String appDesc = "d", packageName = "p", appName = "n", iconUrl = "i"; }
    /**
     * Raw list fields that helper mtg fills by name; the ones it does not fill stay null.
     */
    static class MtgJ { ArrayList L, F, K, ads; }
    static class MtgCtl { Object j = new MtgJ(); }
    static class Mtg { Object controller = new MtgCtl(); }

    // Ad network adapters (TopOn style): an id method and the wrappers "a" / "mBaseAdapter".
    static class Wrap { Object a, b, f, g, h, B; }
    /**
     * Both id methods return the same number, so one object serves the firm-id and platform-id
     * dispatchers alike.
     */
    static class Net {
        int id; Object a, mBaseAdapter;
        Net(int id, Object a, Object mBaseAdapter) { this.id = id; this.a = a; this.mBaseAdapter = mBaseAdapter; }
        int getNetworkFirmId() { return id; }
        int getAdNetworkPlatformId() { return id; }
    }
    // platform id: "B" declared two levels above a's class; the off-by-one layout has it one level up.
    static class PGrand { Object B; }
    static class PParent extends PGrand { }
    static class PAdapter extends PParent { }
    static class PShallow extends PGrand { }

    static Wrap wrap(String field, Object value) throws Exception {
        Wrap w = new Wrap();
        // Only the named field is set; a misspelt name throws NoSuchFieldException and fails the
        // test.
        Wrap.class.getDeclaredField(field).set(w, value);
        return w;
    }

    static Mtg mtg(String listField, Object... ads) throws Exception {
        Mtg m = new Mtg();
        // A modifiable ArrayList, so a test can still replace another list field afterwards.
        MtgJ.class.getDeclaredField(listField).set(((MtgCtl) m.controller).j, new ArrayList<>(Arrays.asList(ads)));
        return m;
    }

    static void assertInfo(JSONObject o, String platform, String pkg, String app, String desc, String icon, String url) {
        // optString returns "" for a missing key, so an expected "" accepts either an absent or an
        // empty value.
        assertEquals(platform, o.optString("platform"));
        assertEquals(pkg, o.optString("packagename"));
        assertEquals(app, o.optString("appname"));
        assertEquals(desc, o.optString("desc"));
        assertEquals(icon, o.optString("appicon"));
        assertEquals(url, o.optString("downloadurl"));
    }

    @Test
    public void gdtFallsThroughToTheLayoutThatFits() {
        // Every earlier layout misses a field, the last one ("Q") reads the object.
        assertInfo(AdInfoParser.parseGdtFromAdapter(new Gdt()), "gdt", "com.gdt.app", "GdtApp", "gdt desc", "", "");
        // A KS-shaped object and a null input both produce null rather than an exception.
        assertNull(AdInfoParser.parseGdtFromAdapter(new Ks()));
        assertNull(AdInfoParser.parseGdtFromAdapter(null));
    }

    @Test
    public void csjReadsFirstLayoutThenLaterOnes() {
        assertInfo(AdInfoParser.parseAdInfo(new Csj(new CsjMeta())), "csj", "com.csj.app", "CsjApp", "csj desc", "http://csj/icon", "http://csj/dl");
        // no "bd" field: the inline layouts and Ao fail, FieldsM ("aL") reads it
        assertInfo(AdInfoParser.parseAdInfo(new Csj(new CsjMetaL())), "csj", "com.csj.app2", "CsjApp2", "csj desc", "http://csj/icon", "http://csj/dl");
        // A csj wrapper around an object with none of the expected fields gives null.
        assertNull(AdInfoParser.parseAdInfo(new Csj(new KsInfo())));
    }

    @Test
    public void ksTriesControllerFieldsInOrder() {
        // The app name is "KsProduct" because appName is empty.
        assertInfo(AdInfoParser.parseKsInfo(new Ks()), "ks", "com.ks.app", "KsProduct", "ks desc", "http://ks/icon", "");
        assertNull(AdInfoParser.parseKsInfo(new Gdt()));
    }

    @Test
    public void mintegralReadsFirstNonNullListAndIsLabelledMintegral() throws Exception {
        assertInfo(AdInfoParser.parseMintegralController(mtg("ads", new MtgAd())), "mintegral", "com.mtg.app", "MtgApp", "mtg desc", "http://mtg/icon", "");
        // fields on the entry's own class, or an empty first list: no result
        assertNull(AdInfoParser.parseMintegralController(mtg("F", new MtgFlatAd())));
        Mtg emptyL = mtg("ads", new MtgAd());
        ((MtgJ) ((MtgCtl) emptyL.controller).j).L = new ArrayList();
        // L is checked first and is empty but not null, which ends the search with no result even
        // though ads still has an entry.
        assertNull(AdInfoParser.parseMintegralController(emptyL));
    }

    @Test
    public void firmIdDispatchesByNetwork() throws Exception {
        // Firm id 28 dispatches to the KS reader, which reads from field b of mBaseAdapter.
        assertInfo(AdInfoParser.parseAdapterByFirmId(new Net(28, null, wrap("b", new Ks()))), "ks", "com.ks.app", "KsProduct", "ks desc", "http://ks/icon", "");
        assertEquals("mintegral", AdInfoParser.parseAdapterByFirmId(new Net(6, null, wrap("a", mtg("L", new MtgAd())))).optString("platform"));
        // The F and E variants label the platform from the id alone, with both wrappers null.
        assertEquals("mintegral", AdInfoParser.parseAdapterByFirmIdF(new Net(6, null, null)).optString("platform"));
        assertEquals("sigmob", AdInfoParser.parseAdapterByFirmIdE(new Net(29, null, null)).optString("platform"));
        // An unknown id such as 99 gives null even when a readable KS object is present.
        assertNull(AdInfoParser.parseAdapterByFirmId(new Net(99, null, wrap("b", new Ks()))));
        assertNull(AdInfoParser.parseAdapterByFirmIdG(new Gdt()));
    }

    @Test
    public void toponTriesAdapterLayoutsInOrder() throws Exception {
        assertEquals("com.csj.app", AdInfoParser.parseToponAdapter(new Net(15, wrap("h", new Csj(new CsjMeta())), null)).optString("packagename"));
        // csj object at mBaseAdapter.f: only the base firm-id dispatcher (fifth attempt) reads it
        assertEquals("com.csj.app", AdInfoParser.parseToponAdapter(new Net(15, null, wrap("f", new Csj(new CsjMeta())))).optString("packagename"));
        assertEquals("com.gdt.app", AdInfoParser.parseToponAdapter(new Net(8, wrap("a", new Gdt()), null)).optString("packagename"));
        // KS objects where csj and gdt data are expected produce null from every attempt.
        assertNull(AdInfoParser.parseToponAdapter(new Net(15, wrap("h", new Ks()), wrap("f", new Ks()))));
        assertNull(AdInfoParser.parseToponAdapter(new Gdt()));
    }

    @Test
    public void platformIdReadsBTwoLevelsUp() {
        PAdapter adapter = new PAdapter();
        Wrap b = new Wrap();
        b.b = new Ks();
        adapter.B = b;
        // Platform id 7 reads B, declared two levels up, and then the KS object in B's field b.
        assertEquals("ks", AdInfoParser.parseAdapterByPlatformId(new Net(7, adapter, null)).optString("platform"));
        // Id 2 does not select the KS path, so the same adapter yields null.
        assertNull(AdInfoParser.parseAdapterByPlatformId(new Net(2, adapter, null)));
        PShallow shallow = new PShallow();
        shallow.B = b;
        // With B only one level up the lookup misses, and the result is null.
        assertNull(AdInfoParser.parseAdapterByPlatformId(new Net(7, shallow, null)));
    }
}
