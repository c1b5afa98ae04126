/*
 * An Alert variant that shows an asset image above the message. Its empty onBuilderDisplay stops
 * Alert's constructor from adding a body. The image and then the text are added after super
 * returns, which keeps the image first in the box.
 */
package rentebex.dialog;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

public class ImageAlert extends Alert {
	protected ImageAlert(String imagePath,String title, String content, String ok,String cannel, final AlertCallListener listener) {
		super(title, content, ok,cannel,listener);

		ImageView img = new ImageView(Utils.getContext());
		((LinearLayout)findViewById(R.id.box)) .addView(img);
		AssetManager assetManager = Utils.getContext().getAssets();  
		// A missing or unreadable asset is silently ignored, leaving the ImageView empty while the
		// text is still added.
		try (InputStream in = assetManager.open(imagePath)) {
			img.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (Exception e) {

		}  

		TextView text = new TextView(Utils.getContext());
		((LinearLayout)findViewById(R.id.box)) .addView(text);
		text.setTextColor(0xff4d4d4d);
		text.setTextSize(14);
		text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		text.setGravity(Gravity.CENTER);
		// _content was already stored by Alert's constructor, so it is set by this point.
		text.setText(_content);
	}

	protected void onBuilderDisplay(){
	}
}
