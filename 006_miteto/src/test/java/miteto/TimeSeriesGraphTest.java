package miteto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obmevio.graphing.GraphicsBox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimeSeriesGraphTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        assertArrayEquals(new double[] {3, 3, 2}, ts.tCounts, 0);
        long m0 = stats.getStartTime().getTime() / 60000 * 60000;
        assertArrayEquals(new long[] {m0, m0 + 120000, m0 + 120000}, ts.times);

        TimeSeriesGraph graph = new TimeSeriesGraph(stats, 0, Color.GREEN, null);
        graph.setSize(800, 500);
        graph.validate();
        GraphicsBox box = findBox(graph.getContentPane());
        box.paint(new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
        // the zoomer is the first bottom axis: drag its left slider to the middle of the time axis
        int xo = box.getXo(), y = box.getYmax() + 10, length = box.getXmax() - xo;
        box.mousePressed(new MouseEvent(box, MouseEvent.MOUSE_PRESSED, 0, 0, xo, y, 1, false));
        box.mouseDragged(new MouseEvent(box, MouseEvent.MOUSE_DRAGGED, 0, 0, xo + length / 2, y, 1, false));
        box.mouseReleased(new MouseEvent(box, MouseEvent.MOUSE_RELEASED, 0, 0, xo + length / 2, y, 1, false));

        // the sub-range now starts near 10:01:47, so minutes 2 and 3 are counted
        stats.setUseSubrange(true);
        assertEquals(2, stats.getTopCount());
        assertEquals(2, stats.getBottomCount());
        graph.dispose();
    }
}
