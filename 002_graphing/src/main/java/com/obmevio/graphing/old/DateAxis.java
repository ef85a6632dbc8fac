package com.obmevio.graphing.old;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;


/**
 * Axis whose ends are dates. Pixel position is linear in milliseconds between dStart and dEnd, and
 * either date may be the later one.
 */
public class DateAxis extends Axis {

    private Date dStart, dEnd; /* dates for start and end of axis*/

    private GregorianCalendar cndr;
    private Locale locale;

    /**
     * Constructor
     * @param v1 datetime object for start of axis
     * @param v2 datetime object for end of axis
     * @param rot id for axis orientation value from Axis.RIGHT, Axis.UP, Axis.LEFT, Axis.DOWN
     */
    DateAxis(Date v1, Date v2, int rot) {
        this.dStart = v1;
        this.dEnd = v2;
        // Default ticks: big ticks counted from zero (the epoch), with 10 small steps between each
        // pair of big ticks.
        this.bigTickZero = 0F;
        this.smallTicksPerBig = 10;
        this.bigTickLen = 4;
        this.smallTickLen = 2;
        this.rotation = rot;
        this.type = type;
        textFont = new Font("SansSerif", Font.PLAIN, 9);
        // About five big ticks over the span, a whole number of days apart: one tick a millisecond
        // would never finish over real dates.
        long day = 86400000L;
        bigTickInc = day * Math.max(1, Math.abs(v2.getTime() - v1.getTime()) / day / 5);

        f= new DecimalFormat("#.0");

        locale= Locale.ENGLISH;
        cndr=new GregorianCalendar(locale);
    }

    public Date getdStart() {
        return dStart;
    }

    public Date getdEnd() {
        return dEnd;
    }

    public Date getDate(int D) {
        D = getDistanceFromStart(D);
        // Inverse of getD(Date): pixel to date, computed in long because getTime is long. For
        // example, with len 100, a span of 10,000 ms and D 25 pixels from the start, the result is
        // dStart + 2,500 ms.
        return new Date (dStart.getTime() +
                D * (dEnd.getTime() - dStart.getTime()) / len);
    }

    public int getD(Date v) {
        long st = dStart.getTime();
        // The multiply comes before the divide so the fraction survives integer division. For
        // example, with len 200 and v halfway between the dates, D is 100. Equal start and end
        // dates make this long division throw ArithmeticException.
        int D = (int) (len * ((v.getTime() - st)) / (dEnd.getTime() - st));
        switch (rotation) {
            case RIGHT:
                return (xo + D);
            case LEFT:
                return (xo - D);
            case UP:
                return (yo - D);
            case DOWN:
                return (yo + D);
            // An unknown rotation maps every date to pixel 0.
            default:
                return 0;
        }
    }


    @Override
    public void draw(Graphics g) {
        g.setFont(textFont);
        FontMetrics m = g.getFontMetrics();
        g.setColor(axisColour);

        switch (rotation) {
            case RIGHT:
                g.drawLine(xo, yo, xo + len, yo);
                break;
            case DOWN:
                g.drawLine(xo, yo, xo, yo + len);
                break;
            case LEFT:
                g.drawLine(xo, yo, xo - len, yo);
                break;
            case UP:
                g.drawLine(xo, yo, xo, yo - len);
                break;
        }

        /* Draw Labels */
        long vMin, vMax;
        int sign;

        // Ticks are always generated from the smaller time to the larger, whatever order the dates
        // were given in.
        if (dEnd.after(dStart)) {
            vMin = dStart.getTime();
            vMax = dEnd.getTime();
            sign = 1;
        } else {
            vMin = dEnd.getTime();;
            vMax = dStart.getTime();
            sign = -1;
        }

        /*first draw Annotations and big Ticks*/
        // Tick values are milliseconds, so they are stepped in double: a float cannot hold them to
        // the millisecond, and vs += tickinc would not move.
        double vs = bigTickZero + (Math.floor((vMin - bigTickZero) / (double) bigTickInc) + 1) * bigTickInc;
        double tickinc = (double) bigTickInc / smallTicksPerBig;
        // Steps back k small ticks so the small ticks below the first big one are drawn too. j is
        // set so it reaches smallTicksPerBig exactly at that big tick. For example, increment 1
        // with 10 per big and vMin 3.45 gives tickinc 0.1, k = 5, vs = 3.5 and j = 5, so the fifth
        // step lands on 4.0.
        int k = (int) ((vs - vMin) / tickinc);
        vs = vs - k * tickinc;
        int j = smallTicksPerBig - k; /* j is current small tick number */

        for (; vs < vMax; vs += tickinc) {
            int d = getD(new Date(Math.round(vs)));
            int ticklen;
            // Resetting j here and incrementing it at the end of the loop makes every
            // smallTicksPerBig-th tick a big one.
            if (j >= smallTicksPerBig) { /* big tick*/
                ticklen = bigTickLen;
                j = 0;
                String sval = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(new Date(Math.round(vs)));
                switch (rotation) {
                    case RIGHT:
                        // Annotations sit below the ticks for RIGHT and above for LEFT, centred on
                        // the tick. For DOWN they go to the left and for UP to the right, centred
                        // vertically using half the ascent.
                        g.drawString(sval, d - m.stringWidth(sval) / 2,
                                yo + bigTickLen + 1 + m.getAscent());
                        break;
                    case DOWN:
                        g.drawString(sval, xo - ticklen - 1 - m.stringWidth(sval),
                                d + m.getAscent() / 2);
                        break;
                    case LEFT:
                        g.drawString(sval, d - m.stringWidth(sval) / 2, yo - bigTickLen - 1);
                        break;
                    case UP:
                        g.drawString(sval, xo + ticklen + 1, d + m.getAscent() / 2);
                        break;
                }

            } else ticklen = smallTickLen;
                /* draw the tick */
            switch (rotation) {
                case RIGHT:
                    g.drawLine(d, yo, d, yo + ticklen);
                    break;
                case DOWN:
                    g.drawLine(xo, d, xo - ticklen, d);
                    break;
                case LEFT:
                    g.drawLine(d, yo, d, yo - ticklen);
                    break;
                case UP:
                    g.drawLine(xo, d, xo + ticklen, d);
                    break;
            }
            j++;
        }
    }



}
