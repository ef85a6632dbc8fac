package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;

/**
* A point on a 2D plot.
* <p>
* We store a collection of features that together draw the point, for example just a small
* circle, or a circle and an error-bar.
*/
public class Point
{
	double x;
	double y;
	/**
	 * Defaults to 1.0 when the two-argument constructor is used.
	 */
	double val;
	static final double defaultDotDiameter = 2;
	/**
	 * This stays null until the first addFeature; null means draw the default dot.
	 */
	ArrayList<PointFeature> features;
	
	
	public Point(double x, double y) {
		this(x, y, 1.0);
	}
	
	public Point(double x, double y, double val) {
		this.x = x;
		this.y = y;
		this.val = val;
	}
	
	public void addFeature(PointFeature feature) {
		if (features == null) {
			features = new ArrayList<PointFeature>();
		}
		features.add(feature);
	} 
	
	
	/**
	 * Draw the point: iterate through all its features and
	 * get them drawn. Without features a small black dot is drawn.
	 * 
	 * @param g Graphics2D
	 * @param horizontalAxis
	 * @param verticalAxis
	 * @param previousPoint passed on to the features
	 */
	public void draw(Graphics2D g, Axis horizontalAxis, Axis verticalAxis, Point previousPoint) {
		boolean debug = false;
		if (debug) System.out.println(getClass().getName() + ".draw");
		// Features change colour and stroke freely. These are saved here and restored after all
		// features have drawn.
		Color bg = g.getBackground();
		Color fg = g.getColor();
		Stroke s = g.getStroke();
		if (features == null) {
			g.setColor(Color.BLACK);
			// The dot is centred on x, y mapped through the axes, as the features map theirs.
			g.fill(new Ellipse2D.Double(horizontalAxis.getPlotX(x) - defaultDotDiameter/2, verticalAxis.getPlotY(y) - defaultDotDiameter/2, defaultDotDiameter, defaultDotDiameter));		
		} else {
			for (PointFeature feature : features) {
				// Features draw in insertion order, so later ones paint over earlier ones.
				feature.draw(g, x, y, previousPoint, horizontalAxis, verticalAxis);
			}
		}
		g.setBackground(bg);
		g.setColor(fg);
		g.setStroke(s);
	}
	
}
