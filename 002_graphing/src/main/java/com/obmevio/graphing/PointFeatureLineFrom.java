/*
 * Joins a point to the one drawn before it with a straight line, mapping both ends through the two
 * axes into plot coordinates.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;

/**
 * A line to a point, from the previous point.
 * 
 */

public class PointFeatureLineFrom extends PointFeature
{
	String name = "PointFeatureLineFrom";
	Point p;
	Color lineColour;
	Stroke lineStroke;
	
	
	/**
	 * Create a line feature.
	 */
	public PointFeatureLineFrom(Color lineColor, Stroke lineStroke) {
		lineColour = Color.BLACK;
		this.lineStroke = null;
		this.lineColour = lineColor;
		this.lineStroke = lineStroke;
	}
	
	
	@Override
	public void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis) {
		// With no previous point there is nothing to join, so nothing is drawn.
		if (previousPoint == null) {
			return;
		}
		Path2D.Float path = new Path2D.Float();
		g.setColor(lineColour);
		g.setStroke(lineStroke);
		
		// The previous point's own x and y fields give the start, and the x, y passed in give the
		// end; colour and stroke are left changed for Point.draw to restore.
		path.moveTo(horizontalAxis.getPlotX(previousPoint.x), verticalAxis.getPlotY(previousPoint.y));
		path.lineTo(horizontalAxis.getPlotX(x), verticalAxis.getPlotY(y));
		g.draw(path);
	}
	
	
}
