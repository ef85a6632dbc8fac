/*
 * Paints axes, data sets and annotations into images through GraphicsBoxXYTest.paint and checks
 * pixel colours at positions worked out from the plot area (getXo, getXmax, getYo, getYmax), which
 * each test reads after painting. The count, bluish and dark helpers tally pixels in a rectangle
 * that includes x0 and y0 but not x1 and y1, so a check can allow for antialiasing and for text
 * whose exact pixels are unknown. Some tests also link axes with addGraphMessageListener, change
 * one axis directly or with mouse events, and then read the other axis's range back.
 */
package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Date;
import javax.swing.JPanel;
import org.junit.Test;

/** Axes, data sets and annotations drawn in a GraphicsBox. */
public class AxesAndDataTest {

    private static final Font SMALL = new Font("SansSerif", Font.PLAIN, 9);

    /**
     * Counts pixels that exactly match c; a TYPE_INT_RGB image reports every pixel as opaque, as
     * getRGB does for these opaque colours, so equal colours compare equal.
     */
    static int count(BufferedImage image, int x0, int y0, int x1, int y1, Color c) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                if (image.getRGB(x, y) == c.getRGB()) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Blue above 150 with red and green below 150 takes in pure blue and blended blue edges but
     * not white, grey or black.
     */
    static int bluish(BufferedImage image, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getBlue() > 150 && c.getRed() < 150 && c.getGreen() < 150) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * A sum under 300, against 765 for white, takes in black text and lines and dark blended
     * edges; pure red or pure blue (sum 255) count too.
     */
    static int dark(BufferedImage image, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++) {
            for (int y = y0; y < y1; y++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getRed() + c.getGreen() + c.getBlue() < 300) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Big ticks are a fifth of the range apart (10 to 0 gives 2), with one small tick per big;
     * start may exceed end, as with 10 to 0 for an axis that reads 10 at the top.
     */
    private static AxisLinDouble linAxis(GraphicsBox box, double start, double end) {
        AxisLinDouble a = new AxisLinDouble(box, 40, start, end, Math.abs(end - start) / 5, 1, "v");
        a.setAnnotationFont(SMALL);
        return a;
    }

    @Test
    public void timeSeriesIsDrawnOnATimeAxisAndItsStartReachesALinkedTimeAxis() {
        GraphicsBox box = new GraphicsBox("time");
        // An hour is 3,600,000 ms; both time axes span ten hours from t0.
        long t0 = 1_600_000_000_000L, hour = 3_600_000L;
        AxisTimeCalendar time = new AxisTimeCalendar(box, 40, new Date(t0), new Date(t0 + 10 * hour), "t");
        AxisTimeCalendar linked = new AxisTimeCalendar(box, 40, new Date(t0), new Date(t0 + 10 * hour), "t2");
        AxisLinDouble left = linAxis(box, 10, 0);
        box.addBottomAxis(time);
        box.addTopAxis(linked);
        box.addLeftAxis(left);
        LayerGraph layer = new LayerGraph(null, "g");
        // The series runs from 5 to 10 hours at y 4, so it covers only the right half of the time
        // axis.
        GraphSeriesTimeY series = new GraphSeriesTimeY(new long[] {t0 + 5 * hour, t0 + 10 * hour}, new double[] {4, 4}, "s", time, left);
        series.setLineAppearance(Color.RED, new BasicStroke(3f));
        layer.add(series);
        box.addLayer(layer);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 400, 300);

        // from half way along the time axis, at 4 on an axis from 10 (top) to 0
        int xo = box.getXo(), w = box.getXmax() - xo, yo = box.getYo(), h = box.getYmax() - yo;
        // The value 4 on an axis from 10 to 0 lies (10 - 4) / 10 = 0.6 of the height below yo.
        int y = yo + Math.round(h * 0.6f);
        // Three quarters across is 7.5 hours, inside the series; a quarter across is 2.5 hours,
        // before it starts.
        assertEquals(Color.RED.getRGB(), image.getRGB(xo + 3 * w / 4, y));
        assertNotEquals(Color.RED.getRGB(), image.getRGB(xo + w / 4, y));
        // a pick on the series reads its time from the time axis
        GraphData.PickData pick = (GraphData.PickData) series.getGraphMessage(xo + 3 * w / 4, y).getData();
        // The tolerance of a tenth of an hour allows for the pick being made at a whole pixel.
        assertEquals(t0 + 7.5 * hour, pick.getPickValueX(), hour / 10.0);

        // With linked listening, the start and end set on time carry over to linked, as the
        // asserts below check.
        time.addGraphMessageListener(linked);
        time.setStart(t0 + 2 * hour);
        time.setEnd(t0 + 8 * hour);
        assertEquals(t0 + 2 * hour, linked.getStartMs());
        assertEquals(t0 + 8 * hour, linked.getEndMs());
    }

