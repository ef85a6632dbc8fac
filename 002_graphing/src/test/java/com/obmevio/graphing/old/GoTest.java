/*
 * Runs the Go demo and checks its window's painting, then draws a small GGrid straight into an
 * image. Both parts turn data values into pixels with the axes' getD, so the checks follow the
 * axes rather than fixed coordinates.
 */
package com.obmevio.graphing.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import com.obmevio.graphing.Palette;
import org.junit.Test;

public class GoTest {

    @Test
    public void goShowsItsGridPointsAndPick() {
        // Go.main returns with its window open; the loop below keeps the showing IaGraphBox among
        // all frames.
        Go.main(new String[0]);
        IaGraphBox box = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof IaGraphBox && f.isShowing()) {
                box = (IaGraphBox) f;
            }
        }
        // The window is painted into an offscreen image of its own size, so no screen capture is
        // needed.
        BufferedImage image = new BufferedImage(box.getWidth(), box.getHeight(), BufferedImage.TYPE_INT_RGB);
        box.paint(image.getGraphics());
        Axis h = box.getHAxis(), v = box.getVAxis();
        // the points at (2, 1) and (4, 1) have green markers
        assertEquals(Color.green.getRGB(), image.getRGB(h.getD(2f), v.getD(1f)));
        assertEquals(Color.green.getRGB(), image.getRGB(h.getD(4f), v.getD(1f)));
        // the pick from (2.5, 2.7) to (4.5, 0.8) is a black line: look about its middle
        int x = h.getD(3.5f), y = v.getD(1.75f), black = 0;
        // The midpoint of the pick is ((2.5 + 4.5) / 2, (2.7 + 0.8) / 2) = (3.5, 1.75). A 5 by 5
        // pixel patch around it allows the line to be a pixel or two off.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                if (image.getRGB(x + dx, y + dy) == Color.black.getRGB()) {
                    black++;
                }
            }
        }
        assertTrue(black > 0);
        box.dispose();
    }

    @Test
    public void gridLiesAtItsAxisValuesAndFillsItsFlatCells() {
        // A two-colour palette over 0 to 2: the check near the node of value 0 expects blue, and
        // the one near the node of value 2 expects orange.
        Palette palette = new Palette(2, 0, 2);
        palette.setColor(0, Color.blue);
        palette.setColor(1, Color.orange);
        GGrid grid = new GGrid();
        grid.setPallette(palette);
        // only the node at x 1, y 1 is high
        grid.setValues(new float[][] {{0, 0}, {0, 2}});
        grid.setArea(0, 1, 0, 1);
        LinFloatAxis x = new LinFloatAxis(1, 0, Axis.RIGHT);
        LinFloatAxis y = new LinFloatAxis(0, 1, Axis.UP);
        x.setPosition(10, 110, 100);
        y.setPosition(10, 110, 100);
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        grid.draw(image.getGraphics(), x, y);
        assertEquals(Color.orange.getRGB(), image.getRGB(x.getD(0.9f), y.getD(0.9f)));
        assertEquals(Color.blue.getRGB(), image.getRGB(x.getD(0.1f), y.getD(0.1f)));

        // a flat cell under a palette that runs down from 2 to 0 fills both its triangles
        Palette down = new Palette(2, 2, 0);
        down.setColor(0, Color.blue);
        down.setColor(1, Color.orange);
        grid.setPallette(down);
        // The palette now runs from 2 down to 0, and a flat 0.5 everywhere is expected in orange,
        // the second colour.
        grid.setValues(new float[][] {{0.5f, 0.5f}, {0.5f, 0.5f}});
        image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        grid.draw(image.getGraphics(), x, y);
        // (0.3, 0.6) lies above the line y = x and (0.7, 0.2) below it, so both triangles of the
        // cell are tested.
        assertEquals(Color.orange.getRGB(), image.getRGB(x.getD(0.3f), y.getD(0.6f)));
        assertEquals(Color.orange.getRGB(), image.getRGB(x.getD(0.7f), y.getD(0.2f)));
    }
}
