/*
 * Base for shapes drawn into a pixel rectangle of a LayerSeries.
 */
package com.obmevio.graphing;

import java.awt.Graphics2D;

public abstract class Series {
    private String name;
    
    public abstract void draw(int xo, int yo, int width, int height, LayerSeries layerSeries, Graphics2D g);
}
