package com.obmevio.graphing.old;

import com.obmevio.graphing.PlotTransformer2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;

/**
 * An abstract class used for the rendering of 2D axes.<br>
 * The axis starts at global coordinates ua,ub. The geometry of the axis is determined
 * by the rotation parameter v which is degrees anticlockwise rotation of the
 * positive u axis.
 */
public abstract class LinearAxis2D implements Cloneable
{
// Style attributes that can be overridden using set methods.
// Do not change these values directly unless making a new class extended from this.
// They may be null (along with the labelFont) -> use defaults and users are encouraged
// to reset them explicity using the set methods.
	protected String label;
	protected Color   axisColor  =null;
	protected Color   bigTickColor   =null;
	protected Color   smallTickColor =null;
	protected Color   annotationColor =null;
	protected Color   labelColor =null;

	protected Font    annotationFont=null;
	protected Font    labelFont=null;

	protected double bigTickZero=0;
	/**
	 * Must be non-zero. It divides the range when locating ticks.
	 */
	protected double bigTickInc=10;
	// These are calculated internally to hold state from methods for
	// firstBigTickValue(), firstSmallTickValue(), hasAnotherBigTickValue(),
	//  has AnotherSmallTickValue(), nextBigTickValue()
	// and nextSmallTickValue().
	// Private so cannot be altered.
	private double firstBigTick;
	private double firstSmallTick;
	private double bigTickValue=Double.NaN;
	private double smallTickValue=Double.NaN;
	private double smallTickInc;

	// Small and big tick lengths expressed as multiples of the characterHeight.
	protected float smallTicksPerBig;
	protected float bigTickLen  =  4f;
	protected float smallTickLen = 2f;
	protected float annotShift = 0.25f;
	protected float labelShift = 0.25f;

	// Stroke used for drawing lines and posible dash patterns.
	protected Stroke axisStroke;
	protected Stroke bigTickStroke;
	protected Stroke smallTickStroke;

	// Parameters clearly stated in terms of u,v coordinates but really they are
	// global coordinate values to be transformed by pt as required at draw time.
	protected double ua;      // first end of axis in global coordinates
	protected double ub;      // second end of axis in global coordinates
	protected double v;       // Direction of ticks perp to a-b relative to label in lt system.
	// Temporaries used many times in iterative tick drawing.
	private double uta;     // lower end for big ticks
	private double utb;     // upper end for big ticks
	private double usa;     // lower end for small ticks
	private double usb;     // upper end for small ticks

	protected DecimalFormat f;

