/*
 * Draws a horizontal error bar running right from a point by the feature's value in user units,
 * with an optional vertical tick at the far end. The end position is computed in user units and
 * mapped by the horizontal axis, so the bar scales with that axis while the tick keeps a fixed
 * plot-unit length.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;

/**
 * An errorbar feature in the positive X direction, with an optional end tick.
 */

public class PointFeatureErrorBarPlusX extends PointFeatureErrorBar
{
	String name = "PointFeatureErrorBarMinusX";
	
	public PointFeatureErrorBarPlusX(double value, float endLength, Color lineColor, Stroke lineStroke, Color endColour, Stroke endStroke) {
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
			// For x 5 and value 2 the bar ends at the plot position of user X 7.
			float xpe = horizontalAxis.getPlotX(x + value);
			drawline(g, xpp, ypp, xpe, ypp, lineColour, lineStroke);
		
			if (debug) System.out.println("   ... drawing cap: endLength=" + endLength + ", endColor=" + endColour +  ",  endStroke==" + endStroke);

			// All three conditions must hold for a tick: positive endLength, an end colour and an
			// end stroke; endLength 4 gives a tick from ypp-2 to ypp+2.
			if (endLength > 0 && endColour != null && endStroke != null) {
				drawline(g, xpe, ypp - endLength/2, xpe, ypp + endLength/2, endColour, endStroke);
			}
			

			if (debug) System.out.println("   ... FINISHED draw(...)");
			
		} else {
			// A missing axis means no end can be mapped, so drawing stops with an unchecked
			// exception.
			throw new RuntimeException("Horizontal and/or vertical axis not set in " + name);
		}
	}

	
	
	/**
	 * Passing a null stroke keeps the context's current stroke rather than replacing it.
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
