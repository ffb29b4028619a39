/*
 * Draws each home-screen widget. For every widget id it loads that widget's stop from
 * BusPreferences, fetches arrivals through UtilityLibrary, and fills a RemoteViews with the first
 * line and its arrival time, the rest of the list, a rotating message and the trial status.
 * Broadcasts arrive in onReceive, which sets up UtilityLibrary and shows the progress bar before
 * onEnabled or onUpdate refresh the trial data and call createUI. All state is static and shared
 * by every widget id: each pass of the createUI loop overwrites the stop, alias, line and time
 * fields and reads them back at once.
 */
package com.ixbevio.busmi;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.RemoteViews;

import com.ixbevio.buslib.BusListElements;
import com.ixbevio.buslib.BusListMessages;
import com.ixbevio.buslib.UtilityLibrary;

import java.util.Calendar;

public class BusWidgetActivity extends AppWidgetProvider {
    public static final String ACTION_WIDGET_CONFIGURE = "com.ixbevio.busmi.ConfigureWidget";
    public static final String ACTION_WIDGET_RECEIVER = "com.ixbevio.busmi.ActionReceiverWidget";
    public static final String ACTION_WIDGET_REFRESH_CLICK = "com.ixbevio.busmi.RefreshWidgetClick";
    static String risultato = "";
    static String lineNumber = "--";
    static String strArrivalTime = "--";
    static String busStop = "";
    static String busStopAlias = "--";
    private static UtilityLibrary uLib = null;
    /**
     * Index of the next message to show. It is shared by all widgets, so with two widgets one
     * refresh shows two consecutive messages.
     */
    private static int msgCounter = 0;
    private static Calendar trialDate = null;
    /**
     * Stays false until a trial date has been read; while it is false, the arrival times in the
     * list are masked.
     */
    private static boolean isTrialValid = false;
    private static long trialDays = 0;
    private static BusListMessages busListMessages = null;
    private static Time savedTime = null;

    @Override
    public void onEnabled(Context context) {
        ComponentName cn = new ComponentName(context, BusWidgetActivity.class);
        // Every widget id of this provider is rebuilt when the first one is placed.
        int[] allids = AppWidgetManager.getInstance(context).getAppWidgetIds(cn);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        getIxbeVioCompoundData();
        createUI(context, appWidgetManager, allids);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // uLib is set here, before super.onReceive dispatches onEnabled and onUpdate, and in
        // createUI, which the configure screen calls without a broadcast.
        if (uLib == null) {
            uLib = new UtilityLibrary(context);
        }
        // Show the progress bar while the widget is refreshing
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            Bundle extras = intent.getExtras();
            // The id comes from the single-id extra that createUI puts on the refresh intent; an
            // update action must arrive with extras.
            int appWidgetIdx = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.activity_bus_widget);
            views.setViewVisibility(R.id.progressBarUpdate, View.VISIBLE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Only the progress bar is set here; super.onReceive then dispatches onUpdate, whose
            // createUI pass sets it back to GONE.
            appWidgetManager.updateAppWidget(appWidgetIdx, views);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Trial and message data are refreshed before the views are built, since createUI reads
        // them.
        getIxbeVioCompoundData();
        createUI(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Public and static so the configure screen can redraw widgets without a broadcast. uLib is
     * created here from the application context when no broadcast has set it yet.
     */
    public static void createUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (uLib == null) {
            uLib = new UtilityLibrary(context.getApplicationContext());
        }
        for (int id : appWidgetIds) {
            Intent iBusWidget = new Intent(context, BusWidgetActivity.class);
            iBusWidget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            iBusWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            iBusWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            Intent iBusConfigure = new Intent(context, BusConfigureActivity.class);
            iBusConfigure.setAction(ACTION_WIDGET_CONFIGURE);
            iBusConfigure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            iBusConfigure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Using the widget id as the request code keeps each widget's PendingIntent distinct;
            // intents that differ only in their extras would otherwise share one and carry the
            // first widget's id.
            PendingIntent piBusWidget = PendingIntent.getBroadcast(context, id, iBusWidget, 0);
            PendingIntent piBusConfigure = PendingIntent.getActivity(context, id, iBusConfigure, 0);
            // Must run before the setTextViewText calls, because it fills busStop, busStopAlias,
            // lineNumber and strArrivalTime for this id.
            risultato = getURLData(context, id);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.activity_bus_widget);
            views.setTextViewText(R.id.update, risultato);
            views.setTextViewText(R.id.txtViewBusStopTitle, busStop);
            views.setTextViewText(R.id.txtViewBusStopAlias, busStopAlias);
            views.setTextViewText(R.id.busArrival, lineNumber);
            views.setTextViewText(R.id.busArrivalTime, strArrivalTime);
            views.setTextViewText(R.id.refreshTime, uLib.getTime());
            views.setTextViewText(R.id.txtVwMsg, getIxbeVioMsg());
            // btn1 and the whole content area refresh this widget; btn2 opens the configure
            // screen.
            views.setOnClickPendingIntent(R.id.btn1, piBusWidget);
            views.setOnClickPendingIntent(R.id.btn2, piBusConfigure);
            views.setOnClickPendingIntent(R.id.LinearLayoutMasterContent, piBusWidget);
            views.setViewVisibility(R.id.progressBarUpdate, View.GONE);
            views.setTextViewText(R.id.txtTrialDays, getTrialDays());
            appWidgetManager.updateAppWidget(id, views);
        }
    }

