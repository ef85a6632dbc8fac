package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class GraphicsBoxXYTest {

    /** Paints the box into an image of its size. */
    static BufferedImage paint(GraphicsBox box, int w, int h) {
        box.setSize(w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // as Swing hands a component's graphics over, in its foreground colour
        g.setColor(box.getForeground());
        box.paint(g);
        g.dispose();
        return image;
    }

    @Test
    public void xyLineIsDrawnWhereTheDataPutIt() {
        GraphicsBox box = new GraphicsBox("xy");
        AxisLinDouble left = new AxisLinDouble(box, 40, 0, 10, 2, 1, "y");
        left.setAnnotationFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 9));
        AxisLinDouble bottom = new AxisLinDouble(box, 30, 0, 10, 2, 1, "x");
        bottom.setAnnotationFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 9));
        box.addLeftAxis(left);
        box.addBottomAxis(bottom);
        box.addLeftAxis(new AxisBlank(box, 10, ""));
        box.addTopAxis(new AxisTitle(box, 20, "Title"));
        LayerGraph layer = new LayerGraph(null, "graph");
        // y = 2.5 everywhere: a horizontal line a quarter of the way down (the left axis starts at the top) the data area
        GraphDataXY data = new GraphDataXY(new double[] {0, 10}, new double[] {2.5, 2.5}, "d", bottom, left);
        data.setLineAppearance(Color.RED, new BasicStroke(3f));
        layer.add(data);
        box.addLayer(layer);

        BufferedImage image = paint(box, 250, 230);
        int xo = box.getXo(), yo = box.getYo(), w = box.getXmax() - xo, h = box.getYmax() - yo;
        int yLine = yo + Math.round(h * 0.25f);
        assertEquals(Color.RED.getRGB(), image.getRGB(xo + w / 2, yLine));
        assertEquals(Color.RED.getRGB(), image.getRGB(xo + w / 4, yLine));
        assertNotEquals(Color.RED.getRGB(), image.getRGB(xo + w / 2, yo + 3 * h / 4));
    }
}
