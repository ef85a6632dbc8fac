package com.obmevio.graphing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Enumeration;

/**
 * A layer for holding a 2D grid. The grid location is provided with
 * the x-axis, and y-axis objects, and the values with a Grid_double object. 
 * To define each grid point, points are like PointSets, and the user pointMode can be to define
 * ways in which the displayer handles the individual points.
 * @see Axis
 * @see Grid_Double
 */
public class LayerGrid extends Layer implements Serializable {

    private final Palette palette;
    private final Grid_Double grid;
    private Dimension rectanglePixelSize;
    private Point2D.Double rectangleMapSize;
    /**
     * Nothing in this class sets bleed to true, so draw always clips to the layer rectangle.
     */
    private boolean bleed = false;
    Axis horizontalAxis, verticalAxis;
    Shape shape;
    /**
     * Valid pointMode values. setPointMode does not check them; an unknown value only fails when
     * draw runs.
     */
    public final static int POINT_PIXEL = 101;
    public final static int POINT_FILL = 102;
    public final static int POINT_PIXEL_RECTANGLE = 103;
    public final static int POINT_MAP_RECTANGLE = 104;
    public final static int POINT_PIXEL_SHAPE = 105;
    public final static int POINT_MAP_SHAPE = 106;
    private int pointMode = POINT_PIXEL; 

    /**
     * Class for holding a grid of real-number values
     * @param frame parent frame
     * @param horizontalAxis axis for points horizontal location
     * @param verticalAxis axis for points vertical location
     * @param grid grid of values to be plotted
     * @param palette colour map for the plot points
     * @param shape shape of plots point if a rectangle of shape is needed
     */
    public LayerGrid(Frame frame, AxisLinDouble horizontalAxis, AxisLinDouble verticalAxis, Grid_Double grid, Palette palette, Shape shape) {
        super(frame);
        this.horizontalAxis = horizontalAxis;
        this.verticalAxis = verticalAxis;
        this.grid = grid;
        this.palette = palette; 
        this.shape = shape;
        // Defaults, used only by the two rectangle modes until the setters replace them.
        rectanglePixelSize = new Dimension(10,20);
        rectangleMapSize = new Point2D.Double(100000.0, 200000.0);
    }
    
    /**
     * Sets the point pointMode rendering pointMode
     * @param pointMode can be one of the following ways to define the grid matrix:
     * POINT_PIXEL, POINT_FILL, POINT_PIXEL_RECTANGLE, POINT_MAP_RECTANGLE, POINT_PIXEL_SHAPE, POINT_MAP_SHAPE
     */
    public void setPointMode(int pointMode) {
        this.pointMode = pointMode;
    }
    
    /**
     * Returns the point pointMode rendering pointMode
     * @return pointMode 
     * POINT_PIXEL, POINT_FILL, POINT_PIXEL_RECTANGLE, POINT_MAP_RECTANGLE, POINT_PIXEL_SHAPE, POINT_MAP_SHAPE
     */
    public int getPointMode() {
        return pointMode;
    }
    
    /**
     * Set the point pointMode to be a rectangle of this size in map units.
     * The point pointMode must be POINT_MAP_RECTANGLE.
     * @see #setPointMode(int) 
     * @param width map width for the rectangle. Distance or time
     * @param height map height for the rectangle. Distance or time
     */
    public void setMapRectangleSize(double width, double height) {
        rectangleMapSize = new Point2D.Double(width, height);
    }

    /**
     * Get the rectangle size in map units
     * @return map rectangle size in map (x, y) units
     */
    public Point2D.Double getMapRectangleSize() {
        // Returns the stored object itself, so a caller changing its x or y changes the size used
        // on the next draw.
        return rectangleMapSize;
    }
    
    /**
     * Sets the plot rectangle size in pixels.
     * @param width rectangle width in pixels
     * @param height rectangle height in pixels
     */
    public void setPlotRectangleSize(int width, int height) {
        rectanglePixelSize = new Dimension(width, height);
    }
    
    /**
     * Gets the plot rectangle size in pixels.
     * @return width and height rectangle size as class fields
     */
    public Dimension getPlotRectangleSize() {
        return rectanglePixelSize;
    }
    
