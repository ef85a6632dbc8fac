/*
 * Draws a circle of fixed diameter centred on a point, filled with one colour and outlined in
 * another. The centre is mapped through the two axes into plot coordinates, while the diameter is
 * used directly in plot units, so the circle's size does not change with the axis ranges.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.util.Map;
import java.util.Set;

/**
 * A circle feature.
 * 
 */

public class PointFeatureCircle extends PointFeature
{
	String name = "PointFeatureStar";

	private Color lineColour;
	private Stroke lineStroke;
	private Color fillColour;
	private int nSides;
	private float diameter;
	
	/**
	 * Codes for the dotScaling field; the constructor always selects the plot-coordinate one.
	 */
	public final static int DOT_SCALING_PLOT_COORDINATES = 201;
	public final static int DOT_SCALING_USER_COORDINATES = 202;
	private int dotScaling;
	
	/**
	 * Create a circle.
	 */
	public PointFeatureCircle(float diameter, Color lineColor, Stroke lineStroke, Color fillColour) {
		dotScaling = DOT_SCALING_PLOT_COORDINATES;
		this.lineColour = Color.BLACK;
		this.lineStroke = null;
		this.fillColour = null;
		this.diameter = diameter;
		this.lineColour = lineColor;
		this.lineStroke = lineStroke;
		this.fillColour = fillColour;

	}
	
	
	@Override
	public void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis) {
		boolean debug = false;
		if (debug) System.out.println(getClass().getName() + ".draw(...): x=" + x + ",  y=" + y);
		if (debug) {
			RenderingHints hints = g.getRenderingHints();
			System.out.println("   ... " + hints);
			Set<Map.Entry<Object,Object>> keys = hints.entrySet();
			for (Map.Entry<Object, Object> key : keys) {
				System.out.println("      ... key=" + key.getKey() + ",  value=" + key.getValue());
			}
		}
		// Font, colour and transform are saved before anything is changed so they can be put back
		// at the end; the stroke set below is left in place, and Point.draw restores it after all
		// features.
		Font fontBU = g.getFont();
		Color colorBackup = g.getColor();
		AffineTransform atBackup = g.getTransform();
		// nothing to draw without any colour
		if (lineColour == null && fillColour == null) {
			return;
		}
		
		if (horizontalAxis != null && verticalAxis != null) {
			if (lineStroke != null) {
				g.setStroke(lineStroke);
			}
			g.setColor(lineColour);
			// The diameter is halved to move from centre to corner: with a plot X of 100 and
			// diameter 6, xo is 97 and the ellipse spans 97 to 103.
			float xo = horizontalAxis.getPlotX(x)      -   diameter/2;
			float yo = verticalAxis.getPlotY(y)      -   diameter/2;
			Ellipse2D.Float e = new Ellipse2D.Float(xo, yo, diameter, diameter);
			// The fill comes first so the outline drawn afterwards sits on top of it; with no fill
			// colour only the outline is drawn.
			g.setColor(fillColour);
			if (fillColour != null) {
				g.fill(e);
			} 
			g.setColor(lineColour);
			g.draw(e);		
			
			g.setFont(fontBU);
			g.setColor(colorBackup);
			g.setTransform(atBackup);
		} else {
			// Both axes are needed to place the centre, so a missing one stops drawing with an
			// unchecked exception.
			throw new RuntimeException("Horizontal and/or vertical axis not set in " + name);
		}

	}
	
	
}