    @Test
    public void integerCategoriesFromAnyStartAreLabelledInPlaceAndTheHeatMapFillsItsCells() {
        GraphicsBox box = new GraphicsBox("categories");
        // Categories run from 5 to 9 inclusive, five in all; the large bold font makes each
        // label's pixels easy to find.
        AxisCategoryIntegers ints = new AxisCategoryIntegers(box, 5, 9, 40, "n");
        ints.setAnnotationFont(new Font("SansSerif", Font.BOLD, 14));
        ints.setDrawBoundaries(true);
        box.addBottomAxis(ints);
        AxisCategory rows = new AxisCategory(box, new String[] {"a", "b"}, 30, "rows");
        AxisCategory cols = new AxisCategory(box, new String[] {"x", "y", "z"}, 30, "cols");
        box.addLeftAxis(rows);
        box.addTopAxis(cols);
        // Two colours over 0 to 2 give bands one unit wide, so 0.5 takes blue and 1.5 orange.
        Palette palette = new Palette(2, 0, 2);
        palette.setColor(0, Color.BLUE);
        palette.setColor(1, Color.ORANGE);
        LayerGraph layer = new LayerGraph(null, "g");
        // The outer index picks the column (x, y, z) and the inner one the row (a, b), so
        // heat[1][0] = 1.5 is column y, row a.
        GraphDataCategories heat = new GraphDataCategories(new double[][] {{0.5, 1.5}, {1.5, 0.5}, {0.5, 0.5}}, "heat", cols, rows, palette);
        layer.add(heat);
        box.addLayer(layer);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 400, 300);