    /**
     * Draw the layer
     * @param xo x origin in parent container pixels
     * @param yo y origin in parent container pixels
     * @param width width in parent container pixels
     * @param height height in parent container pixels
     * @param g {@code Graphics2D} object for drawing
     */
    @Override
    public void draw(int xo, int yo, int width, int height, Graphics2D g) {
        // clipRect narrows the current clip and is not undone here, so it remains in force on g
        // after draw returns.
        if (!bleed) { 
            g.clipRect(xo, yo, width, height); // so nothing plots outside this rectangle
        }
        super.setRenderingHints(g); 
        super.draw(xo, yo, width, height, g); // draw super methods
        
        // Computed once per draw, not once per point. In the rectangle modes the c values are the
        // full width and height and the r values are half of them. In POINT_FILL both pairs are
        // half of the grid offsets in pixels.
        double xDr=0.0, xDc= 0.0, yDr=0.0, yDc=0.0; // horizontal and vertical radii and centre offsets in pixels
        
        
        // To save some repeated calculations, define the
        // control parameters here
        
        switch(pointMode) {
            case POINT_PIXEL:
                // Do nothing - default in following switch
                break;
            case POINT_FILL: //radius 
                xDr = 0.5*horizontalAxis.getXPixels(grid.getxDr());
                xDc = 0.5*horizontalAxis.getXPixels(grid.getxDc());
                yDr = 0.5*verticalAxis.getYPixels(grid.getyDr());
                yDc = 0.5*verticalAxis.getYPixels(grid.getyDc());
                break;
            case POINT_PIXEL_RECTANGLE:
                // Example with the default 10 by 20 pixels: xDr is 5 and yDr is 10, so each
                // rectangle is centred on its point.
                xDc= rectanglePixelSize.width; // rectangle width in pixels
                yDc= rectanglePixelSize.height; // rectangle height in pixels
                xDr = xDc/2.0; // half width in pixels
                yDr = yDc/2.0; // half height in pixels
                break;
            case POINT_MAP_RECTANGLE:
                // Map lengths are converted to pixels by the axes, so on-screen rectangle size
                // follows zoom. With the defaults this is 100000 by 200000 map units.
                xDc = Math.abs(horizontalAxis.getXPixels(rectangleMapSize.x));
                yDc = Math.abs(verticalAxis.getYPixels(rectangleMapSize.y));
                xDr = xDc/2.0; 
                yDr = yDc/2.0;         
                break;
            case POINT_PIXEL_SHAPE:
                // Not drawn
                break;
            case POINT_MAP_SHAPE:
                // Not drawn
                break;
            default:
                throw new RuntimeException("Unrecognised value for pointMode="+pointMode);
        }
        // Points with a NaN value are skipped below, leaving whatever is already drawn beneath
        // them visible.
        Enumeration<Grid_Double.RCXYVset> e = grid.points(); // get all points
        
        while (e.hasMoreElements()) {
            Grid_Double.RCXYVset icxyvSet = e.nextElement();   // get next x, y, value set
            double v = icxyvSet.getValue(); // value to be mapped to colour
            if (!Double.isNaN(v)) { // if not a NaN value set...
                Color c = palette.getColor(v); // Get colour for this value in this colour map
                g.setColor(c); // set it as a colour for the external rectangles filling

                double xm = icxyvSet.getX(); // x-map value 
                double ym = icxyvSet.getY(); // y-map value 
                double xp = horizontalAxis.getPlotX(xm); // x-pixel value in parent container
                double yp = verticalAxis.getPlotY(ym); // y-pixel value in parent container

                switch(pointMode) {
                    case POINT_PIXEL:
                        // Math.rint rounds halves to even, so 2.5 becomes 2 and 3.5 becomes 4.
                        g.fillRect((int) Math.rint(xp), (int) Math.rint(yp), 1, 1); // default - 1 pixel rectangle
                        break;
                    // Corners are the point plus or minus R = (xDr, yDr), plus or minus C = (xDc,
                    // yDc). The sides are 2C and 2R, which are the full grid offsets, so
                    // neighbouring cells meet without gaps. Example: R=(5,0) and C=(0,4) give a 10
                    // by 8 pixel rectangle centred on the point.
                    case POINT_FILL: // Filled parallelogram spanned by the grid offsets
                        Path2D.Double p = new Path2D.Double();
                        p.moveTo(xp+xDr-xDc, yp+yDr-yDc);
                        p.lineTo(xp+xDr+xDc, yp+yDr+yDc);
                        p.lineTo(xp-xDr+xDc, yp-yDr+yDc);
                        p.lineTo(xp-xDr-xDc, yp-yDr-yDc);                
                        p.lineTo(xp+xDr-xDc, yp+yDr-yDc);
                        g.fill(p);
                        break;
                    case POINT_PIXEL_RECTANGLE:
                    case POINT_MAP_RECTANGLE:
                        // The top-left corner is the point minus half the size, which centres the
                        // rectangle. Both rectangle modes share this code; only the way the size
                        // is computed differs.
                        g.fillRect((int) Math.rint(xp-xDr), (int) Math.rint(yp-yDr), (int) Math.rint(xDc), (int) Math.rint(yDc));
                        break;
                    case POINT_PIXEL_SHAPE:
                        // Not drawn
                        break;
                    case POINT_MAP_SHAPE:
                        // Not drawn
                        break;
                    default:
                        throw new RuntimeException("Unrecognised value for pointMode="+pointMode);
                }
            }
        }
    }

    @Override
    protected void mouseClickedAction(MouseEvent e) {
        boolean debug = true;
        if (debug) System.out.println(getClass().getName()+".mouseClickedAction() not supported yet");
    }

    @Override
    public void handleGraphMessage(GraphMessage m) {
        boolean debug = true;
        if (debug) System.out.println(getClass().getName()+".handleGraphMessage() not supported yet");

    }
    
}
