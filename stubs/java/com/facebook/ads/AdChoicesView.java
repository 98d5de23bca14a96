// Stand-in for Audience Network's AdChoicesView (the SDK is not served by any registry).
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * The small "AdChoices" label shown beside a native ad.
 */
public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
