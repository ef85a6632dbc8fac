/*
 * Holds a list of data points and draws each one as the same marker symbol. Each marker is placed
 * by mapping the point's x and y through the value range of the LayerSeries passed to draw. Points
 * are added with addPoint and removed all at once with clear, while setSymbolShape and
 * setSymbolSize choose the one shape and size used for all markers. draw saves the Graphics2D
 * colour and stroke at the start and restores them at the end, so callers get the context back
 * unchanged.
 */
package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Plots a series of points
 */
public class SeriesPoints extends Series {

	ArrayList<SeriesPoint> seriesPoints;
	public static final int SIZE_FROM_V   = 201;
	public static final int SIZE_FROM_Z   = 202;
	public static final int SIZE_FROM_DEFAULT= 203;
	public static final int COLOR_FROM_V  = 301;
	public static final int COLOR_FROM_Z  = 302;
	public static final int COLOR_FROM_DEFAULT= 303;
	/**
	 * Exclusive bounds for setSymbolShape: only codes strictly between these two, 401 to 407, are
	 * accepted.
	 */
	private static final int SHAPE_minvalue   = 400;
	public static final int SHAPE_CIRCLE  = 401;
	public static final int SHAPE_SQUARE  = 402;
	public static final int SHAPE_DIAMOND = 403;
	public static final int SHAPE_PLUS    = 404;
	public static final int SHAPE_MULT    = 405;
	public static final int SHAPE_UP_TRIANGLE  = 406;
	public static final int SHAPE_DOWN_TRIANGLE= 407;
	private static final int SHAPE_maxvalue   = 408;

	private int   shape= SHAPE_CIRCLE;
	private float defaultSymbolSize= 3f;
	private float outlineThickness = 1f;
	private boolean drawOutline = true;
	private boolean drawInterior= true;
	private Color outlineColor  = Color.black;
	private Color interiorColor = Color.blue;
	private float lineThickness = 1f;
	private Color lineColor= Color.black;

	public SeriesPoints () {
		seriesPoints= new ArrayList<>();
	}

	public void setSymbolSize (float size) {
		defaultSymbolSize= size;
	}

	public void setSymbolShape (int shape) {
		// An out-of-range code is ignored and the previous shape is kept, so the switch in draw
		// always finds a matching case.
		if (shape> SHAPE_minvalue && shape< SHAPE_maxvalue) this.shape= shape;
	}

	@Override
	public void draw (int xo,int yo,int width,int height,
										LayerSeries layerSeries,
										Graphics2D g) {
		Color    cc= g.getColor();
		Stroke   ss= g.getStroke();

		double leftValue  = layerSeries.getLeftValue();
		double rightValue = layerSeries.getRightValue();
		double topValue   = layerSeries.getTopValue();
		double bottomValue= layerSeries.getBottomValue();

		for (SeriesPoint p:seriesPoints) {
			// Linear map from value to pixel: with left 0, right 10, width 200, xo 50 and p.x 2.5
			// the result is 50+200*0.25 = 100. When top is above bottom in value, rows grow
			// downward: top 10, bottom 0, height 100, yo 0 and p.y 7.5 give y 25.
			float xp= (float) (xo+width *(p.x-leftValue)/(rightValue-leftValue));
			float yp= (float) (yo+height*(p.y-topValue )/(bottomValue-topValue));
			float size= defaultSymbolSize;
			Shape s   = null;
			float  size2 = size/2f;
			// Half the base width of the triangles: with size 4 the apex sits 2 above or below the
			// centre, the base sits 1 on the other side, and the base spans about 1.73 either way.
			float  size3 = size*0.4330127f;
			float  size4 = size/4f;
			switch (shape) {
				case SHAPE_CIRCLE:
					s= new   Ellipse2D.Float(xp-size2,yp-size2,size,size);
					break;
				case SHAPE_SQUARE:
					s= new   Rectangle2D.Float(xp-size2,yp-size2,size,size);
					break;
				case SHAPE_DIAMOND:
					Path2D ps= new Path2D.Float();
							 ps.moveTo (xp,      yp-size2);
							 ps.lineTo (xp+size2,yp);
							 ps.lineTo (xp,      yp+size2);
							 ps.lineTo (xp-size2,yp);
							 ps.lineTo (xp,      yp-size2);
					s= ps;
					break;
				case SHAPE_PLUS:
					Path2D pc= new Path2D.Float();
								 pc.moveTo (xp,yp-size2);  pc.lineTo (xp,      yp+size2);
								 pc.moveTo (xp-size2,yp);  pc.lineTo (xp+size2,yp);								 
					s= pc;
					break;
				case SHAPE_MULT:
					// The cross reuses size2 as the half-length of each diagonal arm in x and y;
					// size 3 gives about 2.12.
					size2= size/1.4142135f;
					Path2D pm= new Path2D.Float();
								 pm.moveTo (xp-size2,yp-size2);  pm.lineTo (xp+size2,yp+size2);
								 pm.moveTo (xp-size2,yp+size2);  pm.lineTo (xp+size2,yp-size2);								 
					s= pm;
					break;
				case SHAPE_UP_TRIANGLE:
					Path2D up= new Path2D.Float();
								 up.moveTo  (xp,      yp-size2);  
								 up.lineTo  (xp+size3,yp+size4);
								 up.lineTo  (xp-size3,yp+size4);  
								 up.lineTo  (xp,      yp-size2);  
					s= up;
					break;
				case SHAPE_DOWN_TRIANGLE:
					Path2D dn= new Path2D.Float();
								 dn.moveTo  (xp,      yp+size2);  
								 dn.lineTo  (xp+size3,yp-size4);
								 dn.lineTo  (xp-size3,yp-size4);  
								 dn.lineTo  (xp,      yp+size2);  
					s= dn;
					break;
			}
			if (drawInterior) { g.setColor(interiorColor);  g.fill(s); }
			if (drawOutline ) { g.setColor(outlineColor );  g.draw(s); }
		}
		g.setColor (cc);
		g.setStroke(ss);
	}

	public void addPoint (double x,double y) {
		addPoint (x,y,Double.NaN,Double.NaN);
	}

	private void addPoint (double x,double y,double z,double v) {
		if (seriesPoints==null) seriesPoints= new ArrayList<>();
		seriesPoints.add(new SeriesPoint(x,y,z,v));
	}

	public void clear () {
		seriesPoints.clear();
	}

}
