/*
 * Maps pay platform names to class names read from a JSON asset whose "Pay" array lists entries
 * with a "name" and optional "init" and "pay" class names. The asset is decoded as GB2312 and
 * decrypted first when it holds no opening brace. All state is static, so the first constructed
 * PayConfig fills it and every instance, as well as the static getPayClassName, reads the same
 * maps. Lookups return null before any load, and the two name-list methods join the map keys and
 * split them back into an array.
 */
package rentebex.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.utils.Utils;

public class PayConfig {
    private static Map<String, String> mPayFullClassName;
    private static JSONArray _array;
    private static Map<String, String> mAppInitClassName;

    public PayConfig(String path) {
        // The maps are static, so only the first PayConfig loads the file. Later instances return
        // here and share its maps.
        if (mPayFullClassName != null) {
            return;
        }
        // The maps exist before the read, so a missing asset or bad JSON leaves them empty but
        // non-null, and later constructions take the early return and never retry the load.
        mPayFullClassName = new HashMap<String, String>();
        mAppInitClassName=new HashMap<String, String>();
        try (InputStream in = Utils.getContext().getResources().getAssets().open(path)) {
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            String data = new String(buffer, "GB2312");
            // Plain JSON always contains a brace, so text without one is treated as encrypted.
            if(data.indexOf("{")==-1){
                data=Utils.decrypt(data);
            }
            JSONObject datajson = new JSONObject(data);
            _array = datajson.getJSONArray("Pay");
            mAppInitClassName=getTypeList("init");
            mPayFullClassName=getTypeList("pay");
        }catch (IOException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Collects name to value for entries that carry the given field; an entry that is not an
     * object or lacks "name" is logged and skipped, and a later duplicate name overwrites the
     * earlier one.
     */
    private static HashMap<String,String> getTypeList(String type){
        HashMap<String,String> maps=new HashMap<String,String>();
        if(_array!=null) {
            for (int i = 0; i < _array.length(); i++) {
                try {
                    JSONObject obj = _array.getJSONObject(i);
                    if (obj.has(type)) {
                        maps.put(obj.getString("name"), obj.getString(type));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return maps;
    }
    public String getPayFullClassName(String payPlatfromName,String type){

        // Only "init" and "pay" are recognised; any other type returns null.
        switch (type){
            case "init":
                return this.getInitClassName(payPlatfromName);
            case "pay":
               return this.getPayClassName(payPlatfromName);
        }
        return null;
    }

    public String getInitClassName(String initAppfromName) {
            if(mAppInitClassName==null){
                return null;
            }
           return mAppInitClassName.get(initAppfromName);
    }

    public static String getPayClassName(String payPlatfromName) {
        if(mPayFullClassName==null){
            return null;
        }
       return mPayFullClassName.get(payPlatfromName);
    }

    /**
     * 包体配置的计费集
     * @return 返回当前包体的计费集合
     */
    public String[] getSDKPlatformNames() {
        if(mPayFullClassName==null){
            return null;
        }
        // Keys are joined with commas, the trailing comma cut, then split again; order follows
        // HashMap iteration, and an empty map yields a one-element array holding an empty string.
        String pStrings="";
        Iterator<String> names= mPayFullClassName.keySet().iterator();
        while (names.hasNext()){
            pStrings+=names.next()+",";
        }
        if(pStrings.length()!=0){
            pStrings=pStrings.substring(0,pStrings.length()-1);
        }
        return pStrings.split(",");
    }

    /**
     * 包体支持的计费初始化
     * @return 返回当前包体的支持集合
     */
    public String[] getInitPayformName() {
        if(mAppInitClassName==null){
            return null;
        }
        // Same join and split as getSDKPlatformNames, over the init map instead.
        String pStrings="";
        Iterator<String> names= mAppInitClassName.keySet().iterator();
        while (names.hasNext()){
            pStrings+=names.next()+",";
        }
        if(pStrings.length()!=0){
            pStrings=pStrings.substring(0,pStrings.length()-1);
        }
        return pStrings.split(",");
    }


}
