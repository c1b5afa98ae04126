/*
 * Ad module with a load step. PublicizesHandler picks only loaded modules and otherwise calls
 * onLoad.
 */
package rentebex.modules;

/** 需要加载的广告模块 */
public abstract class BaseAd extends ZAd {
    public abstract Boolean isLoaded();

    public abstract void onLoad();
}
