/*
 * Paints a LayerSeismic alone in a 400 by 400 box and reads pixels back to check what it draws.
 * The cases are wiggle fills on positive and negative lobes, an impedance step plot from a spike
 * series, reverse trace positions with a timing line across the time axis, and pick dots with the
 * line joining them in both orientations. A last case checks that the layer editor's typed values
 * reach the layer. Each test builds a TraceSet, wraps it in a layer owned by the shared frame and
 * goes through the paint helper, which reuses GraphicsBoxXYTest's painting; the frame is disposed
 * after every test.
 */
package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmevio.geophysics.signals.RealSpikeSeries;
import com.obmevio.geophysics.signals.RealTrace;
import com.obmevio.geophysics.signals.Trace;
import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Test;

public class LayerSeismicTest {

    /**
     * One AWT frame per test instance, given to each layer and editor as their owner, and released
     * by disposeFrame after every test.
     */
    private final Frame frame = new Frame();

    @After
    public void disposeFrame() {
        frame.dispose();
    }

    /** A 400 by 400 box holding only the layer, painted, so the layer spans the whole image. */
    private static BufferedImage paint(LayerSeismic layer) {
        GraphicsBox box = new GraphicsBox("seismic");
        box.addLayer(layer);
        return GraphicsBoxXYTest.paint(box, 400, 400);
    }

    /**
     * A threshold rather than an exact colour, so a line drawn in any dark shade still counts.
     */
    private static boolean dark(int rgb) {
        Color c = new Color(rgb);
        return c.getRed() + c.getGreen() + c.getBlue() < 200;
    }

    @Test
    public void wigglesAndFillsAreDrawnWhereTheSamplesPutThem() {
        // One full cycle, with a positive lobe over samples 1 and 2 and a negative one over
        // samples 4 and 5; with interval 1 the times run 0 to 6.
        double[] samples = {0, 0.1, 0.1, 0, -0.1, -0.1, 0};
        TraceSet tset = new TraceSet(new Trace[] {new RealTrace(0, 1, samples), new RealTrace(0, 1, samples)});
        LayerSeismic layer = new LayerSeismic(frame, tset);
        layer.setRendering(302);
        BufferedImage image = paint(layer);

        // traces centred at 400 * (0.1 + 0.8 * 0.25) = 120 and 280, 320 px for a value of 1;
        // times 0 to 6 run down the 400 px, so t = 1.5 is at y 100 and t = 4.5 at y 300
        for (int centre : new int[] {120, 280}) {
            // An offset of 16 px is 0.05 of the 320 px per unit, half the 0.1 lobe height. At t
            // 1.5 it lies inside the positive fill and at t 4.5 inside the negative fill, which
            // goes to the left. The mirrored points checked two lines later stay white, so each
            // fill is drawn only on its own side.
            assertEquals(Color.BLUE.getRGB(), image.getRGB(centre + 16, 100));
            assertEquals(Color.RED.getRGB(), image.getRGB(centre - 16, 300));
            // An offset of 32 px is 0.1 times 320, the peak of the positive lobe, where the wiggle
            // line itself lies.
            assertTrue(dark(image.getRGB(centre + 32, 100)));
            assertEquals(Color.WHITE.getRGB(), image.getRGB(centre - 16, 100));
            assertEquals(Color.WHITE.getRGB(), image.getRGB(centre + 16, 300));
        }
    }

