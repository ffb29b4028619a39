/*
 * A TextView that sets a medium-weight Roboto font, loaded from the app's assets, when it is
 * constructed. Each constructor ends in init(), which passes Typeface.NORMAL, so the medium
 * regular face is the one applied. The defStyle constructor argument reaches only the superclass.
 */
package com.ixbevio.busmi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IxbeVioTextViewRobotoMedium extends TextView {
    public IxbeVioTextViewRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IxbeVioTextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IxbeVioTextViewRobotoMedium(Context context) {
        super(context);
        init();
    }

    private void init() {
        init(Typeface.NORMAL);
    }

    /**
     * There are only two medium files: BOLD uses the same file as NORMAL, and BOLD_ITALIC the same
     * file as ITALIC. Unknown values fall back to the regular medium face, loaded anew from assets
     * for every view built.
     */
    private void init(int defStyle) {
        Typeface tf;
        switch (defStyle) {
            case Typeface.NORMAL:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
                break;
            case Typeface.BOLD:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
                break;
            case Typeface.ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-MediumItalic.ttf");
                break;
            case Typeface.BOLD_ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-MediumItalic.ttf");
                break;
            default:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
                break;
        }
        setTypeface(tf);
    }
}
