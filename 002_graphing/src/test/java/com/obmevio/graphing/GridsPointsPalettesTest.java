/*
 * Checks palettes, grids and point data in three ways: values read directly (palette colours, grid
 * interpolation and coordinates), ZMap ASCII files written and read back in a TemporaryFolder, and
 * pixels of painted boxes. Pixel positions come from the axes' getPlotX and getPlotY or from the
 * box's plot area, so each check follows the data value rather than a fixed pixel.
 */
package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Palettes, grids, map grids, point sets and series. */
public class GridsPointsPalettesTest {

    /**
     * The rule makes a new folder for each test and deletes it, with the grid files, afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void paletteInterpolatesAndMapsValuesToColours() {
        Palette p = new Palette(5, 0, 10);
        p.setColor(0, new Color(0, 0, 0));
        p.setColor(4, new Color(200, 100, 40));
        p.interpolateColors(Palette.RGB);
        // Colour 2 lies half way between colours 0 and 4, giving (200 / 2, 100 / 2, 40 / 2) =
        // (100, 50, 20).
        assertEquals(new Color(100, 50, 20), p.getColor(2));
        // five colours over 0..10: 5.1 falls in the third band, beyond the end in the last
        assertEquals(p.getColor(2), p.getColor(5.1));
        assertEquals(p.getColor(4), p.getColor(99.0));
        assertEquals(p.getColor(0), p.getColor(-1.0));

        // Nine colours from blue at 0 to red at 8; colour 1 already mixes blue with green.
        Palette rainbow = Palette.makeRainbowPalette(9, 0, 1);
        assertEquals(Color.blue, rainbow.getColor(0));
        assertEquals(Color.red, rainbow.getColor(8));
        assertTrue(rainbow.getColor(1).getBlue() > 0 && rainbow.getColor(1).getGreen() > 0);

        // GraphPalettes draws the palette's colours as bands, colour 0 at the top
        GraphicsBox box = new GraphicsBox("palette");
        AxisCategory cat = new AxisCategory(box, new String[] {"p"}, 30, "palette");
        // The value axis runs from 1 at the top to 0, so the first band is at the top.
        AxisLinDouble lin = new AxisLinDouble(box, 40, 1, 0, 0.2, 1, "v");
        box.addBottomAxis(cat);
        box.addLeftAxis(lin);
        LayerGraph layer = new LayerGraph(null, "g");
        GraphPalettes bands = new GraphPalettes(rainbow, cat, lin);
        layer.add(bands);
        box.addLayer(layer);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 200, 300);
        int x = (box.getXo() + box.getXmax()) / 2;
        // The checks are 3 px inside the top and bottom edges of the plot, in its middle column.
        assertEquals(Color.blue.getRGB(), image.getRGB(x, box.getYo() + 3));
        assertEquals(Color.red.getRGB(), image.getRGB(x, box.getYmax() - 3));
        assertSame(lin, bands.getVerticalAxis());
    }

    @Test
    public void zmapGridWrittenAndReadBackIsTheSameNaNIncluded() throws Exception {
        float[][] vals = new float[4][3];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 3; c++) {
                // Values are r * 10 + c + 0.25, so vals[0][0] is 0.25 and vals[0][2] is 2.25; one
                // cell is then set to NaN.
                vals[r][c] = r * 10 + c + 0.25f;
            }
        }
        vals[2][1] = Float.NaN;
        // rows 1..4 run y 100..130, columns 1..3 run x 5..25
        Grid grid = new Grid(1, 1, 5, 100, 1, 3, 25, 100, 4, 1, 5, 130, 4, 3, vals);
        File f = tmp.newFile("grid.zmap");
        try (PrintStream ps = new PrintStream(f)) {
            grid.writeGridAsZMapAsciiFile(ps);
        }
        Grid back = Grid.getGridFromZMapAsciiFile(f);
        assertEquals(grid.textDump(), back.textDump());
        // The dump of the grid read back still holds a '*', where the NaN cell was written.
        assertTrue(back.textDump().contains("*"));
        // Rows and columns count from 1; (1.5, 1.5) lies between 0.25, 1.25, 10.25 and 11.25,
        // whose mean is 23 / 4 = 5.75.
        assertEquals(0.25, back.getValueFromRowCol(1, 1), 1e-6);
        assertEquals(5.75, back.getValueFromRowCol(1.5, 1.5), 1e-5);
        // the last column lies inside the grid too
        assertEquals(2.25, back.getValueFromRowCol(1, 3), 1e-5);
        assertEquals(grid.getXY(4, 3), back.getXY(4, 3));
        // written again, the file is the same but for its dated first line
        File again = tmp.newFile("again.zmap");
        try (PrintStream ps = new PrintStream(again)) {
            back.writeGridAsZMapAsciiFile(ps);
        }
        java.util.List<String> a = java.nio.file.Files.readAllLines(f.toPath());
        java.util.List<String> b = java.nio.file.Files.readAllLines(again.toPath());
        // The first line of each file is skipped, and the rest must match line for line.
        assertEquals(a.subList(1, a.size()), b.subList(1, b.size()));
    }

    @Test
    public void gridDoubleAddRaisesEveryValueAndGeographicZMapExtentsSurviveARoundTrip() throws Exception {
        // 4 rows by 5 columns, x from -2.375 in 0.25 steps, y from 51.125 in 0.125 steps
        double[][] dv = new double[4][5];
        float[][] fv = new float[4][5];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 5; c++) {
                dv[r][c] = fv[r][c] = r * 5 + c;
            }
        }
        // The Grid_Double has 4 rows and 5 columns, starting at row 1, column 1, at (-2.375,
        // 51.125).
        Grid_Double gd = new Grid_Double(1, 1, -2.375, 51.125, 4, 5, 0, 0.25, 0.125, 0, dv);
        // Every value goes up by 2.5, so row 2, column 3 holds (2 - 1) * 5 + 3 - 1 + 2.5 = 9.5.
        gd.add(2.5);
        for (java.util.Enumeration<Grid_Double.RCXYVset> e = gd.points(); e.hasMoreElements();) {
            Grid_Double.RCXYVset v = e.nextElement();
            assertEquals((v.getRow() - 1) * 5 + v.getCol() - 1 + 2.5, v.getValue(), 0);
        }
        // The float grid is given the same extent through its corners: column 5 at x -1.375 and
        // row 4 at y 51.5.
        Grid gf = new Grid(1, 1, -2.375, 51.125, 1, 5, -1.375, 51.125, 4, 1, -2.375, 51.5, 4, 5, fv);
        File fd = tmp.newFile("double.zmap"), ff = tmp.newFile("float.zmap");
        try (PrintStream pd = new PrintStream(fd); PrintStream pf = new PrintStream(ff)) {
            gd.writeGridAsZMapAsciiFile(pd);
            gf.writeGridAsZMapAsciiFile(pf);
        }
        // Both files, one written from each grid type, are read back through Grid.
        for (File f : new File[] {fd, ff}) {
            Grid back = Grid.getGridFromZMapAsciiFile(f);
            assertEquals(new java.awt.geom.Point2D.Double(-2.375, 51.125), back.getXY(1, 1));
            // The far corner lies at -2.375 + 4 × 0.25 = -1.375 and 51.125 + 3 × 0.125 = 51.5.
            assertEquals(new java.awt.geom.Point2D.Double(-1.375, 51.5), back.getXY(4, 5));
        }
    }

    /** Pixels of the 5 by 4 nodes (x 0..40, y 0..30 in 10 m steps) that are not white. */
    private static int colouredNodes(BufferedImage image, AxisLinDouble bottom, AxisLinDouble left) {
        // Each node's data position is turned into a pixel through the axes, so the count is 20
        // when every node is coloured.
        int n = 0;
        for (int x = 0; x <= 40; x += 10) {
            for (int y = 0; y <= 30; y += 10) {
                if (image.getRGB((int) bottom.getPlotX((double) x), (int) left.getPlotY((double) y)) != Color.WHITE.getRGB()) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void mapRectanglesAndAConstantValueAreColouredOnANorthUpMap() {
        // All 20 values are 0; with nodes 10 apart, the grid covers x 0 to 40 and y 0 to 30.
        Grid_Double grid = new Grid_Double(1, 1, 0, 0, 4, 5, 0, 10, 10, 0, new double[4][5]);
        // Both colours are blue, so 0 draws blue whichever band it falls in.
        Palette palette = new Palette(2, -1, 1);
        palette.setColor(0, Color.BLUE);
        palette.setColor(1, Color.BLUE);
        // The same grid, palette and 6 by 6 rectangles go first through a LayerGrid and then
        // through a GraphDataMapGrid.
        for (int kind = 0; kind < 2; kind++) {
            GraphicsMapBox box = new GraphicsMapBox("map");
            // y rises upwards
            AxisLinDouble left = new AxisLinDouble(box, 40, 40, -10, 10, 1, "y");
            AxisLinDouble bottom = new AxisLinDouble(box, 40, -10, 50, 10, 1, "x");
            box.setLeftAxis(left);
            box.setBottomAxis(bottom);
            if (kind == 0) {
                LayerGrid layer = new LayerGrid(null, bottom, left, grid, palette, null);
                layer.setPointMode(LayerGrid.POINT_MAP_RECTANGLE);
                layer.setMapRectangleSize(6, 6);
                box.addLayer(layer);
            } else {
                GraphDataMapGrid data = new GraphDataMapGrid(bottom, left, grid, palette);
                data.setPointMode(GraphDataMapGrid.POINT_MAP_RECTANGLE);
                data.setMapRectangleSize(6, 6);
                LayerGraph layer = new LayerGraph(null, "g");
                layer.add(data);
                box.addLayer(layer);
            }
            box.setSize(440, 440);
            BufferedImage image = new BufferedImage(440, 440, BufferedImage.TYPE_INT_RGB);
            box.paint(image.createGraphics());
            assertEquals(20, colouredNodes(image, bottom, left));
        }

        Palette heat = new Palette(2, 0, 40);
        heat.setColor(0, Color.BLACK);
        heat.setColor(1, new Color(250, 210, 0));
        // A constant 27 on two colours over 0 to 40 (bands 20 wide) falls in band 1, the yellow.
        GraphDataMapGrid constant = new GraphDataMapGrid(27.0, "constant");
        constant.setPalette(heat);
        GraphicsBox box = new GraphicsBox("constant");
        box.addLeftAxis(new AxisLinDouble(box, 40, 1, 0, 0.2, 1, "y"));
        box.addBottomAxis(new AxisLinDouble(box, 40, 0, 1, 0.2, 1, "x"));
        LayerGraph layer = new LayerGraph(null, "g");
        layer.add(constant);
        box.addLayer(layer);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 300, 300);
        // The middle of the plot is checked.
        assertEquals(new Color(250, 210, 0).getRGB(), image.getRGB((box.getXo() + box.getXmax()) / 2, (box.getYo() + box.getYmax()) / 2));
    }

    @Test
    public void mapGridLayerColoursEachCellAndAContouredGridFillsItsArea() {
        // a 2 by 2 Grid_Double over x 0..10, y 0..10: values 0 and 1 in a checker pattern
        Grid_Double grid = new Grid_Double(1, 1, 0, 0, 1, 2, 10, 0, 2, 1, 0, 10, 2, 2);
        grid.setValues(new double[][] {{0, 1}, {1, 0}});
        // Two colours over -0.5 to 1.5 make bands one unit wide: 0 takes blue and 1 orange.
        Palette palette = new Palette(2, -0.5, 1.5);
        palette.setColor(0, Color.BLUE);
        palette.setColor(1, Color.ORANGE);

        GraphicsMapBox box = new GraphicsMapBox("map");
        AxisLinDouble left = new AxisLinDouble(box, 40, 20, -10, 5, 1, "y");
        AxisLinDouble bottom = new AxisLinDouble(box, 40, -10, 20, 5, 1, "x");
        box.setLeftAxis(left);
        box.setBottomAxis(bottom);
        LayerGrid layer = new LayerGrid(null, bottom, left, grid, palette, null);
        layer.setPointMode(LayerGrid.POINT_FILL);
        box.addLayer(layer);
        box.setSize(440, 440);
        BufferedImage image = new BufferedImage(440, 440, BufferedImage.TYPE_INT_RGB);
        box.paint(image.createGraphics());
        // x 0 and y 0 holds 0 (blue), x 10 and y 0 holds 1 (orange), x 10 and y 10 holds 0
        assertEquals(Color.BLUE.getRGB(), image.getRGB((int) bottom.getPlotX(0.0), (int) left.getPlotY(0.0)));
        assertEquals(Color.ORANGE.getRGB(), image.getRGB((int) bottom.getPlotX(10.0), (int) left.getPlotY(0.0)));
        assertEquals(Color.BLUE.getRGB(), image.getRGB((int) bottom.getPlotX(10.0), (int) left.getPlotY(10.0)));
        // The point (-8, -8), outside the grid's square from 0 to 10, stays white.
        assertEquals(Color.WHITE.getRGB(), image.getRGB((int) bottom.getPlotX(-8.0), (int) left.getPlotY(-8.0)));

        GraphicsBox gbox = new GraphicsBox("contour");
        AxisLinDouble gl = new AxisLinDouble(gbox, 40, 1, 0, 0.2, 1, "y");
        AxisLinDouble gb = new AxisLinDouble(gbox, 40, 0, 1, 0.2, 1, "x");
        gbox.addLeftAxis(gl);
        gbox.addBottomAxis(gb);
        LayerGraph lg = new LayerGraph(null, "g");
        // The first inner array, {0, 0}, lies on the left and {1, 1} on the right, with the same
        // palette as the map.
        GraphDataGrid contours = new GraphDataGrid(new double[][] {{0, 0}, {1, 1}}, "contours", gb, gl, palette);
        lg.add(contours);
        gbox.addLayer(lg);
        BufferedImage contoured = GraphicsBoxXYTest.paint(gbox, 300, 300);
        int xo = gbox.getXo(), w = gbox.getXmax() - xo, yo = gbox.getYo(), h = gbox.getYmax() - yo;
        // values rise from 0 on the left to 1 on the right
        assertEquals(Color.BLUE.getRGB(), contoured.getRGB(xo + w / 10, yo + h / 2));
        assertEquals(Color.ORANGE.getRGB(), contoured.getRGB(xo + 9 * w / 10, yo + h / 2));

        // a flat cell under a palette that runs down from 2 to 0 fills both its triangles
        Palette down = new Palette(2, 2, 0);
        down.setColor(0, Color.BLUE);
        down.setColor(1, Color.ORANGE);
        contours.setValues(new double[][] {{0.5, 0.5}, {0.5, 0.5}});
        contours.setPalette(down);
        contoured = GraphicsBoxXYTest.paint(gbox, 300, 300);
        // These points lie on opposite sides of both of the cell's diagonals, so both triangles
        // are checked whichever way the cell is split.
        assertEquals(Color.ORANGE.getRGB(), contoured.getRGB(xo + w / 4, yo + h / 3));
        assertEquals(Color.ORANGE.getRGB(), contoured.getRGB(xo + 3 * w / 4, yo + 2 * h / 3));
    }

    @Test
    public void pointFeaturesAndSeriesAreDrawnAtTheirValues() {
        GraphicsBox box = new GraphicsBox("points");
        AxisLinDouble left = new AxisLinDouble(box, 40, 10, 0, 2, 1, "y");
        AxisLinDouble bottom = new AxisLinDouble(box, 40, 0, 10, 2, 1, "x");
        box.addLeftAxis(left);
        box.addBottomAxis(bottom);
        GraphDataPoints points = new GraphDataPoints("points", bottom, left);
        // The circle is 12 px across and filled green, so the pixel at its centre is green.
        Point p = new Point(2, 8);
        p.addFeature(new PointFeatureCircle(12f, Color.BLACK, new BasicStroke(1f), Color.GREEN));
        points.addPoint(p);
        // a point with no features is a small dot at its values
        points.addPoint(new Point(4, 9));
        LayerGraph layer = new LayerGraph(null, "g");
        layer.add(points);
        box.addLayer(layer);
        // series in their own layer, with value ranges matching the axes
        LayerSeries series = new LayerSeries(null, 0, 10, 10, 0);
        SeriesPoints sp = new SeriesPoints();
        sp.setSymbolSize(12f);
        // The symbol at (8, 2) is drawn in blue with size 12, as the check below expects.
        sp.addPoint(8, 2);
        series.add(sp);
        series.add(new SeriesEllipse(5, 5, 2, 1, 0));
        box.addLayer(series);
        BufferedImage image = GraphicsBoxXYTest.paint(box, 300, 300);

        assertEquals(Color.GREEN.getRGB(), image.getRGB((int) bottom.getPlotX(2.0), (int) left.getPlotY(8.0)));
        assertEquals(Color.BLUE.getRGB(), image.getRGB((int) bottom.getPlotX(8.0), (int) left.getPlotY(2.0)));
        assertTrue(AxesAndDataTest.dark(image, (int) bottom.getPlotX(4.0) - 1, (int) left.getPlotY(9.0) - 1,
                (int) bottom.getPlotX(4.0) + 2, (int) left.getPlotY(9.0) + 2) > 0);
        // Nothing blue lies at (2, 2), where no point was added.
        assertNotEquals(Color.BLUE.getRGB(), image.getRGB((int) bottom.getPlotX(2.0), (int) left.getPlotY(2.0)));
        // the ellipse's outline crosses x = 7 (5 plus the semi-axis 2) at y = 5, not its centre
        assertTrue(AxesAndDataTest.dark(image, (int) bottom.getPlotX(7.0) - 3, (int) left.getPlotY(5.0) - 3,
                (int) bottom.getPlotX(7.0) + 4, (int) left.getPlotY(5.0) + 4) > 0);
        // A 7 by 7 window at the centre has no dark pixel, and since dark counts pure blue as
        // well, nothing blue either.
        assertEquals(0, AxesAndDataTest.dark(image, (int) bottom.getPlotX(5.0) - 3, (int) left.getPlotY(5.0) - 3,
                (int) bottom.getPlotX(5.0) + 4, (int) left.getPlotY(5.0) + 4));
    }
}
