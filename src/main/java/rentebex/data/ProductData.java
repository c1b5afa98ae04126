/*
 * Reads a product's price, pay key, description and name from its JSON through ObjectData's string
 * getter.
 */
package rentebex.data;

import org.json.JSONObject;

public class ProductData extends ObjectData {

	public ProductData(JSONObject obj) {
		super(obj);
	}
	public float getPrice() {
		String price = getValue("price");
		// A missing price gives 0. Text that is not a number makes Float.valueOf throw
		// NumberFormatException.
		if (price == null) return 0;
		 return  Float.valueOf(price);
	}
	public String getPayID() {
		return getValue("productKey");
	}
	public String getDesc() {
		return		getValue("description");
	}
	public String getName() {
		return		getValue("name");
	}
}
