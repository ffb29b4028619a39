/*
 * Plain JUnit checks of the arrival sort, the range text and the digits-only test, with no Android
 * runtime needed.
 */
package com.ixbevio.buslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class BusListElementsTest {
    @Test
    public void sortsADueBusFirstThenByMinutes() {
        // The input is in the order 12, 9, word, 30. After sorting it is "in arrivo" (-1), 9, 12,
        // 30.
        BusListElements list = new BusListElements(Arrays.asList(new String[] {"91", "12"},
                new String[] {"54", "9"}, new String[] {"90", "in arrivo"}, new String[] {"61", "30"}));
        assertEquals("90", list.getBusLine(0));
        assertEquals("in arrivo", list.getArrivalBusLine(0));
        // Covers indexes 1 and 2, with the end index excluded.
        assertEquals("54 9\n91 12\n", list.getSortedText(1, 3));
        // To 9 is clamped at size 4, so only indexes 2 and 3 appear.
        assertEquals("91 12\n61 30\n", list.getSortedText(2, 9));
        // An empty input is valid and reports no data.
        assertFalse(new BusListElements(Arrays.<String[]>asList()).isValued());
    }

    @Test
    public void onlyDigitsAreNumeric() {
        assertTrue(UtilityLibrary.isNumeric("12"));
        assertFalse(UtilityLibrary.isNumeric("in arrivo"));
        assertFalse(UtilityLibrary.isNumeric(""));
        assertFalse(UtilityLibrary.isNumeric(null));
    }
}
