package com.elratro.normebex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class BirthDateTest {

    @Test
    public void monthNumberAndMonthNameGiveTheSameDate() {
        BirthDate byNumber = new BirthDate("1988-09-29");
        BirthDate byName = new BirthDate("1988-Sep-29");
        assertEquals(byNumber, byName);
        assertEquals(1, new HashSet<>(Arrays.asList(byNumber, byName)).size());
        assertEquals("29 September 1988", byName.formatInEuropeanStyle());
        assertEquals("1988-9-29", byNumber.getFormattedDate());
        assertFalse(byNumber.equals(new BirthDate("1988-September-28")));
    }

    @Test
    public void validDatesExistInTheCalendar() {
        assertTrue(new BirthDate("2004-02-29").isValidDate());
        assertFalse(new BirthDate("2003-02-29").isValidDate());
        assertFalse(new BirthDate("2002-13-01").isValidDate());
    }
}
