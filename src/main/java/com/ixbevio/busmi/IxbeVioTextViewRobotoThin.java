/*
 * Displays text in the Roboto Thin typeface loaded from the app's asset fonts folder. Each
 * constructor calls init() after the superclass setup, and init() always passes Typeface.NORMAL,
 * so the upright Thin file is the one applied.
 */
package com.ixbevio.busmi;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IxbeVioTextViewRobotoThin extends TextView {
	public IxbeVioTextViewRobotoThin(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public IxbeVioTextViewRobotoThin(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IxbeVioTextViewRobotoThin(Context context) {
		super(context);
		init();
	}

	private void init() {
		init(Typeface.NORMAL);
	}

	// Customised function
	private void init(int nStyle) {

		Typeface tf;

		// Weight is not distinguished: BOLD loads the same Thin file as NORMAL, both italic styles
		// load ThinItalic, and unknown values fall back to Thin.
		switch (nStyle) {
		case Typeface.NORMAL:
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Roboto-Thin.ttf");
			break;
		case Typeface.BOLD:
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Roboto-Thin.ttf");
			break;
		case Typeface.ITALIC:
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Roboto-ThinItalic.ttf");
			break;
		case Typeface.BOLD_ITALIC:
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Roboto-ThinItalic.ttf");
			break;

		default:
			tf = Typeface.createFromAsset(getContext().getAssets(),
					"fonts/Roboto-Thin.ttf");
			break;
		}

		setTypeface(tf);
	}

}