	// Graphics state saved before applying styles, so that it can be restored afterwards.
    private Color g2Color;
	private Stroke g2Stroke;
	private Font g2Font;
	private AffineTransform g2Transform;

// ===============================================
//  Constructor
// ===============================================

public LinearAxis2D(double ua, double ub, double v)
{
	this.ua=ua;
	this.ub=ub;
	this.v=v;
}

// ===============================================
//  Set methods for optional parms
// ===============================================

public void setAnnotationFormat(DecimalFormat fmt) { f=fmt;}

public void setAnnotationFont(Font font) { annotationFont=font;}

public void setLabelFont(Font font) { labelFont=font;}

public void setLabel(String label) { this.label=label;}

public void setBigTicks(double inc, double zero)
{
	bigTickInc=inc;
	bigTickZero=zero;
}

public void setAxisStroke(Stroke stroke)   { axisStroke=stroke;}
public void setbigTickStroke(Stroke stroke)    { bigTickStroke=stroke;}
public void setSmallTickStroke(Stroke stroke)  { smallTickStroke=stroke;}
public void setAxisColor(Color color)          { axisColor=color;}
public void setBigTickColor(Color color)           { bigTickColor=color;}
public void setSmallTickColor(Color color)         { smallTickColor=color;}
public void setLabelColor(Color color)         { labelColor=color;}
public void setAnnotationColor(Color color)     { annotationColor=color;}
public void setAnnotationShift(float shift)                 { annotShift=shift;}
public void setLabelShift(float shift)         { labelShift=shift;}
public void setSmallTicks(int sti){smallTicksPerBig=sti;}
public void setBigTickLength(float len){bigTickLen=len;}
public void setSmallTickLength(float len){smallTickLen=len;}

//  ===========================================================
//  Methods to find first tick, iterate through ticks, etc.
//  ===========================================================

public DecimalFormat getFormat(){ return f;}

/**
 * Call this before hasAnotherBigTickValue or nextBigTickValue. It sets the range bounds that they
 * test. Only one walk at a time, since the state is held per instance.
 */
public double firstBigTickValue()
{
	if(ua<ub) {uta=ua;utb=ub;}
	else {uta=ub;utb=ua;}
	// Smallest tick at or above the lower end, aligned to bigTickZero. With ua 23, ub -5, zero 0
	// and inc 10, it gives 0, then 10 and 20. Next comes 30, which is past 23, so the walk stops.
	bigTickValue=bigTickZero+
					bigTickInc*Math.ceil((uta-bigTickZero)/bigTickInc);
	return bigTickValue;
}
public boolean hasAnotherBigTickValue()
{
	// Inclusive: a tick exactly at the upper end is still reported. Before firstBigTickValue the
	// value is NaN, so this returns true.
	if(bigTickValue>utb) return false;
	return true;
}
public double nextBigTickValue()
{
	return (bigTickValue=bigTickValue+bigTickInc);
}

public double firstSmallTickValue()
{
	if(ua<ub) {usa=ua;usb=ub;}
	else {usa=ub;usb=ua;}
	// Small ticks include positions that coincide with big ticks. With inc 10 and 5 per big, they
	// fall at 0, 2, 4, ... 10.
	// With no small ticks per big set, the walk is empty.
	if(smallTicksPerBig==0) return (smallTickValue=Double.POSITIVE_INFINITY);
	smallTickInc=bigTickInc/smallTicksPerBig;
	// Aligned to bigTickZero like big ticks. With lower end -5 and step 2, ceil(-2.5) = -2 gives
	// -4.
	smallTickValue=bigTickZero+
					smallTickInc*Math.ceil((usa-bigTickZero)/smallTickInc);
	return smallTickValue;
}
public boolean hasAnotherSmallTickValue()
{
	if(smallTickValue>usb) return false;
	return true;
}
public double nextSmallTickValue()
{
	return (smallTickValue=smallTickValue+smallTickInc);
}


// ===================================================
//   Basic rendering methods.
// ===================================================

/**
 *   Draw this axis on graphics g and transformed by pt
 *
 * All lines must be drawn with same pt so that no rounding error
 * in transforms creates ticks that appear out of place.
 */
 public abstract void draw(Graphics2D g, PlotTransformer2D pt);

/**
 * Measure the label for this axis in the label font, leaving the
 * font of g unchanged.
 */
protected void drawLabel(Graphics2D g, PlotTransformer2D pt)
{
	// A null label draws nothing.
	if(label==null) return;
	Font ftemp=g.getFont();
	if(labelFont!=null) g.setFont(labelFont);
	FontMetrics m=g.getFontMetrics();
	double w=m.stringWidth(label);
	double h=m.getAscent();
	// Font restored so the caller sees g unchanged.
	g.setFont(ftemp);
}


// =========================================================
//   Graphics stack like functions to protect graphics
//   contexts.
// =========================================================

protected void saveGraphics(Graphics2D g)
{
	// A single slot, not a stack. A second save overwrites the first, so call it once at the start
	// of each draw.
	g2Color=g.getColor();
	g2Stroke=g.getStroke();
	g2Font=g.getFont();
	g2Transform=g.getTransform();
}

protected void restoreGraphics(Graphics2D g)
{
	g.setColor(g2Color);
	g.setStroke(g2Stroke);
	g.setFont(g2Font);
	g.setTransform(g2Transform);
}

protected void setAxisGraphics(Graphics2D g)
{
	// Reset to the saved state first, so the colour, stroke or font of the previous element never
	// carries over. Unset styles fall back to the caller's.
	restoreGraphics(g);
	if(axisColor!=null) g.setColor(axisColor);
	if(axisStroke!=null) g.setStroke(axisStroke);
}

protected void setBigTickGraphics(Graphics2D g)
{
	restoreGraphics(g);
	if(bigTickColor!=null) g.setColor(bigTickColor);
	if(bigTickStroke!=null) g.setStroke(bigTickStroke);
}

protected void setSmallTickGraphics(Graphics2D g)
{
	restoreGraphics(g);
	if(smallTickColor!=null) g.setColor(smallTickColor);
	if(smallTickStroke!=null) g.setStroke(smallTickStroke);
}

protected void setAnnotationGraphics(Graphics2D g)
{
	restoreGraphics(g);
	if(annotationColor!=null) g.setColor(annotationColor);
	if(annotationFont!=null) g.setFont(annotationFont);
}

protected void setLabelGraphics(Graphics2D g)
{
	restoreGraphics(g);
	if(labelColor!=null) g.setColor(labelColor);
	if(labelFont!=null) g.setFont(labelFont);
}

}
