package com.obmevio.graphing.old;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A line over graphs to pick out a specific line.
 *
 */
public class LinePick{
	private String name="LinePick";
	private Color lineColour=Color.black;
	private int onLen=8;
	private int offLen=4;
	/**
	 * Only vy2 is set here, but the constructor sets all four to NaN anyway.
	 */
	private float vx1,vy1,vx2,vy2=Float.NaN;

	/**
	 * Constructor, sets NaN as values.
	 */
	public LinePick()
	{
		vx1=vy1=vx2=vy2=Float.NaN;
	}

	/**
	 * Sets the pick values in terms of axis values.
	 */
	public void setValues(float vx1, float vy1, float vx2, float vy2)
	{
		this.vx1=vx1;
		this.vy1=vy1;
		this.vx2=vx2;
		this.vy2=vy2;
	}

	public float getVX1()
	{
		return vx1;
	}

	public float getVX2()
	{
		return vx2;
	}

	public float getVY1()
	{
		return vy1;
	}

	public float getVY2()
	{
		return vy2;
	}

	/**
	 * Set visual parameters.
	 */
	public void setAppearance(Color lineColour, int onLen, int offLen)
	{
		this.lineColour=lineColour;
		this.onLen=onLen;
		this.offLen=offLen;
	}

	/**
	 * Draw the pick on an graphics.
	 */
	public void draw(Graphics g, GraphBox gb)
	{
		Axis xAxis=gb.getHAxis();
		Axis yAxis=gb.getVAxis();
		// If any value is NaN, as after construction, nothing is drawn. Both axes on gb must be
		// set.
		if(Float.isNaN(vx1) || Float.isNaN(vy1) || Float.isNaN(vx2) || Float.isNaN(vy2))
			return;
		// Stored values are axis units, mapped again on every draw, so the line follows axis moves
		// and resizes.
		int x1=xAxis.getD(vx1);
		int y1=yAxis.getD(vy1);
		int x2=xAxis.getD(vx2);
		int y2=yAxis.getD(vy2);
		drawPoints(x1,y1, x2, y2, g);
	}

	/**
	 * Draw a line on a graphics between 2 points
	 */
	private void drawPoints(int x1, int y1, int x2, int y2, Graphics g)
	{
		g.setColor(lineColour);
		double dx=x2-x1, dy=y2-y1;
		double len=Math.sqrt(dx*dx+dy*dy);
		if(onLen<=0 || offLen<=0 || len==0)
		{
			g.drawLine(x1,y1,x2,y2);
			return;
		}
		for(double d=0; d<len; d+=onLen+offLen)
		{
			double e=Math.min(d+onLen, len);
			g.drawLine(x1+(int)Math.round(dx*d/len), y1+(int)Math.round(dy*d/len),
				x1+(int)Math.round(dx*e/len), y1+(int)Math.round(dy*e/len));
		}
	}
}
