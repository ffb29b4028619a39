/*
 * A TextView that sets a light Roboto font, loaded from the app's assets, when it is constructed.
 * Each constructor ends in init(), which passes Typeface.NORMAL, so the light regular face is the
 * one applied. The defStyle constructor argument reaches only the superclass.
 */
package com.ixbevio.busmi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IxbeVioTextViewRobotoLight extends TextView {
    public IxbeVioTextViewRobotoLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IxbeVioTextViewRobotoLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IxbeVioTextViewRobotoLight(Context context) {
        super(context);
        init();
    }

    private void init() {
        init(Typeface.NORMAL);
    }

    /**
     * There are only two light files: BOLD maps to the same file as NORMAL, and BOLD_ITALIC to the
     * same file as ITALIC. Unknown values fall back to the regular light face, loaded anew for
     * every view built.
     */
    private void init(int defStyle) {
        Typeface tf;
        switch (defStyle) {
            case Typeface.NORMAL:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
                break;
            case Typeface.BOLD:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
                break;
            case Typeface.ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-LightItalic.ttf");
                break;
            case Typeface.BOLD_ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-LightItalic.ttf");
                break;
            default:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
                break;
        }
        setTypeface(tf);
    }
}
