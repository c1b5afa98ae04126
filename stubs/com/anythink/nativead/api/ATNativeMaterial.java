// Stand-in for the TopOn SDK's native ad material (ad service, not served): what a renderer fills
// into its view.
package com.anythink.nativead.api;

import android.graphics.Bitmap;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    Bitmap getMainImage();
}
