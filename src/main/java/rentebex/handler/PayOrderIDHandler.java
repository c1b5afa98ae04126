/*
 * Keeps payment order records in a static list that is mirrored, as a JSON array string under the
 * "pay_order_id_manager" key, through SharedObject. init must run before anything else: it creates
 * the list and replays the saved entries through pushOrderID. Each change to the list is followed
 * by saveOrderIDData, which rewrites the whole stored array. The verify methods find a local
 * record and pass its id to PayApiHandler.verify, or answer code 600 when none is found.
 * getOrderID builds new random ids.
 */
package rentebex.handler;

import android.util.Log;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.config.OrderStateConfig;
import rentebex.data.OrderIDData;
import rentebex.data.ProductData;
import rentebex.listeners.PayApiListener;
import rentebex.utils.SharedObject;
import rentebex.utils.ZLog;

public class PayOrderIDHandler {

	/**
	 * Records in the order they were added; this stays null until init runs, so every other method
	 * needs init first.
	 */
	private static ArrayList<OrderIDData> ordersList;
	
	private static final SecureRandom orderRandom = new SecureRandom();
	
	/**
	 * Rebuilds the list from the saved string. With no saved string the list stays empty, and a
	 * string that is not a JSON array is logged and also leaves it empty.
	 */
	public static void init(){
		ordersList = new ArrayList<OrderIDData>();
		String arrData = SharedObject.getString("pay_order_id_manager");
		
		ZLog.log("初始化时，请求订单数据，输出订单数据：" + arrData);
		
		if( null == arrData ) return;
		try{
			JSONArray orders = new JSONArray( arrData );
			parsing(orders);
		} catch(JSONException e){
			Log.e("KengSDK","Error:Pay order ArrData data is error, ArrData value is '" + arrData + "'");
			e.printStackTrace();
		}
	}
	
