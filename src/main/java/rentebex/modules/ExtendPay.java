/*
 * Payment module that can also take over login, the more-games entry and exit.
 */
package rentebex.modules;

/** 带渠道登录、更多游戏、退出的支付模块 */
public interface ExtendPay extends BasePay {
    /** 返回 true 表示渠道已接管登录，可为 null */
    Boolean onLogin();

    boolean onOpenMoreGame();

    boolean onExit();
}
