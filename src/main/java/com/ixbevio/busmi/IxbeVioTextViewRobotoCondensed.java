/*
 * A TextView that sets a condensed Roboto font, loaded from the app's assets, when it is
 * constructed. Each constructor ends in init(), which passes Typeface.NORMAL, so the plain
 * condensed face is the one applied. The defStyle constructor argument reaches only the
 * superclass.
 */
package com.ixbevio.busmi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IxbeVioTextViewRobotoCondensed extends TextView {
    public IxbeVioTextViewRobotoCondensed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IxbeVioTextViewRobotoCondensed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IxbeVioTextViewRobotoCondensed(Context context) {
        super(context);
        init();
    }

    private void init() {
        init(Typeface.NORMAL);
    }

    /**
     * Each of the four style constants selects its own condensed file under assets/fonts, and
     * unknown values fall back to the plain condensed face. The file must exist, and a fresh
     * Typeface is loaded for every view built.
     */
    private void init(int defStyle) {
        Typeface tf;
        switch (defStyle) {
            case Typeface.NORMAL:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Condensed.ttf");
                break;
            case Typeface.BOLD:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-BoldCondensed.ttf");
                break;
            case Typeface.ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-CondensedItalic.ttf");
                break;
            case Typeface.BOLD_ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-BoldCondensedItalic.ttf");
                break;
            default:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Condensed.ttf");
                break;
        }
        setTypeface(tf);
    }
}
