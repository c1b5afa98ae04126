/*
 * Runs the exit flow. The first extension payment whose onExit returns true takes over. Otherwise
 * PluginFactory.callExit gets the next chance. If neither handles it, a confirmation alert calls
 * Utils.close on OK.
 */
package rentebex.handler;

import java.util.ArrayList;

import rentebex.dialog.Alert;
import rentebex.factorys.PayFactory;
import rentebex.factorys.PluginFactory;
import rentebex.listeners.AlertCallListener;
import rentebex.modules.ExtendPay;
import rentebex.utils.Utils;

public class ExitHandler {
    public void exit() {

        ArrayList<ExtendPay> _list = PayFactory.getExtendPayList();
        if (_list.size() != 0) {
            // Checks the payments in list order and stops at the first one that reports it handled
            // the exit.
            for (ExtendPay pay : _list) {
                if (pay.onExit()) {
                    return;
                }
            }
        }

        if (PluginFactory.callExit()) {
            return;
        }

        Alert.show("退出游戏", "是否退出游戏？", "确定", "取消", new AlertCallListener() {
            @Override
            public Boolean onOk(Alert alert) {
                Utils.close();
                return true;
            }

            @Override
            public Boolean onCannel(Alert alert) {
                return true;
            }
        });
    }
}
