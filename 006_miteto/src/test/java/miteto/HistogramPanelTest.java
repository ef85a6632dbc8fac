/*
 * Draws a HistogramPanel into an off-screen image and checks its pixels: the small run's measured
 * top histogram should come out as red bars in the right proportion, and the modelled one should
 * show as blue. The panel is filled, laid out and painted the way the program's plot is. Then the
 * pixel colours are counted column by column.
 */
package miteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HistogramPanelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts only the pixels whose RGB equals the colour's exactly, so pixels of a blended shade
     * are left out.
     */
    private static int count(BufferedImage image, Color c) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == c.getRGB()) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void measuredAndModelledBarsAreDrawn() throws Exception {
        MinuteStatistics stats = PicoMuonSdCsvFileTest.loadSmallRun(tmp.getRoot());
        HistogramPanel panel = new HistogramPanel(null, 40, 130.0);
        // as updateHistogramPlot does for the Top view
        panel.clearHistograms();
        panel.addHistogram(stats.getTopHistogramDouble(), "Measured", Color.RED, Color.BLACK);
        panel.addHistogram(stats.getTopPoissonDistribution(), "Modelled", Color.BLUE, Color.BLACK);
        panel.positionLegendHorizontal(1f);
        // The size matches the 600 by 400 image, and the panel is laid out before painting, so the
        // drawing fills the whole image.
        panel.setSize(600, 400);
        panel.doLayout();
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        panel.paint(g);
        g.dispose();

        // the top histogram is {0, 2, 1}: two red bars, the one at 1 count twice as high as at 2
        int highest = 0, lowest = Integer.MAX_VALUE;
        // For each column, h is its number of red pixels, taken as the height of the bar through
        // it. Columns with 10 or fewer red pixels are skipped, so only bar columns set the highest
        // and lowest heights.
        for (int x = 0; x < image.getWidth(); x++) {
            int h = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == Color.RED.getRGB()) {
                    h++;
                }
            }
            if (h > 10) {
                highest = Math.max(highest, h);
                lowest = Math.min(lowest, h);
            }
        }
        // With bars 2 and 1 high, the ratio of the tallest to the shortest column is 2; the 0.15
        // allows for the bar tops falling on whole pixels.
        assertEquals(2.0, (double) highest / lowest, 0.15);
        // The modelled histogram only needs to show some blue; its heights are not checked.
        assertTrue(count(image, Color.BLUE) > 100);
    }
}
