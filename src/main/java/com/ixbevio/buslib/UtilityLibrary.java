/*
 * Talks to the service over HTTP GET and parses its tab-split lines. getRows fetches and splits.
 * getInfoTravel wraps the arrival rows in a sorted BusListElements. getIxbeVioCompoundData fills
 * the trial-date and message fields that the two getters return. Those fields live on the
 * instance, so the getters show only the last getIxbeVioCompoundData call and are null before the
 * first one. The Context supplies the package name for the info query and the device's time
 * format.
 */
package com.ixbevio.buslib;

import android.content.Context;
import android.text.format.DateFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Client of the maker's service, whose address comes from the system property buslib.url. Answers
 * are plain UTF-8 text, one entry a line, two fields split by a tab: a stop's arrivals
 * (/arrivals?app=&stop=) are "line TAB minutes or word", the app info (/info?app=) is
 * "MSG TAB text" lines and, where a trial is granted, one "TRIAL TAB yyyy-MM-dd" line.
 */
public class UtilityLibrary {
    private Context ctx;
    private Calendar lastTrialDate = null;
    private BusListMessages busMessagesList = null;

    public UtilityLibrary(Context cx) {
        this.ctx = cx;
    }

    private static String getBaseURL() {
        // The property is read on every request, so setting it at run time takes effect on the
        // next call.
        return System.getProperty("buslib.url", "http://localhost:8080");
    }

    public String getURL(String app, String busStop) {
        String ResCode = "";
        try {
            // Encoding keeps a stop containing "&" or spaces from breaking the query, for example
            // "via Roma" becomes "via+Roma". If the encoding exception is thrown, the method
            // returns "", and getRows then fails on that URL and returns null.
            ResCode = getBaseURL() + "/arrivals?app=" + URLEncoder.encode(app, "UTF-8") + "&stop=" + URLEncoder.encode(busStop, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ResCode;
    }

    /**
     * Returns the stop's arrivals, empty when the service knows no arrival for it, or null when
     * the service could not be read.
     */
    public BusListElements getInfoTravel(String app, String url) {
        List<String[]> rows = getRows(url);
        // Null means the fetch failed, while an empty list means the stop has no arrivals. Callers
        // can tell the two apart.
        return rows == null ? null : new BusListElements(rows);
    }

    /**
     * Fetches the maker's info for this app: the messages, and the trial end date when the answer
     * has one. Both are null when none came.
     */
    public void getIxbeVioCompoundData() {
        List<String> messages = new ArrayList<String>();
        // Resetting first means a failed fetch, or an answer with no TRIAL line, clears a date
        // kept from an earlier call.
        this.lastTrialDate = null;
        // The package name is not encoded, since package names use only letters, digits, dots and
        // underscores.
        List<String[]> rows = getRows(getBaseURL() + "/info?app=" + this.ctx.getPackageName());
        if (rows != null) {
            for (String[] row : rows) {
                // Rows with any other key are ignored. row[1] is everything after the first tab,
                // so a message may itself contain tabs.
                if ("MSG".equals(row[0])) {
                    messages.add(row[1]);
                } else if ("TRIAL".equals(row[0])) {
                    // When there are several TRIAL lines, the last one wins. A date that cannot be
                    // parsed sets the field to null.
                    this.lastTrialDate = getDate(row[1]);
                }
            }
        }
        // No messages, including after a failed fetch, becomes null rather than an empty wrapper,
        // so callers test for null.
        this.busMessagesList = messages.isEmpty() ? null : new BusListMessages(messages);
    }

    public Calendar getLastTrialDate() {
        return this.lastTrialDate;
    }

    public BusListMessages getBusMessagesList() {
        return this.busMessagesList;
    }

    // Whole minutes are digits only: a word such as "in arrivo" is not numeric.
    public static boolean isNumeric(String aValue) {
        // matches must fit the whole string, so "", "-3", " 3" and "3.5" all fail. There is no
        // length cap.
        return aValue != null && aValue.matches("[0-9]+");
    }

    // The time of this refresh, in the device's 12 or 24 hour format
    public String getTime() {
        return DateFormat.getTimeFormat(this.ctx).format(new Date());
    }

    private static Calendar getDate(String aValue) {
        Calendar ResCode = null;
        try {
            // SimpleDateFormat is lenient by default, so "2026-13-01" rolls over into the next
            // year instead of failing. parse(String) may stop before the end, so trailing text
            // after the date is ignored. The result is midnight in the default time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(aValue);
            ResCode = Calendar.getInstance();
            ResCode.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ResCode;
    }

    // Reads the answer's "key TAB value" lines, skipping any other line; null on any failure.
    private static List<String[]> getRows(String url) {
        List<String[]> ResCode = new ArrayList<String[]>();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read limits. A stall raises SocketTimeoutException, an
            // IOException, so the method returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200, including 204, counts as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits only at the first tab, so "MSG\ta\tb" gives ["MSG",
                // "a\tb"]. "90\t" gives ["90", ""] and is kept. A line with no tab gives one field
                // and is dropped.
                String[] row = line.split("\t", 2);
                if (row.length == 2) {
                    ResCode.add(row);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            // This path also covers refused connections, timeouts and the MalformedURLException
            // from an empty URL, and all of them return null.
            return null;
        }
        return ResCode;
    }
}
