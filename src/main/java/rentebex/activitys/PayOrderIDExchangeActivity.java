/*
 * Lists the orders that PayOrderIDHandler reports as waiting and lets the player check them one at
 * a time with the pay server. A verified order is marked delivered and reported to the game
 * through KengSDKEvents, then the list is rebuilt, and the page closes itself once no orders
 * remain. While it is open it becomes the Utils context, and it hands that back on destroy.
 */
package rentebex.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDKEvents;
import rentebex.data.OrderIDData;
import rentebex.dialog.Alert;
import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.PayApiListener;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * 未发放道具的订单列表：点击订单向支付服务器验证，已支付则发放。
 */
public class PayOrderIDExchangeActivity extends KengBaseActivity {
    private Context previous;
    /**
     * Kept in the same order as the adapter rows, so a clicked row position indexes straight into
     * it; refresh must reset both together.
     */
    private ArrayList<OrderIDData> orders;
    private ArrayAdapter<String> adapter;

    public static void show() {
        Utils.runActivity(PayOrderIDExchangeActivity.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 提示框显示在本页之上，关闭时交还给原来的页面
        previous = Utils.getContext();
        Utils.init(this);
        setContentView(R.layout.rentebex_pay_order);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.order_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                verify(orders.get(position));
            }
        });
        findViewById(R.id.order_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh();
    }

    private void refresh() {
        orders = PayOrderIDHandler.getWaitingOrderIDDatas();
        adapter.clear();
        for (OrderIDData data : orders) {
            // Name Gold and price 6, for example, give "Gold  ￥6" on the first line, with the time
            // and order number on the second.
            adapter.add(data.name + "  ￥" + data.price + "\n" + data.time + "  订单号：" + data.orderId);
        }
    }

    private void verify(final OrderIDData data) {
        final Alert loading = Alert.show("订单查询", "订单查询中，请稍等...", null);
        PayOrderIDHandler.verifyOrderID(data.orderId, new PayApiListener() {
            @Override
            public void onCallBack(int code, String msg) {
                loading.dismiss();
                ZLog.log("订单验证结果：" + code + "," + msg);
                // Only code 0 counts as paid; any other code leaves the order waiting and tells
                // the player it is unpaid.
                if (code == 0) {
                    PayOrderIDHandler.deliveryOrderID(data.orderId);
                    // The pay listener from KengSDKEvents adds the purchase to the minor's monthly
                    // total before the game is told.
                    KengSDKEvents._getPayListener().onSuccess(data.payid);
                    refresh();
                    if (orders.isEmpty()) {
                        finish();
                    }
                } else {
                    Alert.show("温馨提示", "该订单尚未支付成功，无法发放道具。");
                }
            }

            @Override
            public void onError(int code, String msg) {
                loading.dismiss();
                ZLog.error("订单验证失败：" + code + "," + msg);
                Alert.show("温馨提示", "订单查询失败，请检查网络后重试。");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The old context is restored only if nothing has replaced this one since, so a newer
        // page's context is not overwritten.
        if (Utils.getContext() == this && previous != null) {
            Utils.init(previous);
        }
    }
}
