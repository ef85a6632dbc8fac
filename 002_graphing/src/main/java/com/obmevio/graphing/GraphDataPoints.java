/*
 * Keeps an ordered list of points, each of which draws itself against the two axes and is passed
 * the point drawn before it. When the line is closed, the first point is given the last point in
 * place of null. The list is created only by addPoint, so until a point is added draw does nothing
 * and the range getters return their sentinel values.
 */
package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * Graph data made of a list of points.
 */
public class GraphDataPoints extends GraphData
	implements java.io.Serializable
{
	private ArrayList<Point>pts;
    private boolean lineClosed;

/**
 * Create an object
 */
    public GraphDataPoints(String name, AxisLinDouble hAxis, AxisLinDouble vAxis)
	{
		super();
		this.name = name;
		this.horizontalAxis = hAxis;
		this.verticalAxis = vAxis;
        }

    public void setLineClosed(boolean lineClosed)
    {
        this.lineClosed = lineClosed;
    }

/**
 * This method passes instructions to another objects, or objects to draw
 * themselves on the Graphics2D context.
 * @param g The Graphics2D context object.  Must not be null!
 */
    @Override
	public void draw(LayerGraph layerGraph, Graphics2D g)
	{
		boolean debug = false;

		if(debug) System.out.println(this.getClass().getName()+".draw(...): name="+name+
				", drawingEnabled="+drawingEnabled+", p.length="+(pts==null?"null":pts.size()));

		if(drawingEnabled && pts != null)
                {
                    // The list is non-null only after addPoint, so it holds at least one point and
                    // get(size-1) cannot fail here. With a single point, that point is passed
                    // itself.
                    Point previousPoint = lineClosed ? pts.get(pts.size() - 1) : null;

                    for(Point p: pts)
                    {
                        p.draw(g, horizontalAxis, verticalAxis, previousPoint);
                        previousPoint = p;
                    }
		}
	}

	// Used to show or hide this data.
	public void setDraw(boolean draw)
	{
		drawingEnabled = draw;
	}

	public double getMinX()
	{
		// With no points the loop never runs and MAX_VALUE comes back, so an empty object reports
		// an x range of MAX_VALUE to -MAX_VALUE, with the minimum above the maximum. The other
		// three getters behave the same way.
		double xmin = Double.MAX_VALUE;
		for(int i=0; pts != null && i < pts.size(); i++)
			xmin = Math.min(xmin, pts.get(i).x);
		return xmin;
	}

	public double getMaxX()
	{
		double xmax = -Double.MAX_VALUE;
		for(int i=0; pts != null && i < pts.size(); i++)
			xmax = Math.max(xmax, pts.get(i).x);
		return xmax;
	}

	public double getMinY()
	{
		double ymin = Double.MAX_VALUE;
		for(int i=0; pts != null && i < pts.size(); i++)
			ymin = Math.min(ymin, pts.get(i).y);
		return ymin;
	}

	public double getMaxY()
	{
		double ymax = -Double.MAX_VALUE;
		for(int i=0; pts != null && i < pts.size(); i++)
			ymax = Math.max(ymax, pts.get(i).y);
		return ymax;
	}


	public String getDescription()
	{
		JSStringBuffer sb = new JSStringBuffer();
		if(pts == null)
			sb.append("GraphDataPoints object '"+name+"' with null data.");
		else
		{
			sb.append("GraphDataPoints object '"+name+"' with "+pts.size()+" points.");
			sb.appendln("   x range: "+getMinX()+" to "+getMaxX()+",  y-range: "+getMinY()+" to "+getMaxY() );
			sb.appendln("   horizontalAxis="+horizontalAxis+",  verticalAxis="+verticalAxis );
		}
		return sb.toString();
	}

    public void addPoint(Point p)
    {
        // The list is created lazily on the first add, so a null list means no point has been
        // added yet.
        if(pts==null)
            pts = new ArrayList<>();
        pts.add(p);
    }
}
