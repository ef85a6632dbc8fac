/*
 * Draws a one-dimensional array of values as a polyline through category centres and as bars
 * standing on the zero line. The constructor sets the orientation from the axis types, and draw
 * hands the line and bar passes to the matching orientation. Only the orientation with categories
 * on the horizontal axis draws anything; the other prints a message. Setters for line and bar
 * options return this so calls can be chained.
 */
package com.obmevio.graphing;

import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public class GraphDataHistogram extends GraphData implements Serializable {

	/**
	 * Value i is drawn at category i; null makes draw return without drawing.
	 */
	double[] vals;
	private Color lineColour;
	private Stroke lineStroke = null;
	private Stroke outlineStroke;
	private Color outlineColour;
	private Color fillColour;
	
	/**
	 * Both passes are on by default; draw runs the line pass before the bars, so the bars paint
	 * over the line.
	 */
	boolean drawLine = true;
	boolean drawBars = true;
	/**
	 * True when categories are on the horizontal axis and values on the vertical; it is set once
	 * in the constructor.
	 */
	private boolean horizontalOrientation;
	private static final String CLASS_NAME = "Histogram";





	/**
	 * Displays value as a function  or histogram.  

	 */



	// Bar parameters
	private float barPosition;   // offset of the bar centre from the cell centre, as a fraction of cell width
   private float barWidth; // fractional amount of cell width to use


	public GraphDataHistogram(double[] vals, String name, Color fillColour, Color lineColour,
								Axis hAxis, Axis vAxis	) {

		// Defaults to bars centred in their cell and 0.4 of a cell wide.
		this(vals,name,0f,0.4f,fillColour,lineColour,hAxis,vAxis);

		}


	public GraphDataHistogram(double[] vals, String name, 
											float position, float width, Color fillColour, Color lineColour,
											Axis hAxis, Axis vAxis	) {

		this.vals = vals;
		this.vals = vals;
		this.name = name;
		barPosition = position;
		barWidth = width;
		this.fillColour = fillColour;
		this.lineColour = lineColour;

		horizontalAxis = hAxis;
		verticalAxis = vAxis;

		// Any other axis pairing, including a null axis since instanceof is false for null, is
		// rejected with a RuntimeException.
		if ((hAxis instanceof AxisCategory) && (vAxis instanceof AxisLinDouble)) {
			horizontalOrientation = true;
			}
		else if ((hAxis instanceof AxisLinDouble) && (vAxis instanceof AxisCategory)) {
			horizontalOrientation = false;
			}
		else	{
			throw new RuntimeException("Histogram constructor axes incorrect");
			}

		}

	
	public Color getLineColour() {
		return lineColour;
		}




	@Override
	public void draw(LayerGraph layerGraph, Graphics2D g) {
		/* description
		Draws the value line and/or the bars, according to orientation.
		*/

		boolean debug = false;

		if (debug) System.out.println(getClass().getName() + ".draw(...): name=" + this.name + ", drawingEnabled=" + drawingEnabled        + ", vals.length="  + (vals == null ? "null" : vals.length));   
		if (debug) System.out.println("   ... drawBars=" + drawBars + ",  drawLine=" + drawLine);  
		if (!this.drawingEnabled) return;
		
		if (vals == null) return;
		
      if (drawLine) {
      	if (horizontalOrientation) drawLineHorizontalOrientation(layerGraph, g);
         else 							  drawLineVerticalOrientation(layerGraph, g);
      	}
      
      
      if (drawBars) {
      	if (horizontalOrientation) drawBarsHorizontalOrientation(layerGraph, g);
         else 							  drawBarsVerticalOrientation(layerGraph, g);
      	}

      }
      
      
      
      
	
	
	public GraphDataHistogram setDrawLine(boolean drawLine) {
		this.drawLine = drawLine;
      return this;
		}
	
	
	public GraphDataHistogram setBarWidth(float width) {
		this.barWidth = width;
      return this;
		}
	
	public GraphDataHistogram setBarPosition(float position) {
		this.barPosition = position;
      return this;
		}
	
	public boolean getDrawLine() {
		return this.drawLine ;
		}
	
	
	
	/**
	 * Plots value i at the centre of category i of the horizontal axis.
	 */
	public void drawLineHorizontalOrientation(LayerGraph layerGraph, Graphics2D g) {

		boolean debug = false;

		if (debug) System.out.println(getClass().getName() + ".drawLineHorizontalOrientation(...): name=" + this.name + ",  lineColour=" + this.lineColour);   
		// A null line colour turns the line off without error, whereas a missing array or axis
		// throws.
		if (lineColour == null) return;
		
		if (vals == null)  throw new RuntimeException("vals array not set.");   
      if (horizontalAxis == null || verticalAxis == null) throw new RuntimeException("One axis (or both) is null.");   
		if (vals.length == 0) return;
      

		//other params
	   Color gColour = g.getColor();          //prepare line colour
	   // The colour and stroke are saved and restored after drawing, so the caller's Graphics2D is
	   // left as it was found.
	   g.setColor(lineColour);
		Stroke gStroke = g.getStroke();        //prepare basic stroke
		if (lineStroke != null) g.setStroke(lineStroke);
		
		
		float xp, yp;
		
		Path2D.Float p = new Path2D.Float();
		// The path starts at category 0 and joins each following value at its category centre, in
		// array order.
		xp = ((AxisCategory) horizontalAxis).getXPlotCentre(0);
		yp = verticalAxis.getPlotY(vals[0]);
		p.moveTo(xp, yp);
		
		int l = vals.length;
		for (int i=1; i<l; i++)	{
			xp = ((AxisCategory) horizontalAxis).getXPlotCentre(i);
			yp = verticalAxis.getPlotY(vals[i]);
			p.lineTo(xp, yp);
			}
			
			
		g.draw(p);
		
		g.setColor(gColour);     //restore from prepared
		g.setStroke(gStroke);
		}


	
	
	Stroke getLineStroke() {
		return lineStroke;
		}
		
		
		

	public void drawLineVerticalOrientation(LayerGraph layerGraph, Graphics2D g) {
		System.out.println(this.getClass().getName() + ".drawLineVerticalOrientation not yet implemented");
		}











	private void drawBarsHorizontalOrientation(LayerGraph layerGraph, Graphics2D g) {

      int i;
      float xl, xr, xc, y, y0, binWidth;

		boolean debug = false;
		if (debug) System.out.println(this.getClass().getName() + ".drawBarsHorizontalOrientation(...):" + this.name);
		if (debug) System.out.println("   ... Instance name=" + this.name + ", position=" + this.barPosition + ",  width=" + this.barWidth);
		
		AxisCategory axisC = (AxisCategory) horizontalAxis;
		AxisLinDouble axisV = (AxisLinDouble) verticalAxis;


		// With no fill colour the bar pass does nothing, even if an outline colour is set.
		if (fillColour == null) return;     //nothing to do
		if (horizontalAxis == null || verticalAxis == null) throw new RuntimeException("Horizontal and/or vertical axis not set in " + this.name);   
      if (vals == null) return;
      
      
      if (!drawBars) {
      	if (debug) System.out.println("   +++ drawBars==false");
      	return;
      	}
      
		binWidth = axisC.getPlotCellSize();   // approximate plotted size  
		
		
		
		
		for (i=0; i<vals.length; i++)  {
      	if (debug) System.out.println("   +++ drawing bar " + i + ", val=" + vals[i]);
		   // The bar centre is shifted by barPosition cells and the bar spans barWidth cells: with
		   // centre 100, cell size 50, position 0 and width 0.4, the edges fall at 90 and 110.
		   xc = axisC.getXPlotCentre(i)  +  this.barPosition * binWidth;
		   
		   xl = xc - this.barWidth*binWidth/2.0f;
		   xr = xc + this.barWidth*binWidth/2.0f;
		   y =  axisV.getPlotY(vals[i]);
		   // Every bar starts at the plotted position of value zero.
		   y0 = axisV.getPlotY(0.0);
		   if (debug) System.out.println("   +++ xl=" + xl + ", xc=" + xc + ", xr=" + xr + ",   y0=" + y0 + ", y=" + y);
      
		   
		   
			//plot rect
			if (fillColour != null) {    //height=plotted height, negative for negative-values
				Rectangle2D.Float rect = new Rectangle2D.Float((float) xl, (float) y, 
							(float) (xr - xl), (float) (y0 - y));
		   	g.setColor(fillColour);
				g.fill(rect);
         	}
         	
         	
         	
			// The outline traces the left, top and right sides only, leaving the baseline open.
			if (outlineColour != null) {
				g.setColor(outlineColour);
				if (outlineStroke != null) g.setStroke(outlineStroke);
				Path2D.Float p = new Path2D.Float();
				p.moveTo(xl, y0);
				p.lineTo(xl, y);
				p.lineTo(xr, y);
				p.lineTo(xr, y0);
				g.draw(p);
         	}

	   	}




	}




	private void drawBarsVerticalOrientation(LayerGraph layerGraph, Graphics2D g) {
		System.out.println(this.getClass().getName() + ".drawBarsVerticalOrientation() is not yet implemented");

		
		}












	public double[] getValues() {
		return vals;
		}


	public Color getFillColour() {
		return fillColour;
		}


	/**
	 * The axes are listed only when values are present.
	 */
	public String getDescription() {
		JSStringBuffer sb = new JSStringBuffer();

		if (vals == null) {
			sb.append("Histogram object '" + this.name + "' with null val data.");
			}
		else	{
			sb.append("Histogram object '" + this.name + "' with " + vals.length + " points.");
			sb.appendln("   horizontalAxis=" + horizontalAxis + ",  verticalAxis=" + verticalAxis);
			}

		return sb.toString();
		}




	public void setValues(double[] y) {
		this.vals = y;
		}


	/**
	 * After this, draw returns early until new values are set.
	 */
	public void clearValues() {
		this.vals = null;
		}


	/**
	 * A null stroke keeps the caller's stroke for the line.
	 */
	public void setLineAppearance(Color lineColour, Stroke lineStroke) {
		this.lineColour = lineColour;
		this.lineStroke = lineStroke;

		}
	
	
	public void setLineColour(Color lineColour) {
		this.lineColour = lineColour;

		}
	

	/**
	 * Sets the inherited flag that draw checks before drawing anything.
	 */
	public void drawingEnabled(boolean b) {
		drawingEnabled = b;
		}

}
