package rentebex.modules;

/** 信息流广告标记 */
public interface FlowAd {
}
