/*
 * A Plugin that may also handle the game's exit request itself.
 */
package rentebex.modules;

/** 可接管退出的插件：返回 true 表示已处理 */
public interface ExtendPlugin extends Plugin {
    boolean onExit();
}
