/*
 * Shows a remote image by URL, with a static map shared by every instance acting as a process-wide
 * bitmap cache. setUrl either applies a cached bitmap at once or queues a Volley ImageRequest on
 * the shared queue from ApiHandler. On success the bitmap is set on this view and stored under its
 * URL, so later calls for that URL skip the network. A constructor must run before setUrl so the
 * map exists.
 */
package rentebex.activitys.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import java.util.HashMap;
import java.util.Map;

import rentebex.handler.ApiHandler;
import rentebex.utils.ZLog;

public class WebImageView extends ImageView {

    /**
     * Created by the first constructor that runs; entries are only ever added, so every distinct
     * URL's bitmap stays in memory.
     */
    private static Map<String, Bitmap> _cacheImage;

    public WebImageView(Context context) {
        super(context);
        if (_cacheImage == null){
            _cacheImage = new HashMap<String, Bitmap>();
        }
    }
    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (_cacheImage == null){
            _cacheImage = new HashMap<String, Bitmap>();
        }
    }

    public void setUrl(String url){
        if (_cacheImage.containsKey(url)){
            setImageBitmap(_cacheImage.get(url));
            return;
        }
        ZLog.log("setUrl:" + url);

        // Max width and height of 0 ask Volley to decode at full size, and RGB_565 uses two bytes
        // per pixel; errors are ignored, leaving the current image.
        ImageRequest imageRequest = new ImageRequest(
                url,
                new Response.Listener<Bitmap>() {
                    public void onResponse(Bitmap bitmap) {
                        WebImageView.this.setImageBitmap(bitmap);
                        _cacheImage.put(url, bitmap);
                    }
                }, 0, 0, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError volleyError) {}
                });

        ApiHandler.getRequestQueue().add(imageRequest);

    }
}
