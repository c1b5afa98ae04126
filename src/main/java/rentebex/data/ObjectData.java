/*
 * Wraps a JSONObject and reads typed values from it. Any JSONException is printed and replaced by
 * a default: null for strings, false, 0 or 0.0f, so callers get a value instead of the exception.
 */
package rentebex.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectData {
	private JSONObject _obj;
	public ObjectData(JSONObject obj) {
		_obj = obj;
	}
	public String getValue(String key) {
		try {
			return _obj.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	public Boolean getBoolean(String key) {
		try {
			return _obj.getBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	public int getInt(String key) {
		try {
			return _obj.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
	public float getFloat(String key) {
		try {
			// The JSON number is read as a double and narrowed to float, so digits beyond float
			// precision are lost.
			return (float) _obj.getDouble(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0.0f;
	}
	public String toString() {
		if (_obj != null) {
			return _obj.toString();
		}
		return super.toString();
	}
}
