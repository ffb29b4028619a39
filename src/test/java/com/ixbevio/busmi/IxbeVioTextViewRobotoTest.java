/*
 * Checks that each of five TextView subclasses sets its own Roboto face from the app assets, in
 * both the code constructor and the XML constructor.
 */
package com.ixbevio.busmi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IxbeVioTextViewRobotoTest {
    @Test
    public void eachViewSetsItsFaceFromCodeAndFromXml() throws Exception {
        // An activity context supplies the assets and theme the views are built with.
        Context ctx = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set means the face cannot come from XML attributes, only from the
        // class itself.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        Class<?>[] views = {IxbeVioTextViewRoboto.class, IxbeVioTextViewRobotoCondensed.class,
            IxbeVioTextViewRobotoLight.class, IxbeVioTextViewRobotoMedium.class, IxbeVioTextViewRobotoThin.class};
        String[] fonts = {"Regular", "Condensed", "Light", "Medium", "Thin"};
        for (int i = 0; i < views.length; i++) {
            Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/Roboto-" + fonts[i] + ".ttf");
            // Reflection builds each class through both constructor signatures, so one loop covers
            // all five.
            TextView fromCode = (TextView) views[i].getConstructor(Context.class).newInstance(ctx);
            TextView fromXml = (TextView) views[i].getConstructor(Context.class, AttributeSet.class).newInstance(ctx, attrs);
            // The font name is the assert message, so a failure names the class at fault.
            assertEquals(fonts[i], face, fromCode.getTypeface());
            assertEquals(fonts[i], face, fromXml.getTypeface());
        }
    }
}
