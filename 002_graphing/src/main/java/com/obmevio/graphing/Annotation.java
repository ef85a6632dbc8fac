package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/** Abstract class that defines the properties of annotations to Layers
 * <BR>
 * Includes:<br>
 * <ul>
 *	<li> position of annotation over plotting Layer</li>
 *	<li> size of annotation</li>
 *	</ul>
 */
public abstract class Annotation implements Serializable, Comparable<Annotation>{

	/**
	 * Only a legend with a non-null name shows one, and a legend only sets it when built with a
	 * name.
	 */
	String  name = null;
	Axis horizontalAxis;
	Axis verticalAxis;
	boolean    isPickable     = true;
	/**
	 * Sole key of compareTo, which sets the order annotations are drawn in; equal values compare
	 * as 0.
	 */
	int    sortIndex;

	// Properties
	Stroke            outlineS;
	Stroke            marginS;
	Color             outlineC;
	Color             marginC;
	Color 		      backC;
	boolean           drawingEnabled;
	boolean           drawOutline;
	boolean           drawMargin;
	boolean           editable;
	/**
	 * Width and height share the units of the layer's width and height. leftPos and yPosFraction
	 * range over the free space, not the whole layer.
	 */
	float             width, height,             // width and height of the annotation
			leftPos, yPosFraction;  // fractional horizontal and vertical position of the annotation.  The width, height and position include the margins.
	float lMargin, rMargin;        // left and right margins around annotation graphics
	float tMargin, bMargin;        // top and bottom margins around annotation graphics
	Font annotationFont;

	LayerAnnotation layerAnnotation;
	Container container;

	private static final String CLASS_NAME = "Annotation";

	/**
	 * Construct a new {@code Annotation} object on the specified Container.
	 * @param container Container for display
	 * @param xPosFraction fractional position (0..1, 0 = fully left, 1= fully right) for left edge of Annotation on Layer
	 * @param yPosFraction fractional vertical position (0..1) of Annotation on Layer
	 * @param width
	 * @param height
	 * @param name name of the annotation
	 */
	Annotation(Container container, float xPosFraction, float yPosFraction, float width, float height, String name){
		this.container = container;
		this.leftPos = xPosFraction;
		this.yPosFraction = yPosFraction;
		this.width = width;
		this.height = height;
		this.name = name;
		// graphing defaults
		outlineS    = new BasicStroke(1f);
		outlineC    = Color.BLACK;
		marginS     = new BasicStroke(1f);
		marginC     = Color.BLUE;
		// The margins lie inside width and height, so a 100-wide annotation with 10 on each side
		// leaves 80 for content.
		bMargin     = 10;
		tMargin     = 10;
		rMargin     = 10;
		lMargin     = 10;
		drawOutline = true;
		drawMargin  = true;
		annotationFont     = new Font("Arial",Font.PLAIN,10);
		editable = true;	
	}

	/** Abstract method to implement the actual drawing of the {@code Annotation}
	 * 
	 * @param layerAnnotation the LayerAnnotation object to draw onto
	 * @param g
	 */
	abstract void draw(LayerAnnotation layerAnnotation, Graphics2D g);


	/**
	 * Get left margin size of Annotation
	 * @return left margin size
	 */
	public float getLeftMargin() {
		return lMargin;
	}

	/**
	 * Get right margin size of Annotation
	 * @return right margin size
	 */
	public float getRightMargin() {
		return rMargin;
	}
	/**
	 * Get top margin size of Annotation
	 * @return top margin size
	 */
	public float getTopMargin() {
		return tMargin;
	}
	/**
	 * Get bottom margin size of Annotation
	 * @return bottom margin size
	 */
	public float getBottomMargin() {
		return bMargin;
	}
	/** set top margin size of Annotation
	 * 
	 * @param margin top margin size
	 * 
	 */
	public void setTopMargin(float margin) {
		tMargin = margin;
	}
	/** set Bottom margin size of Annotation
	 * 
	 * @param margin bottom margin size
	 * 
	 */
	public void setBottomMargin(float margin) {
		bMargin = margin;
	}
	/** 
	 * set left margin size of Annotation
	 * @param margin
	 */
	public void setLeftMargin(float margin) {
		boolean debug = false;
		if(debug) System.out.println("Annotation.setLeftMargin("+margin+")");
		lMargin = margin;
	}
	/** Set right margin size of Annotation
	 * 
	 * @param margin
	 */
	public void setRightMargin(float margin) {
		rMargin = margin;
	}
	/**
	 * Set margins size of Annotation
	 * @param l left margin
	 * @param r right margin
	 * @param t top margin
	 * @param b bottom margin
	 */
	public void setMargins(float l, float r, float t, float b) {
		lMargin = l;
		rMargin = r;
		tMargin = t;
		bMargin = b;
	}

	/** Set colour of outline for annotation
	 * 
	 * @param c outline colour
	 */
	public     void setOutlineColor(Color c){outlineC    = c;};
	/** Set colour of margins for annotation
	 * 
	 * @param c margin colour
	 */
	public     void setMarginColor(Color c){marginC     = c;};
	
