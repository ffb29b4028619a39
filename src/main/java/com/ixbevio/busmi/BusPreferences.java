/*
 * Stores each widget's bus stop and alias in a preference file named after that widget's id, and
 * keeps an app-wide instance counter in a separate file. Every getter and setter reopens its file
 * on each call, so separate BusPreferences objects for the same id see the same data. The static
 * fields mirror only the last value read or written by any instance.
 */
package com.ixbevio.busmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-widget stop settings live in SharedPreferences, plus an app-wide instance counter. ctx,
 * busStop and busStopAlias are static; ctx holds the application context, so no finished activity
 * stays reachable through it.
 */
public class BusPreferences {
    public static final String PREFERENCE_APP_INSTANCE_KEY = "com.ixbevio.busmi.INSTANCE";
    public static final String PREFERENCE_APP_KEY = "com.ixbevio.busmi.BUSMI";
    public static final String PREFERENCE_BUS_STOP_ALIAS_KEY = "com.ixbevio.busmi.BUS_STOP_ALIAS";
    public static final String PREFERENCE_BUS_STOP_KEY = "com.ixbevio.busmi.BUS_STOP";
    private static Context ctx;
    private int appWidgetId;
    private static String busStop = "";
    private static String busStopAlias = "";

    public BusPreferences(Context cx, int appWidgId) {
        ctx = cx.getApplicationContext();
        this.appWidgetId = appWidgId;
    }

    public BusPreferences(Context cx, ComponentName componentName) {
        ctx = cx.getApplicationContext();
        // Here the id is the component's hash code, so the preference file name is derived from
        // that hash rather than from a widget id.
        this.appWidgetId = componentName.hashCode();
    }

    // Each widget instance keeps its settings in its own preference file
    private String getAppKey() {
        // Example: widget id 42 gives the file name "com.ixbevio.busmi.BUSMI.42".
        return "com.ixbevio.busmi.BUSMI." + this.appWidgetId;
    }

    public String getBusStop() {
        SharedPreferences prefs = ctx.getSharedPreferences(getAppKey(), Context.MODE_PRIVATE);
        // Returns the empty string for a widget that was never saved.
        busStop = prefs.getString(PREFERENCE_BUS_STOP_KEY, "");
        return busStop;
    }

    public void setBusStop(String busString) {
        SharedPreferences prefs = ctx.getSharedPreferences(getAppKey(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.putString(PREFERENCE_BUS_STOP_KEY, busString).commit();
        editor.commit();
        busStop = busString;
    }

    public String getBusStopAlias() {
        SharedPreferences prefs = ctx.getSharedPreferences(getAppKey(), Context.MODE_PRIVATE);
        busStopAlias = prefs.getString(PREFERENCE_BUS_STOP_ALIAS_KEY, "");
        // An empty alias comes back as the label resource text, which is what the configure field
        // then shows. Saving that field untouched stores the label, and the next read turns it
        // into "--". Any other value is returned as stored.
        if ("".equals(busStopAlias)) {
            busStopAlias = ctx.getResources().getString(R.string.label_bus_stop_alias);
        } else if (ctx.getResources().getString(R.string.label_bus_stop_alias).equals(busStopAlias)) {
            busStopAlias = "--";
        }
        return busStopAlias;
    }

    public String getBusStopAliasOnMain() {
        SharedPreferences prefs = ctx.getSharedPreferences(getAppKey(), Context.MODE_PRIVATE);
        // Unlike getBusStopAlias, this returns the raw value with no label substitution, and "--"
        // for a widget that was never saved.
        return prefs.getString(PREFERENCE_BUS_STOP_ALIAS_KEY, "--");
    }

    public void setBusStopAlias(String busString) {
        SharedPreferences prefs = ctx.getSharedPreferences(getAppKey(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFERENCE_BUS_STOP_ALIAS_KEY, busString).commit();
        editor.commit();
        busStopAlias = busString;
    }

    public boolean isSingleInstance() {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCE_APP_KEY, Context.MODE_PRIVATE);
        // A missing counter reads as 1, so this returns true only once the stored count has
        // dropped to 0 or below.
        int _instance = prefs.getInt(PREFERENCE_APP_INSTANCE_KEY, 1);
        return _instance < 1;
    }

    public int getInstance() {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCE_APP_KEY, Context.MODE_PRIVATE);
        // Returns -1 when the counter was never written.
        return prefs.getInt(PREFERENCE_APP_INSTANCE_KEY, -1);
    }

    public void setInstance() {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCE_APP_KEY, Context.MODE_PRIVATE);
        // Read-modify-write: a missing counter counts as 0, so the first call stores 1.
        int _instance = prefs.getInt(PREFERENCE_APP_INSTANCE_KEY, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREFERENCE_APP_INSTANCE_KEY, _instance + 1);
        editor.commit();
    }

    public void unsetInstance() {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFERENCE_APP_KEY, Context.MODE_PRIVATE);
        // A missing counter also counts as 0 here, so calling this first stores -1.
        int _instance = prefs.getInt(PREFERENCE_APP_INSTANCE_KEY, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREFERENCE_APP_INSTANCE_KEY, _instance - 1);
        editor.commit();
    }
}
