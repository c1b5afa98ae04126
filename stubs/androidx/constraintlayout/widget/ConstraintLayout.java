// Stand-in for androidx ConstraintLayout (an AAR not on this build's class path): a plain
// FrameLayout, enough for the layouts here, whose children fill or stack in it.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