	/** Set colour of background
	 * 
	 * @param c background colour
	 */
	public     void setBackgroundColor(Color c){backC     = c;};
	/**
	 * Set drawing of outline
	 * @param draw 
	 */
	public     void setDrawOutline(boolean draw){drawOutline  = draw;};
	/**
	 * Set drawing of margin
	 * @param draw 
	 */
	public     void setDrawMargin(boolean draw){drawMargin   = draw;};
	/**
	 * Enable this annotation for drawing
	 * @param draw
	 */
	public     void setDrawingEnabled(boolean draw){drawingEnabled = draw;}
	
	/** Set the LayerAnnotation for the Annotation
	 * 
	 * @param layerAnnotation
	 */
	void       setLayerAnnotation(LayerAnnotation layerAnnotation){this.layerAnnotation = layerAnnotation;};	
	public     void setEditable(boolean editable){this.editable = editable;}
	/** Set left Position of Annotation
	 * 
	 * @param posF left position of annotation
	 */
	public     void setLeftPositiontAsFraction(float posF){leftPos = posF;}
	
	/**
	 * Set right position of Annotation 
	 * @param posF new right position on LayerAnnotation
	 */
	public     void setRightPostiontAsFraction(float posF){
		boolean debug = true;
		if(debug)System.out.println("Annotation.setRightPositiontAsFraction("+posF+")");
		// Needs layerAnnotation set first. Example: posF 0.8, leftPos 0.2 and layer width 500 give
		// a width of 300. A posF below leftPos gives a negative width.
		float newWidth = (posF - leftPos)*layerAnnotation.width;
		if(debug)System.out.println("   ... layerAnnotation.width="+layerAnnotation.width+", xPosFraction="+leftPos+", newWidth="+newWidth);
		width = (float) ((posF - leftPos)*layerAnnotation.width);
	}
	public     boolean isEditable(){return editable;}

	/**
	 * Subclasses decide the response; they can use clickedInAnnotation to test the hit.
	 */
	abstract void mouseClickedAction(MouseEvent e);
	/**
	 * Check whether a mouse click falls on this Annotation
	 * @param e MouseEvent; use to get coordinates of mouse click
	 * @return true if the point is on the annotation
	 */
	boolean clickedInAnnotation(MouseEvent e){
		boolean debug = false;
		if(debug)System.out.println("Annotation.clickedInAnnotation()");		
		int xMouse = e.getX();
		int yMouse = e.getY();
		// Fraction 0 puts the top edge at yo and 1 puts the bottom edge at yo plus the layer
		// height. This matches the offset used by the legend's draw, so clicks land where the box
		// is painted.
		float yy = (float) (layerAnnotation.yo + yPosFraction*(layerAnnotation.height-height));
		// Example: layer width 400, annotation width 100 and leftPos 0.5 give xx = xo + 150, which
		// centres the box.
		float xx = (float) (layerAnnotation.xo + leftPos*(layerAnnotation.width-width));
		// Edges count as inside, so a click exactly on the outline hits.
		if(xMouse < xx || xMouse > xx+width) return false;
		if(yMouse < yy || yMouse > yy+height) return false;
		return true;
	}

	/** Set horizontal fraction for Annotation
	 * 
	 * @param pos fraction of horizontal position of Annotation
	 */
	public void positionHorizontal(float pos) {
		boolean debug=false;
		if(debug)System.out.println(this.getClass().getName()+". positionHorizontal("+pos+")");
		// Clamped so the annotation stays within the layer; 1.3 becomes 1 and -0.2 becomes 0.
		// setValues and the constructor store values unclamped.
		pos = Math.min(Math.max(pos, 0f), 1f);
		leftPos = pos;
		if(debug)System.out.println("   ... layerAnnotation.width = "+layerAnnotation.width+",  this.width="+width+",  x="+leftPos);
	}
	/** Set vertical fraction for Annotation
	 * 
	 * @param pos fraction of vertical position of Annotation
	 */
	public void positionVertical(float pos) {
		boolean debug=false;
		if(debug)System.out.println(this.getClass().getName()+". positionHorizontal("+pos+")");
		pos = Math.min(Math.max(pos, 0f), 1f);
		yPosFraction = pos;
		if(debug)System.out.println("   ... layerAnnotation.width = "+layerAnnotation.height+",  this.width="+height+",  x="+yPosFraction);
	}

	/** Set Annotation fractional values - can be used by Layer components
	 * 
	 * @param x left fractional position of Annotation
	 * @param y bottom fractional position of Annotation
	 * @param width width of Annotation
	 * @param height height of Annotation
	 */
	public void setValues(float x, float y, float width, float height) {
		this.leftPos = x;
		this.yPosFraction = y;
		this.width = width;
		this.height = height;
		
	}
	
	/**
	 * Get Annotation name
	 *
	 * @return name of the annotation
	 *
	 */
	public String getName(){
		return name;
	}  

	
	private int compareTo(GraphData annotation){
		if(this.sortIndex < annotation.sortIndex)    {return -1;}
		else if(this.sortIndex > annotation.sortIndex){return  1;}
		else return 0 ;
	}
	/** update the content or position of an Annotation by repainting its container */
	void update() {
		// container must be non-null here; the constructor stores it without checking.
		container.repaint();	
	}
}
