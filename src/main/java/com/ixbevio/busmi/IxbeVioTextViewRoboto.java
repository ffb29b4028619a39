/*
 * A TextView that sets a Roboto font, loaded from the app's assets, when it is constructed. Each
 * of the three constructors ends in init(), which passes Typeface.NORMAL, so the regular face is
 * the one applied. The defStyle constructor argument goes only to the superclass.
 */
package com.ixbevio.busmi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IxbeVioTextViewRoboto extends TextView {
    public IxbeVioTextViewRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IxbeVioTextViewRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IxbeVioTextViewRoboto(Context context) {
        super(context);
        init();
    }

    private void init() {
        init(Typeface.NORMAL);
    }

    /**
     * Maps a Typeface style constant to a font file under assets/fonts, and unknown values fall
     * back to the regular face. The named file must exist there, and a fresh Typeface is loaded
     * from assets for every view built.
     */
    private void init(int defStyle) {
        Typeface tf;
        switch (defStyle) {
            case Typeface.NORMAL:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
                break;
            case Typeface.BOLD:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
                break;
            case Typeface.ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Italic.ttf");
                break;
            case Typeface.BOLD_ITALIC:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-BoldItalic.ttf");
                break;
            default:
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
                break;
        }
        setTypeface(tf);
    }
}