	/**
	 * Each entry goes through pushOrderID, so it is dropped when its pay id has no product data,
	 * and storage is rewritten once for each kept entry. An entry with a missing field is skipped
	 * on its own.
	 */
	private static void parsing( JSONArray array ){
		
		for( int i=0; i<array.length(); i++){
			try {
				JSONObject object = (JSONObject)array.getJSONObject(i);
				pushOrderID(object.getString("orderId"), object.getInt("payid"), object.getInt("state"), object.getString("time") );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public static ArrayList<OrderIDData> getOrderIDs(){
		return ordersList;
	}
	
	/**
	 * 创建订单数据
	 * @param orderId
	 * @param payid
	 * @param state
	 */
	public static void pushOrderID( String orderId, int payid, int state){
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeString = df.format(new Date());
		pushOrderID(orderId, payid, state, timeString);
	}
	
	/**
	 * 创建订单数据
	 * @param orderId
	 * @param payid
	 * @param state
	 * @param time
	 */
	public static void pushOrderID( String orderId, int payid, int state, String time ){
		
		// Name, description and price are not stored but looked up from the pay id's product data,
		// so a pay id without product data adds nothing.
		ProductData payData = PayHandler.getInstance().payCodes.getProductData(payid);
		if( null == payData ){
			ZLog.error("计费点信息获取失败，无法获取订单信息!");
			return ;
		}
		
		try{
		OrderIDData data = new OrderIDData(orderId, payid,payData.getName(),
				payData.getDesc(),
				payData.getPrice(), state, time);
		
			ordersList.add(data);
			
			saveOrderIDData();
			
		} catch( Exception e ){
			e.printStackTrace();
			ZLog.log("订单存储存在异常，抛出异常：" + e.getMessage());
		}
	}
	
	/**
	 * 根据计费点验证订单
	 * 如果存在多个订单，则验证最近的一个订单
	 * @param payid
	 * @param call
	 */
	public static void verifyPayID( int payid, PayApiListener call){
		// Only a record for this pay id that is still in state 0 qualifies, and the newest such
		// record is used.
		OrderIDData data = getOrderIDDataAt(payid);
		if( data != null ){
			PayApiHandler.verify(data.orderId, call);
		} else {
			call.onCallBack(600, "local is null order data.");
		}
	}
	
	/**
	 * 根据订单id验证订单
	 * @param orderId
	 * @param call
	 */
	public static void verifyOrderID( String orderId, PayApiListener call ){
		OrderIDData data = getOrderIDDataAt(orderId);
		if(data != null){
			PayApiHandler.verify(data.orderId, call);
		}else{
			call.onCallBack(600, "local is null order data.");
		}
	}
	
	/**
	 * 发货，当一切就绪时使用
	 * @param orderId
	 */
	public static void deliveryOrderID( String orderId ){
		OrderIDData data = getOrderIDDataAt(orderId);
		if( data != null ){
			// State 1 takes the record out of getWaitingOrderIDDatas and hasWaiting. The log line
			// below is written whether or not a record was found.
			data.state = 1;
			saveOrderIDData();
		}
		Log.i("KengSDK", orderId + "已成功发货！");
	}
	
	/**
	 * 错误计费订单
	 * @param orderId
	 */
	public static void errorOrderID( String orderId ){
		OrderIDData data = getOrderIDDataAt(orderId);
		if( null != data ){
			data.state = OrderStateConfig.ERROR;
			// The record leaves the list, so the saved array drops it; the ERROR state set above
			// is seen only through references held elsewhere.
			ordersList.remove(data);
			saveOrderIDData();
		}
		Log.i("KengSDK", orderId + "无效订单！");
	}
	
	/**
	 * Only orderId, payid, state and time are written; the product fields are rebuilt from the pay
	 * id on reload.
	 */
	private static void saveOrderIDData(){
		ZLog.log("输出当前订单：" + ordersList );
		JSONArray array = new JSONArray();

		for( OrderIDData orderIDData: ordersList ){
			try{
				JSONObject object = new JSONObject();
				object.put("orderId", orderIDData.orderId);
				object.put("payid", orderIDData.payid);
				object.put("state", orderIDData.state);
				object.put("time", orderIDData.time);
				
				array.put(object);
			} catch( JSONException e ){
				e.printStackTrace();
			}
		}
		SharedObject.updateKey("pay_order_id_manager", array.toString() );
	}
	
	public static OrderIDData getOrderIDDataAt( String orderId ){
		for( OrderIDData orderIDData: ordersList ){
			if( orderId.equals(orderIDData.orderId) ){
				return orderIDData;
			}
		}
		return null;
	}
	
	public static OrderIDData getOrderIDDataAt( int payid ){
		return getOrderIDDataAt( payid, 0 );
	}
	
	public static OrderIDData getOrderIDDataAt( int payid, int state ){	
		// Walks from the end, so the most recently added match wins.
		for( int i=ordersList.size() -1; i>= 0; i--){
			OrderIDData orderIDData = ordersList.get(i);
			if( payid == orderIDData.payid && orderIDData.state == state ){
				return orderIDData;
			}
		}
		return null;
	}
	
	public static ArrayList<OrderIDData> getWaitingOrderIDDatas(){
		ArrayList<OrderIDData> array = new ArrayList<OrderIDData>();
		
		for( int i=ordersList.size()-1; i>=0; i--){
			OrderIDData orderIDData = ordersList.get(i);
			if( orderIDData.state == 0 ){
				array.add(orderIDData);
			}
		}
		
		
		return array;
	}
	
	/**
	 * States 0 and 2 both count as outstanding here, while getWaitingOrderIDDatas collects state 0
	 * only.
	 */
	public static Boolean hasWaiting(){
		ZLog.log("订单数据:" + ordersList);
		for( OrderIDData orderIDData : ordersList ){
			if( orderIDData.state == 0 || orderIDData.state == 2 ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 订单ID生成
	 * @return
	 */
	public static String getOrderID(){
		return getOrderID(36);
	}
	
	@SuppressWarnings("static-access")
	public static String getOrderID( int len ){
		// The id is "kdyx", then len2 random lowercase letters, then the last len2 digits of the
		// millisecond clock, where len2 starts as (len-4)/2. For len 20, len2 is 8, and a 13-digit
		// timestamp is cut to 8 digits, giving 20 characters. For the default 36, len2 would be
		// 16, so it falls to 13 and the id is 30 characters long.
		int i = len-4;
		int len2 = i/2;
		String str = "" + new Date().getTime();
		
		if( str.length() > len2 ){
			str = str.substring( str.length() - ((i/2 > len2)?len2+1:len2) );
		} else {
			len2 += str.length() - len2;
		}
		
		String key1 = "qwertyuioplkjhgfdsazxcvbnm";
		String body = "";
		
		for( int i2=0; i2<len2; i2++){
			body += key1.charAt(orderRandom.nextInt(key1.length()));
		}
		
		String aa = "kd";
		String bb = "yx";
		
		return aa + bb + body + str;
	}
	
}
