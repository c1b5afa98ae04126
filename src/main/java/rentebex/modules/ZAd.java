package rentebex.modules;

/** 广告模块基类：PublicizesFactory 按配置中的类名创建并保存 */
public abstract class ZAd {
}
