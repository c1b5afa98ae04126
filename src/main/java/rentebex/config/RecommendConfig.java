/*
 * Turns the "buttonDataList" array of a JSON object into a list of RecommendData, one per element,
 * in array order.
 */
package rentebex.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.data.RecommendData;

public class RecommendConfig {

    private ArrayList<RecommendData> _list;

    public RecommendConfig(JSONObject obj) {
        try {
            // Created before parsing, so a missing key or a bad element leaves the entries added
            // so far, possibly none, rather than a null list.
            _list = new ArrayList<>();

            JSONArray array = obj.getJSONArray("buttonDataList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject buttonData = array.getJSONObject(i);
                _list.add(new RecommendData(buttonData));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<RecommendData> getDataList() {
        return _list;
    }
}
