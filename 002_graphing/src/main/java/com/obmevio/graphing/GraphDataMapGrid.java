package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.Enumeration;

public class GraphDataMapGrid extends GraphData
	implements java.io.Serializable
{

	private Palette palette;							// maps data values to colours.
	private final Grid_Double grid;										// reference to the grid of data values
	private Dimension rectanglePixelSize;					// size of rectangle (in pixels) in which each data value is plotted.
	private Point2D.Double rectangleMapSize;						// size of rectangle (in map units) in which each data value is plotted.
	private int rInc, cInc; 								// only every nth row and column will be plotted. n=rInc, cInc
	private int rOffset,cOffset;							// only plots every nth row and column starting with this rc offset
	private double constantValue;                            // grid not needed if we want to plot a single map value everywhere
	private Color constantColour;
	Shape shape;

	public static final int POINT_PIXEL=101;
	public static final int POINT_FILL=102;
	public static final int POINT_PIXEL_RECTANGLE=103;
	public static final int POINT_MAP_RECTANGLE=104;
	public static final int POINT_PIXEL_SHAPE=105;
	public static final int POINT_MAP_SHAPE=106;

	private int pointMode=POINT_PIXEL;

	/**
	 * Constructor
	 * 
	 *  <p>
	 * Mode POINT_PIXEL : single pixel plotted at the computed plot point
	 * Mode POINT_FILL : The shape is always the parallelogram set be the corners of the points
	 *  to the left and above, to the right and above, to the right and below, to the left and below.
	 *  These should be set up so they don't have gaps between them.
	 * </p>
	 * 
	 * @param horizontalAxis
	 * @param verticalAxis
	 * @param grid
	 * @param palette
	 */
    public GraphDataMapGrid(AxisLinDouble horizontalAxis, AxisLinDouble verticalAxis, Grid_Double grid, Palette palette)
    {
    	this.horizontalAxis = horizontalAxis;
        this.verticalAxis = verticalAxis;
        this.grid = grid;
        this.palette = palette;
        // NaN marks "no constant value". While it stays NaN, getMinimumValue, getMaximumValue and
        // draw all read from the grid.
        this.constantValue = Double.NaN;
        rectanglePixelSize = new Dimension(10, 20);  //default size of rectangle in which each value is plotted.
        rectangleMapSize = new Point2D.Double(100000, 200000);  //default size of rectangle in which each value is plotted.
        cOffset = 0;
        rOffset = 0;
        cInc = 1;
        rInc = 1;
    }


    /**
     * Constructor for a grid without axes or palette
     * @param grid
     */
    public GraphDataMapGrid(Grid_Double grid)
    {
    	this(null, null, grid, null);
    }

    /**
     * Constructor for uniform value
     */
    public GraphDataMapGrid(double value, String name)
    {
    	// The grid stays null here. draw then fills the whole layer extents with the palette's colour
    	// for value, and the minimum and maximum both return value.
    	this.constantValue = value;
    	this.name = name;
        grid = null;
    }

	public void setPointMode(int pmode){pointMode = pmode;}
	public int getPointMode(){return pointMode;}

	public void setMapRectangleSize(double width, double height)
    {
    	rectangleMapSize = new Point2D.Double(width, height);
    }

	public Point2D.Double getMapRectangleSize(){return rectangleMapSize;}

    public void setPlotRectangleSize(int width, int height)
    {
    	rectanglePixelSize = new Dimension(width, height);
    }

	public Dimension getPlotRectangleSize(){return rectanglePixelSize;}

    public void setHorizontalAxis(AxisLinDouble horizontalAxis){this.horizontalAxis = horizontalAxis;}

    public void setVerticalAxis(AxisLinDouble verticalAxis){this.verticalAxis = verticalAxis;}

    public void setPalette(Palette palette){this.palette = palette;}

	public void setRInc(int rInc){this.rInc = rInc;}

	public void setCInc(int cInc){this.cInc = cInc;}

	/**
	 * Return the minimum value of the grid, or the constant value if one is set.
	 */
	public double getMinimumValue()
	{
		if(!Double.isNaN(constantValue))
			return constantValue;
		// otherwise, the data comes from the grid
		return grid.getMinimumValue();
	}

	/**
	 * Return the maximum value of the grid, or the constant value if one is set.
	 */
	public double getMaximumValue()
	{
		if(!Double.isNaN(constantValue))
			return constantValue;
		// otherwise, the data comes from the grid
		return grid.getMaximumValue();
	}

/**
 * draw() Normal method for Drawable Objects to draw data to the graphics context
 * @param g
 */
    @Override
	public void draw(LayerGraph lg, Graphics2D g)
    {
    	if(!drawingEnabled) return;
        // With no grid and a NaN constant, nothing is drawn.
        if(grid == null)
        {
        	// There is no grid so draw a uniform colour (if available)
        	if(Double.isNaN(constantValue))
        		return;
			// The colour is saved and restored so that drawing after this layer is not painted in
			// constantColour, the palette's colour for the constant value.
			Color cs = g.getColor();  // save current colour
			constantColour = palette.getColor(constantValue);
    		g.setColor(constantColour);
            Rectangle r = lg.getExtents();
            g.fill(r);
			g.setColor(cs); // restore current colour
            return;
        }

        // Otherwise the data comes from the grid
		double xDr=0, xDc=0,yDr=0, yDc=0;  // rectangle/parallelogram dimensions
		// The mode is checked before iteration, so an unknown mode throws before any cell is
		// painted.
		switch(pointMode)
		{
			case POINT_PIXEL: break;
			case POINT_FILL:
                // Each value is half of one grid step, scaled through the axis and multiplied by
                // the increment, so neighbouring plotted cells meet. For example, rInc 2 with a
                // row step of 8 pixels gives xDr 8.
                xDr = 0.5*(double)rInc*horizontalAxis.getXPixels(grid.getxDr());
                xDc = 0.5*(double)cInc*horizontalAxis.getXPixels(grid.getxDc());
                yDr = 0.5*(double)rInc*verticalAxis.getYPixels(grid.getyDr());
				yDc = 0.5*(double)cInc*verticalAxis.getYPixels(grid.getyDc());
				break;
			case POINT_PIXEL_RECTANGLE:
				xDc = rectanglePixelSize.width;
				yDc = rectanglePixelSize.height;
				// The full size goes in xDc and yDc, and half of it in xDr and yDr, so the
				// rectangle is centred on the point. The default 10 by 20 draws from (xp-5,
				// yp-10).
				xDr = xDc/2.d;  //shift rectangle left by half width
				yDr = yDc/2.d;  // shift rectangle up by half height
				break;
			case POINT_MAP_RECTANGLE:
				xDc = Math.abs(horizontalAxis.getXPixels(rectangleMapSize.x));
				yDc = Math.abs(verticalAxis.getYPixels(rectangleMapSize.y));
				xDr = xDc/2.d;  //shift rectangle left by half width
				yDr = yDc/2.d;  // shift rectangle up by half height
				break;
			case POINT_PIXEL_SHAPE: break;
			case POINT_MAP_SHAPE: break;
			default:
				throw new RuntimeException("Unrecognised value for pointMode="+pointMode);
		}

        Enumeration<Grid_Double.RCXYVset> e = grid.points(rInc, cInc, rOffset, cOffset);
        while(e.hasMoreElements())
        {
            Grid_Double.RCXYVset icxyvSet = e.nextElement();
            
            double v = icxyvSet.getValue();
            
        	// NaN cells are skipped and leave a gap. The palette must be non-null as soon as any
        	// value is not NaN.
        	if(!Double.isNaN(v))
        	{
        		Color c = palette.getColor(v);
				g.setColor(c);	

        		double xm = icxyvSet.getX();
        		double ym = icxyvSet.getY();
        		double xp = horizontalAxis.getPlotX(xm);  // need this for map rectangle left side and because parallelogram may need adjusting to fill all points
        		double yp = verticalAxis.getPlotY(ym);
				switch(pointMode)
				{
					// Math.rint rounds halves to even, so 2.5 becomes 2 and 3.5 becomes 4.
					case POINT_PIXEL: g.fillRect((int)Math.rint(xp),(int)Math.rint(yp),1,1); break;
					case POINT_PIXEL_RECTANGLE:
					case POINT_MAP_RECTANGLE: g.fillRect((int)Math.rint(xp-xDr),(int)Math.rint(yp-yDr),(int)Math.rint(xDc),(int)Math.rint(yDc)); break;
					case POINT_FILL:
						Path2D.Double p = new Path2D.Double();
						// The corners are the point plus or minus the row half-step, plus or minus
						// the column half-step, visited in order around the cell. The final lineTo
						// returns to the start to close the outline.
						p.moveTo(xp+xDr-xDc, yp+yDr-yDc);
						p.lineTo(xp+xDr+xDc, yp+yDr+yDc);
						p.lineTo(xp-xDr+xDc, yp-yDr+yDc);
						p.lineTo(xp-xDr-xDc, yp-yDr-yDc);
						p.lineTo(xp+xDr-xDc, yp+yDr-yDc);
						g.fill(p);
						break;
					case POINT_PIXEL_SHAPE: break;
					case POINT_MAP_SHAPE: break;
					default:
						throw new RuntimeException("Unrecognised value for pointMode="+pointMode);
				}
        	}
        }
    }

	public void handleGraphMessage(GraphMessage m)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
