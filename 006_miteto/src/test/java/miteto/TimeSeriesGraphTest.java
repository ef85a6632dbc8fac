/*
 * Tests TimeSeriesGraph and the decimated time series it draws. It covers the binning of
 * per-minute counts into larger bins and the step shape of the plotted series. It checks that
 * dragging the zoomer slider sets the statistics' sub-range, and that a binning picked from the
 * Binning menu that is longer than the run still paints. Each graph is sized, validated and
 * painted into an off-screen image, and its GraphicsBox is then given mouse events directly.
 */
package miteto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obmevio.graphing.GraphicsBox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimeSeriesGraphTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Searches the component tree depth-first and returns the first GraphicsBox found, or null if
     * there is none.
     */
    private static GraphicsBox findBox(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof GraphicsBox) {
                return (GraphicsBox) child;
            }
            if (child instanceof Container) {
                GraphicsBox b = findBox((Container) child);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void binsTheCountsAndAZoomerDragSetsTheSubRange() throws Exception {
        MinuteStatistics stats = PicoMuonSdCsvFileTest.loadSmallRun(tmp.getRoot());
        // top counts per minute are 1, 2, 1, 1: two-minute bins hold 3 and 2, drawn as steps
        MinuteStatistics.DecimatedTimeSeries ts = stats.makeDecimatedTimeSeries(2);
        // As steps, the first bin's 3 is given at its start m0 and again at its end m0 + 120000,
        // and the second bin's 2 starts at that same time. The last bin gets no closing point.
        assertArrayEquals(new double[] {3, 3, 2}, ts.tCounts, 0);
        long m0 = stats.getStartTime().getTime() / 60000 * 60000;
        assertArrayEquals(new long[] {m0, m0 + 120000, m0 + 120000}, ts.times);

        TimeSeriesGraph graph = new TimeSeriesGraph(stats, 0, Color.GREEN, null);
        // on the event thread, so no layout of the window comes between the drawing and the drag
        SwingUtilities.invokeAndWait(() -> {
            graph.setSize(800, 500);
            graph.validate();
            GraphicsBox box = findBox(graph.getContentPane());
            // The box is painted once before its origin and axis ends are read to place the drag.
            box.paint(new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
            // the zoomer is the first bottom axis: drag its left slider to the middle of the time axis
            int xo = box.getXo(), y = box.getYmax() + 10, length = box.getXmax() - xo;
            // The drag presses 10 pixels below the plot at the axis origin, moves to half the axis
            // length and releases there. This moves the left slider from the run's start to its
            // middle.
            box.mousePressed(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, xo, y, 1, false));
            box.mouseDragged(new MouseEvent(box, MouseEvent.MOUSE_DRAGGED, 0, 0, xo + length / 2, y, 1, false));
            box.mouseReleased(new MouseEvent(box, MouseEvent.MOUSE_RELEASED, 0, 0, xo + length / 2, y, 1, false));
        });

        // the sub-range now starts near 10:01:47, so minutes 2 and 3 are counted
        stats.setUseSubrange(true);
        // The drag alone sets the sub-range bounds, and setUseSubrange turns them on. The counts
        // then cover only the 10:02 and 10:03 minutes: top 1 + 1 and bottom 1 + 1.
        assertEquals(2, stats.getTopCount());
        assertEquals(2, stats.getBottomCount());
        graph.dispose();
    }

    @Test
    public void binsLongerThanTheRunGiveAnEmptyPlot() throws Exception {
        // a 100-minute run: a top, a coincidence and a bottom event a minute
        StringBuilder sb = new StringBuilder(PicoMuonSdCsvFileTest.HEADER);
        for (int m = 0; m < 100; m++) {
            for (int s = 0; s < 3; s++) {
                // Minute m holds T, C and B at 10, 11 and 12 s past the minute. The hour field is
                // 10 + m / 60, so from m = 60 the lines read 11:MM.
                sb.append(PicoMuonSdCsvFileTest.event(String.format("%02d:%02d:%02d", 10 + m / 60, m % 60, 10 + s),
                        "TCB".substring(s, s + 1), PicoMuonSdCsvFileTest.ms(m, 10 + s)));
            }
        }
        File f = new File(tmp.getRoot(), "SHORT.CSV");
        Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        MinuteStatistics stats = PicoMuonSdCsvFile.makeFromCSVFile(f, null).makeMinuteStatistics();
        TimeSeriesGraph graph = new TimeSeriesGraph(stats, 0, Color.GREEN, null);
        JMenu binning = null;
        // The Binning menu sits inside one of the menu bar's menus, so the items of each top menu
        // are searched for it.
        for (int m = 0; m < graph.getJMenuBar().getMenuCount(); m++) {
            for (Component c : graph.getJMenuBar().getMenu(m).getMenuComponents()) {
                if (c instanceof JMenu && "Binning".equals(((JMenu) c).getText())) {
                    binning = (JMenu) c;
                }
            }
        }
        for (Component c : binning.getMenuComponents()) {
            // Clicking the 2 hour item picks 120-minute bins for the graph.
            if ("2 hour".equals(((JMenuItem) c).getText())) {
                ((JMenuItem) c).doClick();
            }
        }
        // A 120-minute bin is longer than the 100-minute run, so the series has no points at all.
        assertEquals(0, stats.makeDecimatedTimeSeries(120).times.length);
        graph.setSize(800, 500);
        graph.validate();
        GraphicsBox box = findBox(graph.getContentPane());
        // Painting a series with no points must finish without an exception; the test checks
        // nothing more after this point.
        box.paint(new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
        graph.dispose();
    }
}
