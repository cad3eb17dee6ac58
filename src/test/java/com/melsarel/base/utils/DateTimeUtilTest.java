package com.melsarel.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateTimeUtilTest {

    private static Date date(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min, s);
        return c.getTime();
    }

    @Test
    public void dateTimeStringsCompareLikeTheTimes() {
        Date early = date(2016, 9, 30, 9, 5, 7);
        Date late = date(2016, 10, 1, 0, 0, 0);
        String s = DateTimeUtil.dateConvertDateTimeString(early);
        assertEquals("2016-09-30 09:05:07", s);
        assertTrue(s.compareTo(DateTimeUtil.dateConvertDateTimeString(late)) < 0);
        assertEquals(early, DateTimeUtil.stringConvertDateTime(s));
        assertNull(DateTimeUtil.stringConvertDateTime("2016/09/30"));
    }

    @Test
    public void expiryDateReadsAsADayAndCountsDaysAhead() {
        assertEquals(date(2016, 10, 8, 0, 0, 0),
                DateTimeUtil.convertStringToDate("2016-10-08 23:59:59", "yyyy-MM-dd"));
        assertTrue(DateTimeUtil.computeTwoDaysWithInSpecified("2016-10-01", "2016-10-08 23:59:59", 7));
        assertFalse(DateTimeUtil.computeTwoDaysWithInSpecified("2016-10-01", "2016-10-08 23:59:59", 3));
        assertTrue(DateTimeUtil.computeTwoDaysWithInSpecified("2016-02-28", "2016-03-01", 2));
        assertFalse(DateTimeUtil.offTimeInterval(0, 180_000, 60 * 3));
        assertTrue(DateTimeUtil.offTimeInterval(0, 180_001, 60 * 3));
    }
}
