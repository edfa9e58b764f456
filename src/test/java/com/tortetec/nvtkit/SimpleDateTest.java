/*
 * Checks that SimpleDate parses year-month-day text, prints it zero-padded, rejects malformed
 * text, and refuses every time-of-day getter and setter.
 */
package com.tortetec.nvtkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SimpleDateTest {
    @Test
    public void valueOfReadsYearMonthDayAndPrintsThemPadded() {
        SimpleDate date = SimpleDate.valueOf("2024-3-5");
        // The year is kept less 1900 and the month counts from zero, so "2024-3-5" gives 124 and
        // 2, while the day stays 5.
        assertEquals(124, date.getYear());
        assertEquals(2, date.getMonth());
        assertEquals(5, date.getDate());
        assertEquals("2024-03-05", date.toString());
        assertEquals("0987-01-05", new SimpleDate(987 - 1900, 0, 5).toString());
        // Only 1..31 is checked: the 31st of February rolls over into March.
        assertEquals("2021-03-03", SimpleDate.valueOf("2021-02-31").toString());
    }

    @Test
    public void valueOfRefusesMalformedInput() {
        // Each case breaks the shape or a range: a leading sign, not exactly three parts, a year
        // without four digits, a month outside 1..12 or a day outside 1..31.
        for (String bad : new String[] {null, "", "-2024-1-1", "2024-1", "2024-1-", "24-1-1",
                "2024-123-1", "2024-1-123", "2024-13-1", "2024-0-1", "2024-1-0", "2024-1-32"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> SimpleDate.valueOf(bad));
        }
        // NumberFormatException is a subclass of IllegalArgumentException, so this asserts the
        // narrower type when a field holds a non-digit.
        assertThrows(NumberFormatException.class, () -> SimpleDate.valueOf("20x4-1-1"));
    }

    @Test
    public void timeOfDayIsRefused() {
        SimpleDate date = new SimpleDate(0L);
        assertThrows(IllegalArgumentException.class, date::getHours);
        assertThrows(IllegalArgumentException.class, date::getMinutes);
        assertThrows(IllegalArgumentException.class, date::getSeconds);
        assertThrows(IllegalArgumentException.class, () -> date.setHours(1));
        assertThrows(IllegalArgumentException.class, () -> date.setMinutes(1));
        assertThrows(IllegalArgumentException.class, () -> date.setSeconds(1));
    }
}
