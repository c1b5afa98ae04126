/*
 * A wrapper that implements both ad listener types. Each event is logged with its platform and
 * type, then forwarded to whichever wrapped listener declares that method. Either wrapped listener
 * may be null and is then skipped.
 */
package rentebex.listeners;

import rentebex.utils.ZLog;

/**
 * 广告事件统计：记录每个事件的平台与类型，再转给被包装的监听（为空时不转）。
 */
public class AdStatisticsListener implements AdListener, VideoAdListener {
    private String platform;
    private String type;
    private AdListener adListener;
    private VideoAdListener videoAdListener;

    public AdStatisticsListener(String platform, String type, AdListener adListener, VideoAdListener videoAdListener) {
        this.platform = platform;
        this.type = type;
        this.adListener = adListener;
        this.videoAdListener = videoAdListener;
    }

    /**
     * Every event is logged before forwarding, so it is recorded even when no listener is wrapped.
     */
    private void log(String event) {
        ZLog.log("广告统计[" + platform + "][" + type + "]" + event);
    }

    @Override
    public void onShow() {
        log("展示");
        // onShow and onError reach both wrapped listeners when both are set. The other events
        // reach only the listener whose interface declares them.
        if (adListener != null) adListener.onShow();
        if (videoAdListener != null) videoAdListener.onShow();
    }

    @Override
    public void onClick() {
        log("点击");
        if (adListener != null) adListener.onClick();
    }

    @Override
    public void onClose() {
        log("关闭");
        if (adListener != null) adListener.onClose();
    }

    @Override
    public void onError(int code, String msg) {
        log("错误：" + code + "," + msg);
        if (adListener != null) adListener.onError(code, msg);
        if (videoAdListener != null) videoAdListener.onError(code, msg);
    }

    @Override
    public void onDataResuest() {
        log("请求");
        if (videoAdListener != null) videoAdListener.onDataResuest();
    }

    @Override
    public void onReward() {
        log("奖励");
        if (videoAdListener != null) videoAdListener.onReward();
    }

    @Override
    public void onChannel() {
        log("取消");
        if (videoAdListener != null) videoAdListener.onChannel();
    }
}
