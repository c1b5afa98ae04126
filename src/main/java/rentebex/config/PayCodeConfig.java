/*
 * Loads per-channel pay codes from the kengpay.config asset, parsing the text as JSON or, failing
 * that, as decrypted JSON, and answers lookups by channel key and numeric id. Product data lives
 * in a separate static map keyed by productKey, which getPayCodeData fills from the server's
 * product list. A PayCodeConfig must be constructed first, because its constructor creates that
 * map and the fetch returns at once while the map is null. A missing channel or entry is reported
 * to KSDK as pay error 2001 and the lookup gives null.
 */
package rentebex.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.data.ObjectData;
import rentebex.data.ProductData;
import rentebex.handler.ApiHandler;
import rentebex.listeners.PostListener;
import rentebex.utils.KSDK;
import rentebex.utils.SDKUtils;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class PayCodeConfig {
    /**
     * Static and shared by all instances; each construction swaps in a new empty map, so products
     * fetched earlier are dropped until getPayCodeData runs again.
     */
    private static Map<String,ProductData> _maps;
    private JSONObject _payJson;
    private void init() throws IOException {
        InputStream in = Utils.getContext().getResources().getAssets().open("kengpay.config");
        int length = in.available();
        byte[] buffer = new byte[length];
        in.read(buffer);
        String data = new String(buffer, "utf-8");
        try {
            _payJson = new JSONObject(data);
        }catch (JSONException e){
            try {
                _payJson = new JSONObject(Utils.decrypt(data));
            } catch (Exception e1) {
                ZLog.error("支付代码配置文件无效");
            }
        }
        _maps=new HashMap<>();
    }

    public static void getPayCodeData(){
        if(_maps==null){
            return;
        }
        ApiHandler.post("kengsdk/api/getAppProductList", new HashMap(), new PostListener() {
            @Override
            public void onSuccess(JSONObject data) {
                ZLog.log("计费点信息："+data.toString());
                try {
                    int code=data.getInt("code");
                    // Only code 0 counts as success; a malformed entry throws and stops the loop,
                    // keeping just the products added before it, and a repeated productKey
                    // overwrites the earlier product.
                    if(code==0){
                        JSONArray array=data.getJSONArray("data");
                        for(int i=0;i<array.length();i++){
                            JSONObject obj=array.getJSONObject(i);
                            _maps.put(obj.getString("productKey"),new ProductData(obj));
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String err) {
                ZLog.error("计费点信息获取错误:"+err);

            }
        });
    }

    public PayCodeConfig(){
        try {
            init();
        } catch (IOException e) {
            ZLog.error("支付代码配置文件读取失败");
        }
    }

    public ProductData getProductData(int id){
        // Products are keyed by the id in string form, so id 12 finds productKey "12".
        String pid=String.valueOf(id);
        if(_maps.containsKey(pid)){
            return _maps.get(pid);
        }
        return null;
    }


    public String getStringPayCode(String key,int id){
        if(_payJson==null){return null;}
        try {
            if(_payJson.has(key)) {
                // When the channel exists but has no entry for the id, getString throws and the
                // catch reports the same 2001 error as a missing channel.
                JSONObject pJson=_payJson.getJSONObject(key);
                return pJson.getString(String.valueOf(id));
            }
            KSDK.errorPay(2001,key+"_" + String.valueOf(id) + "_支付代码无法获取","1、请在打包工具中包体维护的计费代码中配置"+key+"计费集");
        } catch (JSONException e) {
            KSDK.errorPay(2001,key+"_" + String.valueOf(id) + "_支付代码无法获取","1、请在打包工具中包体维护的计费代码中配置"+key+"计费集");
        }
        return null;
    }
    public ObjectData getObjectPayCode(String key,int id){
        if(_payJson==null){return null;}
        try {
            if(_payJson.has(key)) {
                JSONObject pJson=_payJson.getJSONObject(key);
                // The entry for the id must be a JSON object; a missing or non-object entry ends
                // in the same 2001 report and a null result.
                return new ObjectData(pJson.getJSONObject(String.valueOf(id)));
            }
            KSDK.errorPay(2001,key+"_"+String.valueOf(id)+"_支付代码无法获取","1、请在打包工具中包体维护的计费代码中配置"+key+"计费集");
        } catch (JSONException e) {
            KSDK.errorPay(2001,key+"_"+String.valueOf(id)+"_支付代码无法获取","1、请在打包工具中包体维护的计费代码中配置"+key+"计费集");
        }
        return null;
    }
    public ArrayList<String> getPayCodeArrayList(){
        return SDKUtils.mapToArrayList(_maps);
    }

}
