/*
 * Robolectric tests of the configure screen. It is opened by an intent with widget-id extras and
 * loads that widget's BusPreferences into its fields. On save it writes them back, redraws the
 * widget through AppWidgetManager and returns RESULT_OK with the id. Back returns RESULT_CANCELED.
 * Three views open the same plain-text share chooser.
 */
package com.ixbevio.busmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusConfigureActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private BusConfigureActivity start(Intent intent) {
        // setup() drives the activity through create, start and resume. setClass makes the intent
        // target this activity.
        return Robolectric.buildActivity(BusConfigureActivity.class, intent.setClass(ctx, BusConfigureActivity.class)).setup().get();
    }

    @Test
    public void saveStoresTheWidgetsStopRedrawsItAndReturnsOk() throws Exception {
        // A process whose provider has received no broadcast yet
        Field uLib = BusWidgetActivity.class.getDeclaredField("uLib");
        uLib.setAccessible(true);
        // Setting with a null target works only on a static field, so this clears uLib for the
        // whole class before the screen opens.
        uLib.set(null, null);
        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
        // Binding id 7 to the provider lets getViewFor(7) return the views the save pushes.
        shadowOf(manager).bindAppWidgetId(7, new ComponentName(ctx, BusWidgetActivity.class));
        // A stop saved beforehand checks that the form loads stored values.
        new BusPreferences(ctx, 7).setBusStop("11450");
        BusConfigureActivity activity = start(new Intent().putExtra("appWidgetId", 7).putExtra("appWidgetIds", new int[] {7}));
        assertEquals("BusMi v1.0", activity.getTitle().toString());
        EditText stop = activity.findViewById(R.id.edtTextBusStop);
        EditText alias = activity.findViewById(R.id.edtTextBusStopAlias);
        assertEquals("11450", stop.getText().toString());
        // An alias that was never saved shows the label string, matching BusPreferencesTest.
        assertEquals(ctx.getString(R.string.label_bus_stop_alias), alias.getText().toString());
        stop.setText("12083");
        alias.setText("Casa");
        // performClick runs the save handler synchronously, so the asserts that follow see its
        // effects.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra("appWidgetId", 0));
        assertEquals("Casa", new BusPreferences(ctx, 7).getBusStopAlias());
        // The title shows 12083, the value just typed, so the redraw used the saved stop and not
        // the earlier 11450.
        TextView title = shadowOf(manager).getViewFor(7).findViewById(R.id.txtViewBusStopTitle);
        assertEquals("12083", title.getText().toString());
    }

    @Test
    public void hostLaunchSavesWithTheIdAloneAndBackCancels() {
        // Only appWidgetId is given, the way a host launches configuration.
        BusConfigureActivity activity = start(new Intent().putExtra("appWidgetId", 9));
        // Back before any save returns RESULT_CANCELED.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A new activity for the same id, this time saved.
        activity = start(new Intent().putExtra("appWidgetId", 9));
        ((EditText) activity.findViewById(R.id.edtTextBusStop)).setText("11450");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stop is stored under id 9 even though no appWidgetIds extra came.
        assertEquals("11450", new BusPreferences(ctx, 9).getBusStop());
    }

    @Test
    public void shareButtonLogoAndLabelOpenAChooserOverPlainText() {
        BusConfigureActivity activity = start(new Intent().putExtra("appWidgetId", 7).putExtra("appWidgetIds", new int[] {7}));
        // The button, the logo and the label must each start the same share.
        for (int id : new int[] {R.id.btnShare, R.id.imgViewIxbeVioLogo, R.id.txtViewLabelShare}) {
            activity.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // chooser its own click started.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // ACTION_CHOOSER carries the real SEND intent in EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("App Android BusMi Lite", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ciao, sto usando l'App Android BusMi Lite"));
        }
    }
}
