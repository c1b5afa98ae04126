/*
 * Stand-in for the KengSDK, v3 and pay servers (not here): one small HTTP server on 127.0.0.1 at a
 * free port. It answers every endpoint the SDK calls from the data in stubs/kengserver/data.json
 * (read from the working directory when it starts): online parameters, products, gift codes,
 * server time, open reports, TopOn detection reports, the real-name check against its identity
 * list, session reports, pay orders and their verification. A pay order stays unpaid until a
 * test's own markPaid call. Paths: the KengSDK server at the base URL, v3 under "v3/", the pay
 * server under "pay/", and files of stubs/kengserver/download/ under "download/".
 */
package kengserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import com.dalrorex.adapter.topon.TOPONMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.handler.ApiHandler;
import rentebex.handler.PayApiHandler;

public class KengServer {
    private static final File DIR = new File("stubs/kengserver");
    private static HttpServer server;
    private static String base;
    private static JSONObject data;

    /** Starts the server once, points the SDK's three server roots at it, returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", KengServer::handle);
                server.start();
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("KengServer cannot start: " + e, e);
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        ApiHandler.root = base;
        ApiHandler.rootv3 = base + "v3/";
        PayApiHandler.API = base + "pay/";
        TOPONMgr.reportUrl = base + "MiniAliYunUserCheck/data/rta/report/v1";
        return base;
    }

    /** The loaded data: a test changes it as an operator would. */
    public static JSONObject data() {
        return data;
    }

    /** A test's own call: the order counts as paid from now on. */
    public static synchronized void markPaid(String orderId) {
        try {
            order(orderId).put("paid", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/download/")) {
                File file = new File(DIR, "download/" + new File(path).getName());
                if (file.isFile()) {
                    type = "application/vnd.android.package-archive";
                    out = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    out = reply(404, "文件不存在", null).toString().getBytes(StandardCharsets.UTF_8);
                }
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject body = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                String query = ex.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    body.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                JSONObject answer;
                synchronized (KengServer.class) {
                    answer = answer(path, body);
                }
                if (answer == null) {
                    status = 404;
                    answer = reply(404, "接口不存在：" + path, null);
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = 500;
            out = ("{\"code\":500,\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JSONObject answer(String path, JSONObject body) throws JSONException {
        switch (path) {
            case "/kengsdk/api/getParamsOnlineList":
                return reply(0, "ok", params(body.optString("type", "-1")));
            case "/kengsdk/api/getAppProductList":
                return reply(0, "ok", data.getJSONArray("products"));
            case "/kengsdk/api/getRedemptionCodeProduct":
                return redeem(body.optString("code"));
            case "/kengsdk/api/getServerTime":
                return reply(0, "ok", System.currentTimeMillis());
            case "/statistics/api/reportClientAction":
            case "/v3/statistics/nl/report/event":
                if (body.optString(path.startsWith("/v3/") ? "key" : "action").isEmpty()) {
                    return reply(1, "缺少上报事件", null);
                }
                data.getJSONArray("reports").put(body.put("path", path));
                return reply(0, "ok", null);
            case "/MiniAliYunUserCheck/data/rta/report/v1":
                if (body.optString("did").isEmpty()) {
                    return reply(1, "缺少did", null);
                }
                data.getJSONArray("detections").put(body);
                return reply(0, "ok", null);
            case "/v3/third/nl/idCard/check":
                return idCardCheck(body.optString("idNum"), body.optString("name"));
            case "/v3/third/nl/idCard/query":
                JSONObject identity = find("identities", "checkId", body.optString("checkId"));
                return reply(0, "ok", identity == null ? new JSONObject().put("status", 1).put("message", "认证记录不存在")
                        : new JSONObject().put("status", 0).put("checkId", identity.getString("checkId")).put("checkPi", identity.getString("checkPi")));
            case "/v3/third/nl/idCard/wclLoginout":
                if (find("identities", "checkPi", body.optString("checkPi")) == null) {
                    return reply(1, "checkPi无效", null);
                }
                data.getJSONArray("sessions").put(body);
                return reply(0, "ok", null);
            case "/pay/api/order/client":
                return orderClient(body);
        }
        if (path.startsWith("/pay/api/order/verify/")) {
            // verify/{orderId}/{sign}
            String[] parts = path.split("/");
            JSONObject order = parts.length > 5 ? find("orders", "orderId", parts[5]) : null;
            if (order == null) {
                return reply(2, "订单不存在", null);
            }
            return order.optBoolean("paid") ? reply(0, "订单已支付", order) : reply(1, "订单未支付", null);
        }
        return null;
    }

    /** Rows of the asked type ("-1": all), with "{server}" in a value replaced by the base URL. */
    private static JSONArray params(String type) throws JSONException {
        JSONArray rows = data.getJSONArray("params");
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = new JSONObject(rows.getJSONObject(i).toString());
            if ("-1".equals(type) || type.equals(row.optString("type"))) {
                out.put(row.put("paramValue", row.getString("paramValue").replace("{server}", base)));
            }
        }
        return out;
    }

    /** A known unused code gives its product and becomes used. */
    private static JSONObject redeem(String code) throws JSONException {
        JSONObject entry = find("redemptionCodes", "code", code);
        if (entry == null) {
            return reply(2, "兑换码不存在", null);
        }
        if (entry.optBoolean("used")) {
            return reply(3, "兑换码已被使用", null);
        }
        entry.put("used", true);
        return reply(0, "兑换成功", find("products", "productKey", entry.getString("productKey")));
    }

    private static JSONObject idCardCheck(String idNum, String name) throws JSONException {
        if (idNum.isEmpty() || name.isEmpty()) {
            return reply(1, "缺少身份证号或姓名", null);
        }
        JSONObject identity = find("identities", "idNum", idNum.toUpperCase());
        if (identity == null || !name.equals(identity.getString("name"))) {
            return reply(0, "ok", new JSONObject().put("status", 1).put("message", "身份证号码与姓名不匹配，请核对后重新输入"));
        }
        return reply(0, "ok", new JSONObject().put("status", 0).put("checkId", identity.getString("checkId")).put("checkPi", identity.getString("checkPi")));
    }

    /** Records the order as the client sent it; a paid mark made before it arrived is kept. */
    private static JSONObject orderClient(JSONObject body) throws JSONException {
        String orderId = body.optString("orderId");
        if (orderId.isEmpty()) {
            return reply(1, "缺少订单号", null);
        }
        JSONObject order = order(orderId);
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"paid".equals(key)) {
                order.put(key, body.get(key));
            }
        }
        return reply(0, "下单成功", new JSONObject().put("orderId", orderId));
    }

    private static JSONObject order(String orderId) throws JSONException {
        JSONObject order = find("orders", "orderId", orderId);
        if (order == null) {
            order = new JSONObject().put("orderId", orderId).put("paid", false);
            data.getJSONArray("orders").put(order);
        }
        return order;
    }

    private static JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray array = data.getJSONArray(list);
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.getJSONObject(i).optString(key))) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject reply(int code, String message, Object payload) throws JSONException {
        JSONObject reply = new JSONObject().put("code", code).put("message", message);
        return payload == null ? reply : reply.put("data", payload);
    }
}
