/*
 * A clickable text span drawn in red. A click with jumpType 1 calls KengSDK.showSxkPublic, 2 calls
 * showSxkPrivate, and any other value does nothing.
 */
package rentebex.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import rentebex.core.KengSDK;

class ClickEvent extends ClickableSpan {
	
	private int jumpType = 0;
	
	public ClickEvent(int jumpType) {
		this.jumpType = jumpType;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(Color.RED);
	}
	
    @Override
    public void onClick(View widget) {
    	switch (jumpType) {
		case 1:
			KengSDK.getInstance().showSxkPublic();
			break;
		case 2:
			KengSDK.getInstance().showSxkPrivate();
			break;

		default:
			break;
		}
    }
}
