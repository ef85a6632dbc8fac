/*
 * Clicks the millisecond units digit up once on the last millisecond of a year. It then checks
 * that the carry runs through every digit and that exactly one event reports the new date.
 */
package com.obmevio.util;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

public class DigitSpinnerTimeSpinnerTest {

    @Test
    public void steppingTheMillisecondDigitCarriesIntoTheNextYear() {
        DigitSpinnerTimeSpinner spinner = new DigitSpinnerTimeSpinner(2020, 12, 31, 23, 59, 59, 999, "t");
        ArrayList<Date> dates = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        spinner.addDigitSpinnerTimeSpinnerListener(e -> {
            dates.add(e.date);
            names.add(e.source.getName());
        });
        // 23:59:59.999 on 31 December plus 1 ms rolls every field over, so the date must become
        // midnight on 1 January of the next year.
        spinner.ms1.mouseClicked(new MouseEvent(spinner.ms1.increase, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The expected text is written for UT, so the check assumes the spinner's date is read in
        // UT, whatever the machine's zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UT"));
        assertEquals(1, dates.size());
        assertEquals("t", names.get(0));
        assertEquals("2021-01-01 00:00:00.000", sdf.format(dates.get(0)));
        assertEquals(1, spinner.y1.getValue());
        assertEquals(0, spinner.ms100.getValue());
    }
}
