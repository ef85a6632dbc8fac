/*
 * Frame that draws a plot rectangle inside the window insets and the four margins, and places any
 * axes that were set along its edges. It then draws each added points object inside a clip. The
 * top, bottom, left and right setters also overwrite the single horizontal and vertical axis that
 * grids and picks use to map values to pixels, so for each direction the last setter called wins.
 */
package com.obmevio.graphing.old;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A box that is used to display points and other graphics-type stuff.
 */
public class GraphBox extends Frame
{
//-------------------------------------------------------
//	Data
//-------------------------------------------------------

	protected int LBorder, RBorder, TBorder, BBorder;
	private Axis lAxis, rAxis, tAxis, bAxis;
	private Axis hAxis, vAxis;
	private float xmin, xmax, xtextinc;
	private float ymin, ymax, ytextinc;
	private Font xFont, Font;
	private int xminor, yminor;
	private Color graphColour;

	private Vector pointsSets=new Vector(5);

	public GraphBox()
	{
		LBorder=20;
		BBorder=20;
		TBorder=8;
		RBorder=8;
		graphColour=Color.orange;
	}
//-------------------------------------------------------
//	Methods
//-------------------------------------------------------
	public void setHAxis(Axis axis)
	{
		hAxis=axis;
	}

	public void setVAxis(Axis axis)
	{
		vAxis=axis;
	}
	public void setTAxis(Axis axis)
	{
		hAxis=axis;
		tAxis=axis;
	}
	public void setBAxis(Axis axis)
	{
		hAxis=axis;
		bAxis=axis;
	}
	public void setLAxis(Axis axis)
	{
		vAxis=axis;
		lAxis=axis;
	}
	public void setRAxis(Axis axis)
	{
		vAxis=axis;
		rAxis=axis;
	}

	public int getXo()
	{
		return getInsets().left+LBorder;
	}

	public int getYo()
	{
		return getInsets().top+TBorder;
	}

	public void addPointsSet(Object pts)
	{
		pointsSets.addElement(pts);
	}

	public void setMargins(int l, int r, int t, int b)
	{
		LBorder=l;
		RBorder=r;
		TBorder=t;
		BBorder=b;
	}

	public Axis getHAxis()
	{
		return hAxis;
	}

	public Axis getVAxis()
	{
		return vAxis;
	}

	public void paint(Graphics g)
	{
		g.setColor(graphColour);
		// The plot area is the frame size minus the insets and margins on both sides; a 600 wide
		// frame with zero insets and margins of 30 gives 540.
		Dimension d=new Dimension(
			getSize().width-LBorder-RBorder-getInsets().left-getInsets().right,
			getSize().height-TBorder-BBorder-getInsets().top-getInsets().bottom);
		int xo=getXo();
		int yo=getYo();

		g.drawRect(xo,yo,d.width,d.height);

		if(bAxis!=null) {
			bAxis.setPosition(xo, yo+d.height, d.width);
			bAxis.draw(g);
		}
		if(lAxis!=null) {
			lAxis.setPosition(xo, yo, d.height);
			lAxis.draw(g);
		}
		if(tAxis!=null) {
			// The top and right axes start at the right-hand corners, so they are meant to run
			// leftward and upward from there.
			tAxis.setPosition(xo+d.width, yo, d.width);
			tAxis.draw(g);
		}
		if(rAxis!=null) {
			rAxis.setPosition(xo+d.width, yo+d.height, d.height);
			rAxis.draw(g);
		}
		// The clip keeps points off the border lines and stays in force for the rest of this
		// paint, including anything a subclass draws after calling it.
		g.setClip(xo+1, yo+1, d.width-1, d.height-1);

		Enumeration e=pointsSets.elements();
		while(e.hasMoreElements()) {
			Object o=e.nextElement();
			// Grids need both current axes to be LinFloatAxis, or the cast throws; unknown objects
			// are only reported on standard output.
			if(o instanceof GPoints)
				((GPoints)o).draw(g, this);
			else if(o instanceof GGrid)
				((GGrid)o).draw(g, (LinFloatAxis)getHAxis(), (LinFloatAxis)getVAxis());
			else
				System.out.println("GraphBox: Unknown points object:"+o);
		}
	}
}
