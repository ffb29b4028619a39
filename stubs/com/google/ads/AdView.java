// Stand-in for the ads library's banner view (not rebuilt): a plain view that shows its place in
// the layout. It loads and shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFCCCCCC);
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Empty here, unlike the ads library, whose destroy releases the banner's resources.
     */
    public void destroy() {
    }
}
