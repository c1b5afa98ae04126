package rentebex.activitys;

import android.app.Application;

/**
 * ZAppliction的基类，游戏的Application可继承它。
 */
public class TransferApplication extends Application {
}
