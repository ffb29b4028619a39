/*
 * Robolectric tests of the widget provider against a real local BusService. setUp writes the data
 * to a temp file, fixes the clock at 10:00 UTC, starts the service on a free port, points
 * buslib.url at it and binds widget ids 1 and 2 to the provider. Each test sends broadcasts, runs
 * the main looper until idle, then reads the views each widget last received. Stopping the service
 * mid-test covers the failure path.
 */
package com.ixbevio.busmi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import busservice.BusService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusWidgetActivityTest {
    // At 10:00 line 90 passes in 3 minutes, 91 in 10 and 54 in 25.
    private static final String DATA = "stop 100 91 05:10 15\nstop 100 90 05:03 12\nstop 100 54 10:25 60\n"
            + "msg com.ixbevio.busmi Primo\nmsg com.ixbevio.busmi Secondo\nmsg com.ixbevio.busmi Terzo\n";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
    private BusService service;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempFile("busdata", ".txt");
        Files.writeString(data, DATA);
        // A fixed clock makes every minute count above reproducible.
        service = new BusService(data, Clock.fixed(Instant.parse("2026-12-16T10:00:00Z"), ZoneOffset.UTC));
        // start(0) takes a free port. UtilityLibrary reads the property on every request, so this
        // must be set before any broadcast.
        System.setProperty("buslib.url", "http://localhost:" + service.start(0));
        for (int id : new int[] {1, 2}) {
            // Both ids are bound so getViewFor can return their views.
            shadowOf(manager).bindAppWidgetId(id, new ComponentName(ctx, BusWidgetActivity.class));
        }
    }

    @After
    public void tearDown() {
        // Stops each test's server. The unknown-stop test has already stopped it once.
        service.stop();
    }

    // The update that createUI's refresh PendingIntent carries
    private void update(int id) {
        // appWidgetIds lists both widgets, so a single update redraws 1 and 2.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra("appWidgetId", id).putExtra("appWidgetIds", new int[] {1, 2}));
    }

    private void send(Intent intent) {
        ctx.sendBroadcast(intent.setClass(ctx, BusWidgetActivity.class));
        // Running the main looper until idle delivers the broadcast and any posted work before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id, int viewId) {
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(viewId)).getText().toString();
    }

    @Test
    public void updateDrawsTheStopsArrivalsMaskedWithoutTrial() {
        new BusPreferences(ctx, 1).setBusStop("100");
        new BusPreferences(ctx, 1).setBusStopAlias("Casa");
        update(1);
        assertEquals("100", text(1, R.id.txtViewBusStopTitle));
        assertEquals("Casa", text(1, R.id.txtViewBusStopAlias));
        assertEquals("90", text(1, R.id.busArrival));
        assertEquals("3 MIN", text(1, R.id.busArrivalTime));
        // With no TRIAL row, the other two arrivals, 91 and 54, are masked.
        assertEquals("## ##\n## ##\n(#) VISIBILE NELLA VER. PRO\n", text(1, R.id.update));
        assertEquals("VERSIONE FREE SCADUTA", text(1, R.id.txtTrialDays));
        // The progress bar is hidden once drawing ends.
        assertEquals(View.GONE, shadowOf(manager).getViewFor(1).findViewById(R.id.progressBarUpdate).getVisibility());
        // Widget 2 has no stop: the placeholder shows and the trial text is hidden.
        assertEquals("Tocca per Aggiornare", text(2, R.id.txtViewBusStopTitle));
        assertEquals("--", text(2, R.id.txtViewBusStopAlias));
        assertEquals("", text(2, R.id.txtTrialDays));
    }

    @Test
    public void refreshTapRedrawsEveryWidgetWithTheNextMessages() {
        update(1);
        // The first two entries come from the single update, widget 1 and then widget 2. The last
        // two come from taps on widget 1.
        String[] shown = {text(1, R.id.txtVwMsg), text(2, R.id.txtVwMsg), null, null};
        for (int i = 2; i < 4; i++) {
            // btn1 fires its refresh PendingIntent, and idle() delivers it.
            shadowOf(manager).getViewFor(1).findViewById(R.id.btn1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shown[i] = text(1, R.id.txtVwMsg);
        }
        // Three messages over two widgets: the turn wraps and widget 1 shows each one once.
        assertEquals(3, new HashSet<>(Arrays.asList(shown[0], shown[2], shown[3])).size());
        // The message turn advances once per widget drawn, mod 3. The update gives w1 m0 and w2
        // m1. Tap one gives w1 m2 and w2 m0. Tap two gives w1 m1. So w1's third message equals
        // w2's first.
        assertEquals(shown[1], shown[3]);
        assertEquals(View.GONE, shadowOf(manager).getViewFor(1).findViewById(R.id.progressBarUpdate).getVisibility());
    }

    @Test
    public void unknownStopOrServiceDownShowsNoData() {
        String noData = "Nessun Dato Valido Ricevuto\nRiprova tra qualche secondo";
        new BusPreferences(ctx, 1).setBusStop("999");
        // 999 is not in the data, so its answer is empty. Stop 100 still resolves in the same
        // update.
        new BusPreferences(ctx, 2).setBusStop("100");
        update(1);
        assertEquals(noData, text(1, R.id.update));
        assertEquals("--", text(1, R.id.busArrival));
        assertEquals("--", text(1, R.id.busArrivalTime));
        assertEquals("90", text(2, R.id.busArrival));
        // With the server down, the fetch returns null, which gives the same no-data text and "--"
        // for the message.
        service.stop();
        update(2);
        assertEquals(noData, text(2, R.id.update));
        assertEquals("--", text(2, R.id.busArrivalTime));
        assertEquals("--", text(2, R.id.txtVwMsg));
    }

    @Test
    public void enabledDrawsEveryWidget() {
        // ENABLED carries no ids, yet every bound widget is drawn. Neither has a stop, so both
        // show the placeholder.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertEquals("Tocca per Aggiornare", text(1, R.id.txtViewBusStopTitle));
        assertEquals("Tocca per Aggiornare", text(2, R.id.txtViewBusStopTitle));
    }
}
