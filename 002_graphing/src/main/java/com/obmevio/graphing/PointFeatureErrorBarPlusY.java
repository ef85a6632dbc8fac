/*
 * Draws a vertical error bar from a point towards higher user Y by the feature's value, then an
 * optional horizontal tick at its end. Only the bar's end point depends on the vertical axis
 * scale; the tick length is used as given, in plot units, centred on the bar.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;

/**
 * An errorbar feature in the positive Y direction, with an optional end tick.
 */

public class PointFeatureErrorBarPlusY extends PointFeatureErrorBar
{
	String name = "PointFeatureErrorBarMinusX";
	
	public PointFeatureErrorBarPlusY(double value, float endLength, Color lineColor, Stroke lineStroke, Color endColour, Stroke endStroke) {
		super(value, endLength, lineColor, lineStroke, endColour, endStroke);
	}
	

	@Override
	public void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis) {
		boolean debug = false;
		if (debug) System.out.println(getClass().getName() + ".draw(...): x=" + x + ",  y=" + y + ",  value=" + value+ ",  endLength=" + endLength);
		
		if (horizontalAxis != null && verticalAxis != null) {
			if (lineStroke != null) {
				g.setStroke(lineStroke);
			}
			g.setColor(lineColour);
			float xpp = horizontalAxis.getPlotX(x);
			float ypp = verticalAxis.getPlotY(y);
			
			// The end is found in user units before mapping: for y 10 and value 3 the bar reaches
			// the plot position of user Y 13.
			float ype = verticalAxis.getPlotY(y + value);
			drawline(g, xpp, ypp, xpp, ype, lineColour, lineStroke);
			
			if (debug) System.out.println("   ... drawing cap: endLength=" + endLength + ", endColor=" + endColour +  ",  endStroke==" + endStroke);
			// No tick is drawn unless endLength is positive and both an end colour and an end
			// stroke are set; length 6 spans xpp-3 to xpp+3.
			if (endLength > 0 && endColour != null && endStroke != null) {
				drawline(g, xpp - endLength/2, ype, xpp + endLength/2, ype, endColour, endStroke);
			}
			
			if (debug) System.out.println("   ... FINISHED draw(...)");
		} else {
			// Both axes must be set to place the bar, otherwise an unchecked exception is thrown.
			throw new RuntimeException("Horizontal and/or vertical axis not set in " + name);
		}
	}
	
	
	/**
	 * When the stroke is null the existing stroke is kept, so the bar is drawn with whatever
	 * stroke the context already had.
	 */
	void drawline(Graphics2D g, float xps, float yps, float xpe, float ype, Color c, Stroke s) {
		Path2D.Float path = new Path2D.Float();
		g.setColor(c);
		if (s != null) {
			g.setStroke(s);
		}
		path.moveTo(xps, yps);
		path.lineTo(xpe, ype);
		g.draw(path);
	}

}
