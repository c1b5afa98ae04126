/*
 * Tests paying, the unpaid-order list and gift codes against the in-process KengServer data and
 * the ChannelPay test channel. sellingGame switches the pay core on through a meta value, starts
 * the game, waits until the pay codes have loaded and records every pay callback in payEvents. The
 * tests then call KengSDK.pay and check the callbacks, the local order records from
 * PayOrderIDHandler and the server's orders array. Gift-code tests type into the exchange dialog
 * and check either the listener's data or the error dialog.
 */
package rentebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kengchannel.ChannelPay;
import kengserver.KengServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rentebex.activitys.PayOrderIDExchangeActivity;
import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.config.PayCodeConfig;
import rentebex.core.KengSDK;
import rentebex.core.KengSDKEvents;
import rentebex.handler.PayApiHandler;
import rentebex.handler.PayHandler;
import rentebex.handler.PayOrderIDHandler;
import rentebex.listeners.ExchangeListener;
import rentebex.listeners.PayListener;
import rentebex.utils.ZLog;

/** Pay, the order list and gift codes. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTestSupport {
    /**
     * Holds one entry per pay callback: "ok<id>" on success, and "<id>:<code>:<msg>" on error.
     * Tests wait on its size.
     */
    private final List<String> payEvents = new ArrayList<>();

    private Activity sellingGame() {
        // Set before startGame. noChannelSaysPayIsClosed leaves this value out, and pay then
        // reports the channel as closed.
        meta("KENGSDK_INIT_PAY_CORE", "use");
        Activity game = startGame();
        PayCodeConfig.getPayCodeData();
        // Loading is asynchronous, so the test waits until product 4 is known before any pay call.
        idleUntil(() -> PayHandler.getInstance().payCodes.getProductData(4) != null);
        KengSDKEvents.setPayListener(new PayListener() {
            @Override
            public void onSuccess(int id) {
                payEvents.add("ok" + id);
            }

            @Override
            public void onError(int id, int code, String msg) {
                payEvents.add(id + ":" + code + ":" + msg);
            }
        });
        return game;
    }

    /**
     * Searches the server's orders array one entry at a time by orderId, and returns null when no
     * order matches.
     */
    private static JSONObject serverOrder(String orderId) throws Exception {
        JSONArray orders = KengServer.data().getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            if (orderId.equals(orders.getJSONObject(i).getString("orderId"))) return orders.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void payThroughChannelUnpaidThenPaidAndMinorLimit() throws Exception {
        sellingGame();
        // From here on the buyer is a 10-year-old, so the minor purchase limits apply to the calls
        // below.
        AddictionUtils.authenticate(10, "110101201506150021", "王小明");
        KengSDK.getInstance().pay(1);
        idleUntil(() -> payEvents.size() == 1);
        // The channel answers unpaid by default, which gives error code 1 and "支付未完成" for product
        // 1. An order is still created on both the local side and the server, and the server
        // records commodityId 1.
        assertEquals("1:1:支付未完成", payEvents.get(0));
        String unpaid = PayOrderIDHandler.getOrderIDDataAt(1).orderId;
        assertEquals(1, serverOrder(unpaid).getInt("commodityId"));

        // From now on the channel answers paid, so the next pay ends in onSuccess.
        ChannelPay.answerPaid(true);
        KengSDK.getInstance().pay(2);
        idleUntil(() -> payEvents.size() == 2);
        assertEquals("ok2", payEvents.get(1));
        assertNotNull(PayOrderIDHandler.getOrderIDDataAt(2, 1));
        // Only the paid purchase counts towards the month's spending, so the unpaid attempt adds 0
        // and product 2 adds 30.
        assertEquals(30, AddictionUtils.getBuyMoney());

        KengSDK.getInstance().pay(3);
        // Product 3 is refused at once with the 50-yuan single-purchase limit dialog, with no
        // idling needed. No local order is made, so the count stays at the 2 orders from above.
        assertTrue(text(latestDialog()).contains("单次充值金额不得超过50元"));
        assertNull(PayOrderIDHandler.getOrderIDDataAt(3));
        assertEquals(2, PayOrderIDHandler.getOrderIDs().size());

        // The money reported here then shows up on the server order as the string "30.0", which
        // the test waits for.
        PayApiHandler.client("money0002", 2, 0, true, null);
        idleUntil(() -> KengServer.data().optJSONArray("orders").toString().contains("\"money\":\"30.0\""));
    }

    @Test
    public void noChannelSaysPayIsClosed() {
        startGame();
        KengSDK.getInstance().pay(1);
        assertTrue(text(latestDialog()).contains("支付通道已关闭"));
    }

    @Test
    public void orderListVerifiesUnpaidThenDeliversPaid() {
        Activity game = sellingGame();
        // An adult buyer, so no purchase limit gets in the way of the order-list path.
        AddictionUtils.authenticate(25, "110101199003070038", "张伟");
        KengSDK.getInstance().pay(1);
        idleUntil(() -> payEvents.size() == 1);
        KengSDK.getInstance().openPayOrderIDExchange();
        assertEquals(PayOrderIDExchangeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // While an unpaid order is waiting, a second pay(1) opens the order list instead of
        // starting a new payment.
        KengSDK.getInstance().pay(1);
        Intent list = shadowOf(game).getNextStartedActivity();
        assertEquals(PayOrderIDExchangeActivity.class.getName(), list.getComponent().getClassName());

        PayOrderIDExchangeActivity screen = Robolectric.buildActivity(PayOrderIDExchangeActivity.class, list).setup().get();
        ListView orders = screen.findViewById(R.id.order_list);
        // Only the one unpaid order is listed, and its row text contains that order's id.
        assertEquals(1, orders.getAdapter().getCount());
        String orderId = PayOrderIDHandler.getWaitingOrderIDDatas().get(0).orderId;
        assertTrue(orders.getAdapter().getItem(0).toString().contains(orderId));
        shadowOf(orders).performItemClick(0);
        // The first click checks the order with the server, which still has it unpaid, so a dialog
        // says the order has not been paid.
        idleUntil(() -> text(latestDialog()).contains("该订单尚未支付成功"));

        // Once the server marks the order paid, the same click delivers it. The pay listener gets
        // "ok1", the local order's state becomes 1 and the list screen finishes.
        KengServer.markPaid(orderId);
        shadowOf(orders).performItemClick(0);
        idleUntil(() -> payEvents.size() == 2);
        assertEquals("ok1", payEvents.get(1));
        assertEquals(1, PayOrderIDHandler.getOrderIDDataAt(orderId).state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderListWithNoneWaitingOnlyLogs() {
        Activity game = startGame();
        KengSDK.getInstance().openPayOrderIDExchange();
        // With no waiting orders, no screen is started and only a log line is written.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(ZLog.getLogs().toString().contains("当前没有未发放道具的订单"));
    }

    @Test
    public void giftCodeGivesProductToListener() {
        startGame();
        final List<JSONObject> got = new ArrayList<>();
        KengSDK.getInstance().showExchangeCode(new ExchangeListener() {
            @Override
            public void onSuccess(JSONObject data) {
                got.add(data);
            }

            @Override
            public void onChannel() {
            }
        });
        Dialog input = latestDialog();
        ((EditText) input.findViewById(R.id.edit)).setText("GIFT6666");
        click(input, "确定");
        idleUntil(() -> got.size() == 1);
        // The product reached through the code sits under "data" in the listener's JSON, and a
        // successful exchange closes the input dialog.
        assertEquals("1", got.get(0).optJSONObject("data").optString("productKey"));
        assertFalse(input.isShowing());
    }

    @Test
    public void giftCodeEmptyOrUnknownFails() {
        startGame();
        // A null listener is accepted here, because both cases below end in an error dialog and
        // never call back.
        KengSDK.getInstance().showExchangeCode(null);
        Dialog input = latestDialog();
        click(input, "确定");
        // An empty code is refused without waiting on the looper. The error dialog appears on top
        // of the input dialog, and the input dialog stays open.
        assertTrue(text(latestDialog()).contains("请检查网络或兑换码，无法进行兑换"));
        ((EditText) input.findViewById(R.id.edit)).setText("NOPE0000");
        click(input, "确定");
        // An unknown code is refused only after the server answers, so the test idles until the
        // dialog shows. The input dialog stays open for a retry.
        idleUntil(() -> text(latestDialog()).contains("兑换码不存在"));
        assertTrue(input.isShowing());
    }
}
