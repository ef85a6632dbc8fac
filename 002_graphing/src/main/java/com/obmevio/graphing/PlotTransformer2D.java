package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Transform world coordinates to plot coordinates, where plot coordinate
 * system is related to userspace of a printing device's Graphics2D, and world
 * coordinates are in user coordinates.
 */
public class PlotTransformer2D
{
	/**
	 * The component's size, times pixelsPerPoint, sets the plot extent in setGraphics2D.
	 */
	Component c; 
	double xumin, xumax, yumin, yumax;
	/**
	 * These stay 0 until setGraphics2D runs. Every plot/user conversion divides by xpmax - xpmin
	 * or ypmax - ypmin, so call setGraphics2D first.
	 */
	float xpmin, xpmax, ypmin, ypmax;
	float pixelsPerPoint;
	
	/**
	 * Create a transformer.
	 * 
	 * @param c the component representing the device, whose size sets the plot extent
	 * @param xumin user X value at left edge of plot
	 * @param xumax user X value at right edge of plot
	 * @param yumin user Y value at bottom edge of plot
	 * @param yumax user Y value at top edge of plot
	 * @param pixelsPerPoint for current printer
	 */
	public PlotTransformer2D(Component c, double xumin, double xumax, double yumin, double yumax, float pixelsPerPoint)
	{
		this.c = c;
		this.pixelsPerPoint = pixelsPerPoint;
		this.xumin = xumin;
		this.xumax = xumax;
		this.yumin = yumin;
		this.yumax = yumax;	
 	}
	
	/**
	 * This is linear interpolation that maps xumin to xpmin and xumax to xpmax. For example, with
	 * user 0..10, plot 0..500 and xuser 2, the result is (500*2 - 0*(2-10))/10 = 100. If p is
	 * given it is filled and returned; otherwise a new point is allocated. zuser is the vertical
	 * user value.
	 */
	public Point2D.Float getPlotCoordinates(double xuser, double zuser, Point2D.Float p) {
		if (p != null) {
			p.setLocation(
				(xpmax * (xuser - xumin) - xpmin * (xuser - xumax)) / (xumax - xumin),
				(ypmax * (zuser - yumin) - ypmin * (zuser - yumax)) / (yumax - yumin));
			return p;
		} else { 
			return new Point2D.Float(
				(float) ((xpmax * (xuser - xumin) - xpmin * (xuser - xumax)) / (xumax - xumin)),
				(float) ((ypmax * (zuser - yumin) - ypmin * (zuser - yumax)) / (yumax - yumin)));
		}
	}
	
	
	/**
	 * This is the inverse of getPlotCoordinates: plot xpmin..xpmax maps back to xumin..xumax, with
	 * the same reuse of p.
	 */
	public Point2D.Double getUserCoordinates(double xplot, double yplot, Point2D.Double p) {
		if (p != null) {
			p.setLocation(
				(xumax * (xplot - xpmin) - xumin * (xplot - xpmax)) / (xpmax - xpmin),
				(yumax * (yplot - ypmin) - yumin * (yplot - ypmax)) / (ypmax - ypmin));
			return p;
		} else {
			return new Point2D.Double(
				(xumax * (xplot - xpmin) - xumin * (xplot - xpmax)) / (xpmax - xpmin),
				(yumax * (yplot - ypmin) - yumin * (yplot - ypmax)) / (ypmax - ypmin));
		}
	}
	
	

	public float getPlotX(double xuser) {
		return (float) ((xpmax * (xuser - xumin) - xpmin * (xuser - xumax)) / (xumax - xumin));
	}
		
	public float getPlotY(double yuser) {
		return (float) ((ypmax * (yuser - yumin) - ypmin * (yuser - yumax)) / (yumax - yumin));
	}
	
	/**
	 * Int arguments select this overload rather than getPlotX(double). The interpolation maps the
	 * plot range onto itself, so the result is xpixel * pixelsPerPoint. For example, 10 pixels at
	 * 2.5 gives 25.
	 */
	public float getPlotX(int xpixel) {
		float x = xpixel * pixelsPerPoint;
		return ((xpmax * (x - xpmin) - xpmin * (x - xpmax)) / (xpmax - xpmin));
	}
	
	public float getPlotY(int ypixel) {
		float y = ypixel * pixelsPerPoint;
		return ((ypmax * (y - ypmin) - ypmin * (y - ypmax)) / (ypmax - ypmin));
	}
	
	/**
	 * Converts pixel to plot units, then plot units to user units.
	 */
	public double getUserX(int xpixel) {
		double x = getPlotX(xpixel);
		return (xumax * (x - xpmin) - xumin * (x - xpmax)) / (xpmax - xpmin);
	}
	
	public double getUserY(int ypixel) {
		double y = getPlotY(ypixel);
		return (yumax * (y - ypmin) - yumin * (y - ypmax)) / (ypmax - ypmin);
	}
	
	
	@Override
	public String toString() {
		JSStringBuffer sb = new JSStringBuffer();
		sb.appendln("xumin=" + xumin + ", xumax=" + xumax + ", yumin=" + yumin + ", yumax=" + yumax);
		sb.appendln("xpmin=" + xpmin+  ", xpmax=" + xpmax + ", ypmin=" + ypmin + ", ypmax=" + ypmax);
		sb.appendln("pixelsPerPoint=" + pixelsPerPoint);
		return sb.toString();
	}
	
	
	/**
	 * Set up the Graphics2D parameters so that we will get the correct results for
	 * the supplied drawing widths after the scaling() and translation() calls.
	 * 
	 * @param g2 the graphics context to scale and translate
	 */
	public void setGraphics2D(Graphics2D g2) {
		// For example, a component 400 wide with pixelsPerPoint 2 gives xpmax 800. The scale below
		// is then 400/800 = 0.5, so drawing in plot units fills the component.
		Dimension d = c.getSize();
		double pw = (float) d.getWidth() * pixelsPerPoint;
		double ph = (float) d.getHeight() * pixelsPerPoint;
		// Assume left and bottom edges are zero:
		xpmin = 0;
		xpmax = (float) pw;
		ypmin = 0;
		ypmax = (float) ph;
		
		g2.scale(c.getWidth() / (xpmax - xpmin), c.getHeight() / (ypmax - ypmin));
		// This comes after scale, so the offset is in plot units; with xpmin and ypmin at 0 it
		// moves nothing.
		g2.translate(-xpmin, -ypmin);
	}
	
}