    private static String getBusStop(BusPreferences aBusPref) {
        String ResCode = aBusPref.getBusStop();
        if ("".equals(ResCode)) {
            // getTrialDays also checks for this placeholder, to hide the trial text on a widget
            // that has no stop set.
            ResCode = "Tocca per Aggiornare";
        }
        return ResCode;
    }

    private static String getURLData(Context cx, int appWidgId) {
        String ResCode = risultato;
        BusPreferences busPref = new BusPreferences(cx, appWidgId);
        busStop = getBusStop(busPref);
        busStopAlias = busPref.getBusStopAliasOnMain();
        // When no stop is saved, the placeholder text is what gets passed to getURL as the stop.
        String link = uLib.getURL("busmi", busStop);
        ResCode = getLinesToString(link);
        savedTime = getTouchTime();
        return ResCode;
    }

    /**
     * Returns the list text for the widget and, as a side effect, sets lineNumber and
     * strArrivalTime from entry 0 of the fetched list. Both become "--" when nothing valid arrives
     * or any exception is thrown.
     */
    private static String getLinesToString(String url) {
        String ResCode;
        BusListElements busList = uLib.getInfoTravel("busmi", url);
        try {
            if (busList == null || !busList.isValued()) {
                ResCode = "Nessun Dato Valido Ricevuto\nRiprova tra qualche secondo";
                lineNumber = "--";
                strArrivalTime = "--";
            } else {
                ResCode = busList.getSortedText(1, 4);
                lineNumber = busList.getBusLine(0);
                strArrivalTime = busList.getArrivalBusLine(0);
                // A numeric time gets a unit, so "7" becomes "7 MIN"; anything else is kept as
                // received.
                strArrivalTime = uLib.isNumeric(strArrivalTime) ? strArrivalTime + " MIN" : strArrivalTime;
                // Without a valid trial the following arrival times are masked
                if (!isTrialValid) {
                    // Every digit becomes '#', so "90 12" turns into "## ##", and the notice line
                    // is appended.
                    String masked = ResCode.replaceAll("[0-9]", "#");
                    ResCode = masked + "(#) VISIBILE NELLA VER. PRO" + "\n";
                }
            }
            return ResCode;
        } catch (Exception e) {
            ResCode = "Nessun Dato Valido Ricevuto\nTocca per Aggiornare";
            lineNumber = "--";
            strArrivalTime = "--";
            e.printStackTrace();
            return ResCode;
        }
    }

    private static void getIxbeVioCompoundData() {
        // Does work only after onReceive or createUI has created uLib. If no trial date comes
        // back, isTrialValid and trialDays keep their previous values, which are false and 0 at
        // start.
        if (uLib != null) {
            uLib.getIxbeVioCompoundData();
            trialDate = uLib.getLastTrialDate();
            if (trialDate != null) {
                Calendar rightNow = Calendar.getInstance();
                // The trial counts as valid up to and including its end instant.
                isTrialValid = rightNow.getTimeInMillis() <= trialDate.getTimeInMillis();
                trialDays = getDays(trialDate.getTimeInMillis() - rightNow.getTimeInMillis());
            }
            busListMessages = uLib.getBusMessagesList();
        }
    }

    // Converts milliseconds to whole days
    private static long getDays(long aValue) {
        // Integer division truncates toward zero: 172800000 ms gives 2, 36 hours gives 1, and
        // minus 12 hours gives 0.
        long ResCode = -1;
        try {
            ResCode = aValue / DateUtils.DAY_IN_MILLIS;
        } catch (Exception e) {
        }
        return ResCode;
    }

    private static String getTrialDays() {
        String ResCode = "";
        if (!busStop.equalsIgnoreCase("Tocca per Aggiornare")) {
            // Less than one day left truncates to 0 and shows the expired text; 3 days left shows
            // "VERSIONE FREE X 3gg".
            if (trialDays <= 0) {
                ResCode = "VERSIONE FREE SCADUTA";
            } else {
                ResCode = "VERSIONE FREE X " + trialDays + "gg";
            }
        }
        return ResCode;
    }

    // Cycles through the messages, one per refresh
    private static String getIxbeVioMsg() {
        String ResCode = "--";
        if (busListMessages != null) {
            // Wraps round: with three messages the sequence is 0, 1, 2, 0.
            if (msgCounter >= busListMessages.lenSize()) {
                msgCounter = 0;
            }
            ResCode = busListMessages.getIdxMsg(msgCounter);
            msgCounter++;
        }
        return ResCode;
    }

    private static Time getTouchTime() {
        // The current wall-clock time, stored as savedTime after each fetch.
        Time mTime = new Time();
        mTime.setToNow();
        return mTime;
    }
}