        // each of the five categories 5..9 has its label inside its own fifth of the axis
        int xo = box.getXo(), w = box.getXmax() - xo, yAxis = box.getYmax();
        for (int i = 0; i < 5; i++) {
            // Each fifth of the width, inset 3 px at both sides, is searched from 3 to 38 px below
            // the axis line.
            int x0 = xo + i * w / 5 + 3, x1 = xo + (i + 1) * w / 5 - 3;
            assertTrue("label " + (5 + i), dark(image, x0, yAxis + 3, x1, yAxis + 38) > 5);
        }
        // heat map, away from the values written at the cell centres: column y, row a holds 1.5
        // (orange); column x, row a 0.5 (blue); column x, row b 1.5
        int yo = box.getYo(), h = yAxis - yo;
        // Columns are a third of the width, so w / 6 and w / 2 are the centres of x and y; h / 8
        // is half way between row a's top and its centre at h / 4, away from the written value.
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(xo + w / 2, yo + h / 8));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(xo + w / 6, yo + h / 8));
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(xo + w / 6, yo + 5 * h / 8));
        // the heat map reports the axes it is drawn on
        assertSame(cols, heat.getHorizontalAxis());
        assertSame(rows, heat.getVerticalAxis());
    }

    @Test
    public void histogramBarsValueLineAndLegendAreDrawn() {
        GraphicsBox box = new GraphicsBox("histogram");
        // Four categories, 0 to 3, each a quarter of the width, over a frequency axis from 10 at
        // the top to 0.
        AxisCategoryIntegers cats = new AxisCategoryIntegers(box, 0, 3, 30, "counts");
        AxisLinDouble freq = linAxis(box, 10, 0);
        box.addBottomAxis(cats);
        box.addLeftAxis(freq);
        GraphDataHistogram h = new GraphDataHistogram(new double[] {2, 8, 4, 6}, "measured", Color.RED, Color.BLUE, cats, freq);
        h.setDrawLine(true);
        LayerGraph layer = new LayerGraph(null, "g");
        layer.add(h);
        box.addLayer(layer);
        LayerAnnotation notes = new LayerAnnotation(null);
        AnnotationGraphDataHistogramsLegend legend = new AnnotationGraphDataHistogramsLegend(null, 0f, 0f, 40f, 20f, "Legend");
        legend.add(h);
        legend.positionHorizontal(1f);
        notes.add(legend);
        box.addLayer(notes);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 400, 300);

        int xo = box.getXo(), w = box.getXmax() - xo, yo = box.getYo(), hgt = box.getYmax() - yo;
        // the bar for 8 rises to 0.2 of the height, the one for 2 only to 0.8
        int x1 = xo + (int) (w * 1.5 / 4);
        // The bar for 8 in category 1 (centre 1.5 / 4 of the width) starts at (10 - 8) / 10 = 0.2
        // of the height, so 0.3 is inside it; the bar for 2 starts at 0.8, so 0.7 is above it.
        assertEquals(Color.RED.getRGB(), image.getRGB(x1, yo + (int) (hgt * 0.3)));
        int x0 = xo + (int) (w * 0.5 / 4);
        assertNotEquals(Color.RED.getRGB(), image.getRGB(x0, yo + (int) (hgt * 0.7)));
        // the value line joins the category centres: blue pixels between categories 0 and 1
        assertTrue(bluish(image, xo + w / 8 + 12, yo, xo + 3 * w / 8 - 12, yo + hgt) > 5);
        // the legend's swatch for "measured", in the right half of the plot
        assertTrue(count(image, xo + w / 2, yo, xo + w, yo + hgt / 3, Color.RED) > 0);
    }

    @Test
    public void annotationsDrawTextLegendAndARectangleWithItsTopLineOnTop() {
        GraphicsBox box = new GraphicsBox("notes");
        AxisLinDouble left = linAxis(box, 10, 0);
        AxisLinDouble bottom = linAxis(box, 0, 10);
        box.addLeftAxis(left);
        box.addBottomAxis(bottom);
        LayerAnnotation notes = new LayerAnnotation(null);
        // The rectangle spans 0.5 to 0.9 in both directions, proportional to the plot, so its top
        // line lies at half the height and its bottom at 0.9.
        AnnotationRectangle rect = AnnotationRectangle.makeProportionalAnnotationRectangle(null, 0.5f, 0.5f, 0.9f, 0.9f, null, Color.BLACK);
        Color top = new Color(255, 0, 0), bottomColour = new Color(0, 0, 255);
        rect.setTopLineColour(top).setBottomLineColour(bottomColour);
        rect.setDrawingEnabled(true);
        rect.setTopLineStroke(new BasicStroke(2f)).setBottomLineStroke(new BasicStroke(2f));
        notes.add(rect);
        notes.add(new AnnotationText(null, 0.05f, 0.05f, 0.3f, 0.2f, "text", "Hello", "world"));
        GraphDataXY xy = new GraphDataXY(new double[] {0, 10}, new double[] {0, 10}, "line", bottom, left);
        notes.add(new AnnotationGraphDataXYLegend(null, 0.05f, 0.6f, 0.3f, 0.2f, "legend", xy));
        box.addLayer(notes);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 400, 300);

        int xo = box.getXo(), w = box.getXmax() - xo, yo = box.getYo(), h = box.getYmax() - yo;
        int xMid = xo + (int) (w * 0.7);
        int yTop = yo + h / 2, yBottom = yo + (int) (h * 0.9);
        // Five rows around each line allow for the 2 px stroke and for rounding.
        assertTrue(count(image, xMid, yTop - 2, xMid + 1, yTop + 3, top) > 0);
        assertTrue(count(image, xMid, yBottom - 2, xMid + 1, yBottom + 3, bottomColour) > 0);
        // The text, placed at 0.05 with size 0.3 by 0.2, and the legend, placed 0.6 down, are
        // found by dark pixels in the top-left and lower-left parts of the plot.
        assertTrue(dark(image, xo, yo, xo + w / 3, yo + h / 3) > 10);
        assertTrue(dark(image, xo, yo + h / 2, xo + w / 3, yo + h) > 10);
    }

    @Test
    public void zoomerDragMovesLinkedLinearAndTimeAxes() {
        GraphicsBox box = new GraphicsBox("zoom");
        // Each zoomer is 20 px wide and spans the same values as the axis it drives: 0 to 100, or
        // 100,000 ms from t0.
        AxisZoomer zoomer = new AxisZoomer(box, 20, 0, 100);
        AxisLinDouble lin = linAxis(box, 0, 100);
        long t0 = 1_600_000_000_000L;
        AxisTimeCalendar time = new AxisTimeCalendar(box, 40, new Date(t0), new Date(t0 + 100_000), "t");
        AxisZoomer timeZoomer = new AxisZoomer(box, 20, t0, t0 + 100_000);
        box.addBottomAxis(zoomer);
        box.addBottomAxis(lin);
        box.addTopAxis(timeZoomer);
        box.addTopAxis(time);
        zoomer.addGraphMessageListener(lin);
        timeZoomer.addGraphMessageListener(time);
        // Painting once sizes the box and sets the plot area from which the mouse positions below
        // are computed.
        GraphicsBoxXYTest.paint(box, 420, 300);

        // drag the left slider of each zoomer to half way
        int xo = box.getXo(), w = box.getXmax() - xo;
        // 10 px below and above the plot falls within the 20 px zoomers, the first axes added at
        // the bottom and at the top.
        for (int y : new int[] {box.getYmax() + 10, box.getYo() - 10}) {
            box.mousePressed(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, xo, y, 1, false));
            box.mouseDragged(new MouseEvent(box, MouseEvent.MOUSE_DRAGGED, 0, 0, xo + w / 2, y, 1, false));
            box.mouseReleased(new MouseEvent(box, MouseEvent.MOUSE_RELEASED, 0, 0, xo + w / 2, y, 1, false));
        }
        // Half way over 0 to 100 gives 50, within one unit for the whole-pixel drag; the end stays
        // at 100, and the time axis likewise moves to 50,000 ms after t0, within a second.
        assertEquals(50, lin.getStart(), 1);
        assertEquals(100, lin.getEnd(), 1e-9);
        assertEquals(t0 + 50_000, time.getStartMs(), 1000);
        assertEquals(t0 + 100_000, time.getEndMs());
    }
}
