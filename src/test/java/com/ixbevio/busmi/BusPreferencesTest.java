/*
 * Robolectric tests of BusPreferences. Stop and alias are kept per widget id, or per provider
 * ComponentName, and survive across new instances. The alias swaps between the label and "--" in
 * two getters. The instance counter moves in steps.
 */
package com.ixbevio.busmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusPreferencesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void eachWidgetKeepsItsOwnStopAndAlias() {
        // A new object for each call shows values live in storage, not in the object.
        new BusPreferences(ctx, 1).setBusStop("11450");
        new BusPreferences(ctx, 1).setBusStopAlias("Casa");
        new BusPreferences(ctx, 2).setBusStop("12083");
        ComponentName cn = new ComponentName(ctx, BusWidgetActivity.class);
        // A store keyed by ComponentName is separate from the ones keyed by id.
        new BusPreferences(ctx, cn).setBusStop("99");
        assertEquals("11450", new BusPreferences(ctx, 1).getBusStop());
        assertEquals("Casa", new BusPreferences(ctx, 1).getBusStopAlias());
        assertEquals("12083", new BusPreferences(ctx, 2).getBusStop());
        assertEquals("99", new BusPreferences(ctx, cn).getBusStop());
        // An id with nothing saved gives "", not null.
        assertEquals("", new BusPreferences(ctx, 3).getBusStop());
    }

    @Test
    public void aliasShowsTheLabelWhenUnsavedAndDashesWhenSavedAsTheLabel() {
        String label = ctx.getString(R.string.label_bus_stop_alias);
        BusPreferences pref = new BusPreferences(ctx, 4);
        assertEquals(label, pref.getBusStopAlias());
        // Unsaved, getBusStopAlias gives the label and getBusStopAliasOnMain gives "--".
        assertEquals("--", pref.getBusStopAliasOnMain());
        pref.setBusStopAlias(label);
        // Saved as the label, the two getters swap: getBusStopAlias gives "--" and the OnMain
        // getter gives the label.
        assertEquals("--", pref.getBusStopAlias());
        assertEquals(label, pref.getBusStopAliasOnMain());
    }

    @Test
    public void instanceCounterCountsUpAndBelowZero() {
        BusPreferences pref = new BusPreferences(ctx, 1);
        // A fresh counter reads -1 and reports not single.
        assertEquals(-1, pref.getInstance());
        assertFalse(pref.isSingleInstance());
        pref.setInstance();
        // One setInstance moves -1 straight to 1, skipping 0.
        assertEquals(1, pref.getInstance());
        pref.unsetInstance();
        pref.unsetInstance();
        // Two unsets go 1 to 0 to -1.
        assertEquals(-1, pref.getInstance());
        // It now reports single at the same -1 that reported false at the start, so
        // isSingleInstance depends on more than the count.
        assertTrue(pref.isSingleInstance());
    }
}
