/*
 * Rewarded video events, including the reward grant and the player cancelling.
 */
package rentebex.listeners;

/** 激励视频广告回调 */
public interface VideoAdListener {
    void onDataResuest();

    void onShow();

    void onReward();

    void onChannel();

    void onError(int code, String msg);
}
