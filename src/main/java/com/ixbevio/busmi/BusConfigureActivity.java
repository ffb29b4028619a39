/*
 * Lets the user pick the bus stop and alias for one home-screen widget, then stores them and
 * redraws the widgets. onCreate reads the widget ids from the launching intent, fills both fields
 * from that widget's preference file through BusPreferences, and wires up the buttons. Saving
 * writes both values back, asks BusWidgetActivity.createUI to rebuild every id it was given, and
 * returns RESULT_OK. The share button, the logo and the share label all open the same plain-text
 * share chooser.
 */
package com.ixbevio.busmi;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ixbevio.busxx.inapp.IabHelper;

public class BusConfigureActivity extends Activity {
    private static final String TAG = "BUSXX_INAPP";
    private AdView adView;
    private int appWidgetId;
    /**
     * Holds every widget id from the launching intent; saveClick hands this whole array to
     * BusWidgetActivity.createUI, so all of them are redrawn, not only the one being configured.
     */
    private int[] appWidgetIds;
    private BusPreferences busPref;
    Button btnSave;
    ImageButton btnShare;
    EditText edtTextBusStop;
    EditText edtTextBusStopAlias;
    ImageView imgViewIxbeVioLogo;
    TextView txtViewLabelShare;
    /**
     * The activity itself, kept as the Context passed to BusPreferences and AppWidgetManager.
     */
    private Context self = this;
    IabHelper mHelper = null;
    boolean mIsPremium = false;
    static final String SKU_PREMIUM = "com.ixbevio.busmi.pro";
    static final int RC_REQUEST = 19073;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The launching intent must carry extras. The widget id falls back to INVALID_APPWIDGET_ID
        // when it is absent, and that later stops saveClick from redrawing.
        Bundle extras = intent.getExtras();
        this.appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        this.appWidgetIds = extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        Intent resultValue = new Intent();
        resultValue.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, this.appWidgetIds);
        // The cancelled result is set before anything else, so leaving with Back before saving
        // reports cancellation to the host, together with the update action and the ids.
        setResult(RESULT_CANCELED, resultValue);
        setContentView(R.layout.configure_bus_widget);
        // Shows the app name and version in the title bar, or an empty title if the package lookup
        // fails.
        setTitle(getBusAppVersion());
        adModProgrammatically();
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest();
        this.adView.loadAd(adRequest);
        // Bound to this widget id, so the fields below show only this widget's saved values; a
        // widget that was never saved gets an empty stop and the alias label text from
        // getBusStopAlias.
        this.busPref = new BusPreferences(this.self, this.appWidgetId);
        this.edtTextBusStop = findViewById(R.id.edtTextBusStop);
        this.edtTextBusStop.setText(this.busPref.getBusStop());
        this.edtTextBusStopAlias = findViewById(R.id.edtTextBusStopAlias);
        this.edtTextBusStopAlias.setText(this.busPref.getBusStopAlias());
        this.btnSave = findViewById(R.id.btnSave);
        this.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusConfigureActivity.this.saveClick();
            }
        });
        this.btnShare = findViewById(R.id.btnShare);
        this.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusConfigureActivity.this.shareApp();
            }
        });
        this.imgViewIxbeVioLogo = findViewById(R.id.imgViewIxbeVioLogo);
        this.imgViewIxbeVioLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusConfigureActivity.this.shareApp();
            }
        });
        this.txtViewLabelShare = findViewById(R.id.txtViewLabelShare);
        this.txtViewLabelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusConfigureActivity.this.shareApp();
            }
        });
    }

    private void adModProgrammatically() {
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down; the null check covers the case
        // where the view was never assigned.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the title from the app_name string resource, looked up by name, and the package
     * version: name "BusMi" with version "1.4" gives "BusMi v1.4". On NameNotFoundException it
     * returns the empty string.
     */
    private String getBusAppVersion() {
        String ResCode = "";
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName;
            ResCode = getResources().getString(getResources().getIdentifier("app_name", "string", getPackageName())) + " v" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ResCode;
    }

    /**
     * Both values are committed synchronously before the redraw, because createUI reads them back
     * from the same preference file.
     */
    private void saveClick() {
        this.busPref.setBusStop(this.edtTextBusStop.getText().toString());
        this.busPref.setBusStopAlias(this.edtTextBusStopAlias.getText().toString());
        if (this.self != null) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.self);
            // The redraw happens only with a real widget id and a non-null id array; otherwise the
            // values are still saved and the result is still RESULT_OK.
            if (appWidgetManager != null && this.appWidgetIds != null && this.appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                BusWidgetActivity.createUI(this.self, appWidgetManager, this.appWidgetIds);
            }
        }
        Intent resultValue = new Intent();
        // The OK result carries the single widget id, which the host needs in order to accept the
        // newly placed widget.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Sends a fixed subject and message as plain text through the system chooser; nothing from the
     * widget settings goes into it.
     */
    private void shareApp() {
        String subjectShareTxt = "App Android BusMi Lite";
        String contentShareTxt = "Ciao, sto usando l'App Android BusMi Lite Un Widget che mi indica i tempi di attesa dei Bus alle pensiline dei Bus di Milano.\nProvalo anche tu! Scaricalo gratis \nhttps://play.google.com/store/apps/details?id=com.ixbevio.busmi";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subjectShareTxt);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, contentShareTxt);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
