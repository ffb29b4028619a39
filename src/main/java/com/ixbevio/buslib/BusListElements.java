/*
 * Holds a stop's arrivals as [line, time] pairs that are copied and sorted once, at construction.
 * The getters and getSortedText then read rows by that sorted index, so index 0 is always the
 * soonest bus. The sort key comes from UtilityLibrary.isNumeric, so a time written as a word ranks
 * as -1 minutes, ahead of every time given in digits.
 */
package com.ixbevio.buslib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A stop's arrivals, each a line and its time, sorted by how soon they come: a time given as a word
 * (the bus is due now) first, then the minutes in ascending order.
 */
public class BusListElements {
    /**
     * Private and changed only by the constructor's sort, so the order stays fixed for the
     * object's life.
     */
    private List<String[]> elements;

    public BusListElements(List<String[]> rows) {
        // Sorting a copy leaves the caller's list in its own order.
        this.elements = new ArrayList<String[]>(rows);
        Collections.sort(this.elements, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                // Collections.sort is stable, so two word times, or two equal minute counts, keep
                // their input order.
                return Double.compare(getMinutes(a[1]), getMinutes(b[1]));
            }
        });
    }

    private static double getMinutes(String time) {
        // "12" gives 12.0 and "in arrivo" gives -1. "3.5" and "-2" are not all digits, so they
        // also give -1. Every row needs at least two entries, or the array read throws.
        return UtilityLibrary.isNumeric(time) ? Double.parseDouble(time) : -1;
    }

    public boolean isValued() {
        return !this.elements.isEmpty();
    }

    public String getBusLine(int idx) {
        // idx must lie in [0, size), or List.get throws IndexOutOfBoundsException.
        return this.elements.get(idx)[0];
    }

    public String getArrivalBusLine(int idx) {
        return this.elements.get(idx)[1];
    }

    /**
     * The arrivals from index from up to, not including, index to, one "line time" row each.
     */
    public String getSortedText(int from, int to) {
        StringBuilder ResCode = new StringBuilder();
        // A "to" past the end stops at size, and from >= to returns "". A negative "from" still
        // throws.
        for (int i = from; i < to && i < this.elements.size(); i++) {
            ResCode.append(getBusLine(i)).append(' ').append(getArrivalBusLine(i)).append('\n');
        }
        return ResCode.toString();
    }
}
