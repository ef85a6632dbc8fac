/*
 * Base for the drawable parts of a point; subclasses draw at coordinates given to draw.
 */
package com.obmevio.graphing;

import java.awt.Graphics2D;

public abstract class PointFeature
{
	double x, y;
	
	PointFeature() {
	}	

	PointFeature(double x, double y) {
		this.x = x;
		this.y = y;
	}	
	
	public abstract void draw(Graphics2D g, double x, double y, Point previousPoint, Axis horizontalAxis, Axis verticalAxis);
		
	
}
