package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;

/**
 * An errorbar feature: draw a line and optionally an end tick, in one of four directions
 * from the x,y coords of the point. The subclasses do the drawing.
 */

public class PointFeatureErrorBar extends PointFeature
{
	String name = "PointFeatureErrorBarMinusX";
	double value;
	Point p;
	Color lineColour;
	Stroke lineStroke;
	Stroke endStroke;
	Color endColour;
	
	float lineLength;
	/**
	 * The cap's full length in plot units, centred on the bar's end.
	 */
	float endLength;
	
	/**
	 * Create an error bar.
	 */
	public PointFeatureErrorBar(double value, float endLength, Color lineColor, Stroke lineStroke, Color endColour, Stroke endStroke) {
		// These defaults are overwritten by the constructor arguments below.
		lineColour = Color.BLACK;
		this.lineStroke = null;
		this.endStroke = null;
		this.endColour = null;
		this.lineColour = lineColor;
		this.lineStroke = lineStroke;
		this.endColour = endColour;
		this.value = value;
		this.endLength = endLength;
		this.endStroke = endStroke;
	}
	
	
	@Override
	//These features cannot draw themselves
	public void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis) {
		// Only the direction subclasses draw; this just reports to stderr.
		System.err.println(getClass().getName() + ".draw()  Shouldn't be here!");
	}

	
	
	/**
	 * This is private, so each subclass declares its own drawline.
	 */
	private void drawline(Graphics2D g, float xps, float yps, float xpe, float ype, Color c, Stroke s) {
		Path2D.Float path = new Path2D.Float();
		g.setColor(c);
		g.setStroke(s);
		path.moveTo(xps, yps);
		path.lineTo(xpe, ype);
		g.draw(path);
	}


}
