/*
 * Draws a date axis spanning about nine months along a 400 px line into an offscreen image, then
 * counts tick pixels just below the line in each 100 px quarter. This checks that ticks are spread
 * along the whole length.
 */
package com.obmevio.graphing.old;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.GregorianCalendar;
import org.junit.Test;

public class DateAxisTest {

    @Test(timeout = 20000)
    public void dateAxisDrawsTicksAlongItsLength() {
        Date left = new GregorianCalendar(1999, 6, 12).getTime();
        Date right = new GregorianCalendar(2000, 3, 5).getTime();
        DateAxis axis = new DateAxis(left, right, Axis.RIGHT);
        // Used here as start x 20, line at y 50 and length 400, so each quarter in the loop is 100
        // px wide.
        axis.setPosition(20, 50, 400);
        BufferedImage image = new BufferedImage(440, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 440, 100);
        g.setColor(Color.BLACK);
        axis.draw(g);
        // ticks hang below the axis line at y 50: count tick pixels at y 51 in each quarter
        for (int q = 0; q < 4; q++) {
            int ticks = 0;
            for (int x = 20 + q * 100; x < 20 + (q + 1) * 100; x++) {
                if (image.getRGB(x, 51) != Color.WHITE.getRGB()) {
                    ticks++;
                }
            }
            // More than three tick pixels in every quarter, so ticks bunched at one end would
            // fail.
            assertTrue("quarter " + q, ticks > 3);
        }
    }
}