    @Test
    public void aSpikeSeriesDrawnAsImpedanceGivesItsSteps() {
        // reflection coefficients 0.5, -0.2 and 0.25 take the impedance from 1 to 3, 2 and 3.33
        TraceSet tset = new TraceSet(new Trace[] {new RealSpikeSeries(new double[] {0, 2, 4}, new double[] {0.5, -0.2, 0.25})});
        // The trace is drawn as impedance steps rather than spikes. The bias of 1 is the impedance
        // the first step starts from, and the -3 to 3 range gives the 160 px per 3 units that the
        // pixel checks below use.
        tset.setPreferedPlotData(0, TraceSet.PositionedTrace.IMPEDANCE);
        tset.setBiasValue(0, 1);
        tset.setMinTraceValue(0, -3);
        tset.setMaxTraceValue(0, 3);
        // Both palette colours are green, so the fill is green wherever the impedance falls in 0
        // to 10.
        Palette palette = new Palette(2, 0, 10);
        palette.setColor(0, Color.GREEN);
        palette.setColor(1, Color.GREEN);
        tset.setFillPalette(0, palette);
        LayerSeismic layer = new LayerSeismic(frame, tset);
        layer.setRendering(302);
        BufferedImage image = paint(layer);

        // one trace centred at x 200, 160 px for 3: impedance 3 (2 above the bias) reaches x 306
        // from t 0 to 2 (y 0 to 200), impedance 2 reaches x 253 from t 2 to 4
        assertEquals(Color.GREEN.getRGB(), image.getRGB(290, 100));
        // 2/3 of 160 px is 106.7, so the first step fills x 200 to 306: x 290 is inside and x 320
        // outside. The second step is 1/3 of 160, or 53.3, filling to 253, so x 240 is inside and
        // 270 outside. At x 190, left of the centre, the pixel stays white.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(320, 100));
        assertEquals(Color.GREEN.getRGB(), image.getRGB(240, 300));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(270, 300));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(190, 300));
    }

    @Test
    public void reversePositionsMirrorTheForwardOnesAndHorizontalTimingLinesAreDrawn() {
        TraceSet tset = new TraceSet(new Trace[] {new RealTrace(0, 1, new double[] {0, 0, 0}), null, null, null});
        // The null entries still take positions. The asserted ends, 0.875 and 0.125, are a quarter
        // spacing of (i + 0.5) / 4 counted from the far side.
        tset.positionRegularlyReverse();
        assertEquals(0.875, tset.getPosition(0), 1e-12);
        assertEquals(0.125, tset.getPosition(3), 1e-12);

        LayerSeismic layer = new LayerSeismic(frame, tset);
        // In horizontal orientation time runs across the image, so a timing line becomes an
        // upright line.
        layer.setOrientation(LayerSeismic.HORIZONTAL);
        layer.setRendering(302);
        layer.add(new TimingLine(0.5, Color.MAGENTA, new java.awt.BasicStroke(1)));
        BufferedImage image = paint(layer);
        // times 0 to 2 run across the 400 px: the line for t = 0.5 stands at x 100, top to bottom
        assertEquals(Color.MAGENTA.getRGB(), image.getRGB(100, 10));
        assertEquals(Color.MAGENTA.getRGB(), image.getRGB(100, 390));
    }

    @Test
    public void picksLieOnTheirTracesInBothOrientations() {
        double[] times = {0.5, 1.0, 1.5, 1.0, 0.5};
        for (int orientation : new int[] {LayerSeismic.VERTICAL, LayerSeismic.HORIZONTAL}) {
            Trace[] traces = new Trace[5];
            for (int i = 0; i < 5; i++) {
                traces[i] = new RealTrace(0, 1, new double[] {0, 0, 0});
            }
            LayerSeismic layer = new LayerSeismic(frame, new TraceSet(traces));
            layer.setOrientation(orientation);
            SeismicPickSet picks = new SeismicPickSet("picks", times);
            picks.setDotAppearance(Color.MAGENTA, 1f, Color.MAGENTA, 4, 5, 45, -1);
            layer.addSeismicPickSet(picks);
            BufferedImage image = paint(layer);
            for (int i = 0; i < 5; i++) {
                // The pixel coordinates come from the layer's own mapping methods, read after
                // painting, so the checks follow the layer's layout rather than fixed numbers.
                int across = Math.round(layer.getTracePlotPosition(i)), along = Math.round(layer.plotPointAlongTrace(times[i]));
                // The two mapping methods give across-trace and along-trace coordinates, so in
                // horizontal orientation they are swapped into x and y.
                int rgb = orientation == LayerSeismic.VERTICAL ? image.getRGB(across, along) : image.getRGB(along, across);
                assertEquals(orientation + " trace " + i, Color.MAGENTA.getRGB(), rgb);
            }
            // the black pick line runs between them: halfway from the first pick to the second
            int across = Math.round((layer.getTracePlotPosition(0) + layer.getTracePlotPosition(1)) / 2);
            // 0.75 is halfway between the first two pick times, 0.5 and 1.0, just as the across
            // value is halfway between the first two traces, so a straight pick line passes here.
            int along = Math.round(layer.plotPointAlongTrace(0.75));
            assertTrue(dark(orientation == LayerSeismic.VERTICAL ? image.getRGB(across, along) : image.getRGB(along, across)));
        }
    }

    @Test
    public void editorShowsTheLayerAndAppliesEdits() {
        // Three samples at interval 0.5 end at time 1.0, which is the text the end-time edit below
        // looks for.
        LayerSeismic layer = new LayerSeismic(frame, new TraceSet(new Trace[] {new RealTrace(0, 0.5, new double[] {0, 1, 0})}));
        LayerSeismicEditor editor = new LayerSeismicEditor(frame, layer);
        EditorPanes.type(editor.lsep, "0.0", "0.2");
        EditorPanes.type(editor.lsep, "1.0", "0.8");
        // Fields are found by the text they show, so order matters. After 0 is refused the field
        // shows "1" again, and the next call finds it by that text and types 4.
        EditorPanes.type(editor.lsep, "1", "0");
        EditorPanes.type(editor.lsep, "1", "4");
        EditorPanes.type(editor.lsep, "4.0", "6");
        assertEquals(0.2, layer.getPositiveFillValue(), 0);
        assertEquals(0.8, layer.getEnd(), 0);
        // an interpolation factor of 0 is refused and the field shows the layer's 1 again
        assertEquals(4, layer.getInterpolationFactor());
        assertEquals(6f, layer.getPointAnnotationSize(), 0);
        editor.dispose();
    }
}
