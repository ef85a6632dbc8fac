/*
 * Axis with evenly spaced float values from vStart to vEnd, drawn as a line with small and big
 * ticks and labels on the big ones. Rotation 1 runs right, 2 down, 4 left and 5 up from the
 * position its owner sets. Both getD and draw switch on the rotation, so any other value draws
 * nothing and maps every value to 0.
 */
package com.obmevio.graphing.old;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DecimalFormat;

/**
 * Controls the appearance and annotation of a floating point axis possessing equal increments.
 */
public class LinFloatAxis extends Axis
{

	// Parameters that must be set by constrtuctor:
	private float vStart; // start value
	private float vEnd; // end value

public LinFloatAxis(float vStart, float vEnd, int rot)
{
	this.vStart=vStart;
	this.vEnd=vEnd;
	this.bigTickZero=0; // they will be made on 0
	this.smallTicksPerBig=10;
	this.bigTickLen=4;
	this.smallTickLen=2;
	this.rotation=rot;
	this.type=type;
	textFont=new Font("SansSerif", Font.PLAIN, 9);
	bigTickInc=1;
	// "#.0" keeps one decimal and drops a zero integer part, so 1 prints as 1.0 and 0.5 as .5.
	f = new DecimalFormat("#.0");

}

public void setBigTickInc(float bigTickInc)
{
	this.bigTickInc=bigTickInc;
}

public void setSmallTicksPerBig(int smallTicksPerBig)
{
	this.smallTicksPerBig=smallTicksPerBig;
}

public float getVStart()
{
	return vStart;
}

public float getVEnd()
{
	return vEnd;
}

/**
 * Convert a distance along the axis to a Value.
 */
public float getValue(int dist)
{
	dist=getDistanceFromStart(dist);
	// Linear interpolation by distance from the start: vStart 4.4, vEnd 0.4, len 100 and distance
	// 25 give (0.4*25+4.4*75)/100 = 3.4.
	return (float)(vEnd*dist + vStart*(len-dist))/len;
}

/**
 * Convert a Value to a distance measure.
 */
public int getD(float v)
{
	switch(rotation){
	 	case 1:
			// The value's fraction of the range is scaled onto len and stepped from the origin in
			// the rotation's direction: rotation 2 with vStart 4.4, vEnd 0.4, len 300 and v 2.4
			// gives yo+150.
			return xo+(int)(len*(v-vStart)/(vEnd-vStart));
	 	case 2:
			return yo+(int)(len*(v-vStart)/(vEnd-vStart));
	 	case 4:
			return xo-(int)(len*(v-vStart)/(vEnd-vStart));
	 	case 5:
			return yo-(int)(len*(v-vStart)/(vEnd-vStart));
		default:
			return 0;

	}
}

/**
 *  Draw axis on a graphics
 */
public void draw(Graphics g)
{
	g.setFont(textFont);
	FontMetrics m=g.getFontMetrics();
	g.setColor(axisColour);

	switch(rotation){
	 	case 1:
			g.drawLine(xo,yo,xo+len, yo);
			break;
	 	case 2:
			g.drawLine(xo,yo, xo, yo+len);
			break;
	 	case 4:
			g.drawLine(xo,yo, xo-len, yo);
			break;
	 	case 5:
			g.drawLine(xo,yo, xo, yo-len);
			break;
	}

	float vMin,vMax;
	int sign;

	// find which is to be start point.
	if(vEnd>vStart){
		vMin=vStart;
		vMax=vEnd;
		sign=1;
	}else{
		vMin=vEnd;
		vMax=vStart;
		sign=-1;
	}

	// This finds the first big tick strictly above vMin on the grid bigTickZero plus multiples of
	// bigTickInc. Then vs steps back k small ticks to the first small tick at or above vMin, and j
	// is set to reach smallTicksPerBig exactly at that big tick. With vMin 0.5, increment 1 and 4
	// per big, vs goes to 1 and k is 2, so vs becomes 0.5 and j is 2, and the big tick falls at
	// 1.0.
	float vs=bigTickZero+(((int)Math.floor((vMin-bigTickZero)/bigTickInc))+1)*bigTickInc;
	float tickinc=bigTickInc/smallTicksPerBig;

	int k=(int)((vs-vMin)/tickinc);
	vs-=k*tickinc;
	int j=smallTicksPerBig-k;

	// Ticks are drawn only below vMax, so a tick exactly at the far end is left out.
	while(vs<vMax){
		int d=getD(vs);
		int ticklen;
		if(j>=smallTicksPerBig){
			ticklen=bigTickLen;
			j=0;
			String sval=f.format(vs);
			switch(rotation){
				case 1:
					g.drawString(sval,d-m.stringWidth(sval)/2, yo+bigTickLen+1+m.getAscent());
					break;
				case 2:
					g.drawString(sval,xo-ticklen-1-m.stringWidth(sval), d+m.getAscent()/2);
					break;
				case 4:
					g.drawString(sval,d-m.stringWidth(sval)/2, yo-bigTickLen-1);
					break;
				case 5:
					g.drawString(sval,xo+ticklen+1, d+m.getAscent()/2);
					break;
			}

		}else
			ticklen=smallTickLen;
		switch(rotation){
			case 1:
				g.drawLine(d,yo, d, yo+ticklen);
				break;
			case 2:
				g.drawLine(xo,d, xo-ticklen,d);
				break;
			case 4:
				g.drawLine(d,yo, d, yo-ticklen);
				break;
			case 5:
				g.drawLine(xo,d, xo+ticklen,d);
				break;
		}
		j++;
		vs+=tickinc;
	}
}

}
