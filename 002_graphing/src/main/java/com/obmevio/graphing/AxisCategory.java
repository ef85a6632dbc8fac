package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;

/**  Axis with annotations placed between parallel rules of gridlines.
 *    Has AxisCategoryEditor class associated with it.
 */
public class AxisCategory extends Axis {
 
	String[ ] categories;                                      //Each element is a string for a category
	double rotation;

	int hAlign, vAlign;
	// Alignment of annotation string relative to a point. See  GraphicsUtilities.drawJustifiedAndRotatedString(...)
	
	private AxisCategoryEditor editor;
	Dims annotationDims, titleDims;

  static DecimalFormat df = new DecimalFormat("0.0");
	  
  float margin;

  /**  This is an inner class for holding 
   *   information about the dimensions of annotation or title text.
   */
  class Dims{  
  	float width, height, leading;
  	private Dims(double width, double height, double leading){
  		this.width   = (float)width;
  		this.height  = (float)height;
  		this.leading = (float)leading;
  	}
  	private Dims(int width, int height, int leading){
  		this.width   = width;
  		this.height  = height;
  		this.leading = leading;
  	}
  	public String toString(){
  		return "w="+df.format(width)+", h="+df.format(height)+", leading="+df.format(leading);
  	}
	}
  
  /** Used by subclasses; boundaries look as in the full constructor, but are off. */
  AxisCategory(){ boundaryLengthFraction = 1; boundaryStroke = new BasicStroke(1f); boundaryLineColour = Color.BLACK; }
  
  public AxisCategory(Container container, String[ ] categories, int width, String title){
  	this(container, categories, width, title, 0.0, 101, 105);
  }
  
  /**  Full constructor.
   */
  public AxisCategory(Container container, String[ ] categories, int width, String title, double rotation, int hAlign, int vAlign){
    this.container = container;
    super.setWidth(width);
    super.setTitle(title);

    this.categories = categories;                   
    this.rotation   = rotation;
   
	  this.hAlign = hAlign;
	  this.vAlign = vAlign;
              
    annotationFont = new Font("Arial",Font.PLAIN,10);
    titleFont      = new Font("Arial",Font.BOLD,14);
    // The default margin is one leading between the axis edge and the label anchor.
    margin         = 1f;

  	drawBoundaries = true;
		// A fraction of 1 makes boundary lines span the full margin plus label extent.
		boundaryLengthFraction = 1;
	  boundaryStroke    = new BasicStroke(1f);
	  boundaryLineColour = Color.BLACK;
  }
  
  /**  Sets the labels associated with each category.<p>
   *   Categories can be thought of as cells which fill the plot area.
   */
  public void setCategories(String[ ] categories){ 
  	this.categories = categories;
  	annotationDims = null;
  }
  
  /**  Calculates the annotation and title dimensions if not already calculated
   */
  void setDims(Graphics2D g){
  	boolean debug = false;
  	if(debug)System.out.println(getClass().getName()+".setDims()");
  	// annotationDims is computed once and then reused. setAnnotationFontSize, setCategories and
  	// setAnnotationRotation clear it, and titleDims is never cleared here.
  	if(annotationDims==null){
  		if(debug)System.out.println("   +++ Calculating annotationDims");
  		FontMetrics afm = g.getFontMetrics(annotationFont);
  		if(debug) System.out.println("   ... FontMetrics: leading="+afm.getLeading()+", ascent="+afm.getAscent()+", descent="+afm.getDescent());

  		int maxl=0;
  		String maxS = "";
  		if(categories!=null){
  			for(String category:categories){
  				int sw = afm.stringWidth(category);
  				if(sw>maxl){
  					maxl = sw;
  					maxS = category;
  				}
  			}
  		}
  		else {
  			// With no categories, the width of "999" in the annotation font is used instead.
  			maxS = "999";
  			maxl = afm.stringWidth(maxS);
  		}
  		int ash = afm.getAscent()+afm.getDescent();
  		int leading = afm.getLeading();
  		// Leading is raised to at least ascent plus descent, so one margin unit is never less than
  		// a text line height.
  		leading = Math.max(leading,ash);
  		
  		if(debug) System.out.println("   ... max width = "+maxl+" for '"+maxS+"'");
  		
  		double rotRadians = rotation*Math.PI/180.0;
  		double 
  		s = Math.sin(rotRadians),
  		c = Math.cos(rotRadians);
  		
  		// The box is the bounding rectangle of the rotated label. A widest label 40 wide and 12
  		// high gives 12 by 40 at 90 degrees and 40 by 12 at 0 degrees.
  		annotationDims = new Dims(
  				    Math.abs(maxl*c)+Math.abs(ash*s),                //Width
  				    Math.abs(maxl*s)+Math.abs(ash*c),              //Height
  				    leading);           //Leading: at least ascent + descent

  		if(debug) System.out.println("annotationDims = "+annotationDims);
  	}
  	else{
  		if(debug) System.out.println("   ... annotationDims != null = no need to recalculate.");
  	}

  	if(titleDims==null){
  		if(debug) System.out.println("   +++ Calculating titleDims");
  		FontMetrics afm = g.getFontMetrics(titleFont);

  		// title must be non-null, since stringWidth throws on null. The title is measured
  		// unrotated.
  		int masl = afm.stringWidth(title);
  		if(debug) System.out.println("   ... title width = "+masl+" for '"+title+"'");
  		titleDims = new Dims(    
  				masl,                                    //Width
  				afm.getAscent()+afm.getDescent(),        //Height
  				afm.getLeading()); //Leading

  		if(debug) System.out.println("titleDims = "+titleDims);
  	}
  	else{
  		if(debug) System.out.println("   ... titleDims != null = no need to recalculate.");
  	}
  }// End of setDims()
    
  /**  Draws an axis onto the specified Graphics2D context.<p>
   *   This draws the axis line, the category annotations and, if enabled,
   *   the boundary lines between categories.
   *   @param length   length of plotting axis in points.
   *   @param position axis position: 1=right, 2=top, 4=left, 5=bottom
   *   @param g        Graphics2D context to draw axis.
   */
  public void draw(int xo, int yo, int length, int position, Graphics2D g){
  	boolean debug = false;
  	if(debug)System.out.println(getClass().getName()+".draw()  "+title+", pos="+getPositionAsString()+",  xo="+xo+",  yo="+yo);
  	// Returns before super.draw, so nothing is drawn and setDims is not run.
  	if(!drawingEnabled) return;

  	//Call superclass method
  	super.draw(xo, yo, length, position, g);  //Set height/ length, xo, yo etc.

  	//BACKUP PEN STATE
  	Color cBU = g.getColor();
  	// Colour, font and stroke are saved and restored around the drawing below.
  	Font  fBU = g.getFont();
  	Stroke sBU = g.getStroke();

  	// Must run before the drawX methods, which read annotationDims and would throw if it were
  	// still null.
  	setDims(g);  //Calculate annotation and title dimension if not already calculated

  	//CALL THE AXIS ANNOTION PAINTING METHOD
  	//THIS DEPENDS ON POSITION OF AXIS
  	//e.g. x (bottom), y(left), y(right) or x(top)
    switch(position){
  	  // Position codes are 1 right, 2 top, 4 left, 5 bottom. Any other value matches no case, so
  	  // no axis line or annotations are drawn here.
  	  case 2:    // top
  	  	drawTop(xo, yo, length, g, debug);
  	    break; 
      case 5:    // bottom
      	drawBottom(xo, yo, length, g, debug);
        break;
    
      case 4:    // left
      	drawLeft(xo, yo, length, g, debug);
        break; 
      
      case 1:    // right
        drawRight(xo, yo, length, g, debug);
        break;
    }
    if(debug) System.out.println("   ... Finished drawing");
    //RESET g TO ITS ORIGINAL DRAWING STATE
    g.setColor(cBU);
    g.setFont(fBU);
    g.setStroke(sBU);
  }// End of draw(...)
    
	boolean drawBoundaries; //If true, boundaries lines are drawn to mark the range of each category
	float boundaryLengthFraction; //Fraction of margin plus annotation extent which boundary lines occupy.
	Stroke boundaryStroke;       //Defines width of lines
	Color boundaryLineColour;    //Colour of lines
	
  public void setDrawBoundaries(boolean draw){ drawBoundaries = draw;}
  public void setBoundaryLengthFraction(float f){ boundaryLengthFraction = f;}
  public void setBoundaryStroke(Stroke s){ boundaryStroke = s;}
  public void setBoundaryLineThickness(float w){ boundaryStroke = new BasicStroke(w);}
  public void setBoundaryLineColour(Color c){ boundaryLineColour = c;}
  public boolean getDrawBoundaries(){ return drawBoundaries;}
  public float getBoundaryLengthFraction(){ return boundaryLengthFraction;}
  public Stroke getBoundaryStroke(Stroke f){ return boundaryStroke;}
  /**
   * The cast requires boundaryStroke to be a BasicStroke; after setBoundaryStroke with another
   * Stroke type it throws ClassCastException.
   */
  public float getBoundaryLineThickness(){ return ((BasicStroke)boundaryStroke).getLineWidth();}
  public Color getBoundaryLineColour(){ return boundaryLineColour;}

  
  /**  Sets the annotation font size and forces the annotation dimensions to be recalculated
   */
  public void setAnnotationFontSize(float s){
  	// Clearing annotationDims makes the next draw recompute label sizes with the new font.
  	annotationDims=null;
  	super.setAnnotationFontSize(s);
  }  // End of setAnnotationFontSize()
    
  public void drawLeft(int xo, int yo, int length, Graphics2D g, boolean debug){
  	if(debug)System.out.println(getClass().getName()+".drawLeft");
    //DRAW THE VERTICAL LINE OF THE AXIS
    g.setColor(borderColor);
    g.drawLine(xo+this.width-1, yo+1,  xo+this.width-1, yo+length-1);
       
    //DRAW THE CATEGORY ANNOTATIONS ON THE AXIS
    float xf = xo + width - margin*annotationDims.leading;
    if(debug) 
    	System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading
		    	+", margin="+margin
      	+",  xf="+xf+", 'xr'="+(xo+width));
	  
    g.setColor(annotationColor);
    g.setFont(annotationFont);

    for(int iy=0; iy<categories.length; iy++){
    	// Centre of cell iy, with index 0 nearest yo. Length 100 and 4 categories give centres at
    	// offsets 12.5, 37.5, 62.5 and 87.5.
    	float yf = yo + length*(iy+0.5f)/categories.length;
    	//Draw the annotation string (which may be rotated)
	    GraphicsUtilities.drawJustifiedAndRotatedString( categories[iy], xf, yf, rotation, 103, vAlign, g );
    }
    
    if(drawBoundaries){ // Draw boundaries between each category
    	g.setColor(boundaryLineColour);
    	g.setStroke(boundaryStroke);
  		
  		// Boundaries reach back from the axis edge across the margin and label width, scaled by
  		// boundaryLengthFraction. Fraction 1, margin 1, leading 13 and width 40 give a line 53
  		// long.
  		xf = xo + width - boundaryLengthFraction*( margin*annotationDims.leading + annotationDims.width );
  		float xe = xo + width;
  				
    	// Uses <= so n categories give n+1 lines, including both ends of the axis.
    	for(int iy=0; iy<=categories.length; iy++){
    		// This is integer arithmetic. Length 100 with 3 categories puts boundaries at offsets
    		// 0, 33, 66 and 100, while the label centres stay fractional at 16.67, 50 and 83.33.
    		float yf = yo + length*iy/categories.length;
        g.draw(new Line2D.Float(xf, yf, xe, yf));	    	
    	}
    }

  }// End of drawLeft(...)
  
  
  public void drawRight(int xo, int yo, int length, Graphics2D g, boolean debug){
  	if(debug)System.out.println(getClass().getName()+".drawRight");
    //DRAW THE VERTICAL LINE OF THE AXIS
    g.setColor(borderColor);
    g.drawLine(xo+1, yo+1,  xo+1, yo+length-1);
       
    //DRAW THE CATEGORY ANNOTATIONS ON THE AXIS
    float xf = xo + margin*annotationDims.leading;
    if(debug) 
    	System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading
	    	+", margin="+margin
      	+",  xf="+xf+", 'xr'="+(xo+width));
  
    g.setColor(annotationColor);
    g.setFont(annotationFont);

    for(int iy=0; iy<categories.length; iy++){
    	float yf = yo + length*(iy+0.5f)/categories.length;
    	// Right, top and bottom axes pass the negated rotation; the left axis passes it unchanged.
    	GraphicsUtilities.drawJustifiedAndRotatedString( categories[iy], xf, yf, -rotation, 101, vAlign, g );
    }

    if(drawBoundaries){ // Draw boundaries between each category
    	g.setColor(boundaryLineColour);
    	g.setStroke(boundaryStroke);
  		
  		xf = xo + boundaryLengthFraction*( margin*annotationDims.leading + annotationDims.width );
  				
    	for(int iy=0; iy<=categories.length; iy++){
    		float yf = yo + length*iy/categories.length;
        g.draw(new Line2D.Float(xo, yf, xf, yf));	    	
    	}
    }
    
  }// End of drawRight(...)
  
  
  public void drawTop(int xo, int yo, int length, Graphics2D g, boolean debug){
  	if(debug)System.out.println(getClass().getName()+".drawTop");
    //DRAW THE HORIZONTAL LINE OF THE AXIS
    g.setColor(borderColor);
    g.drawLine(xo+1,          yo+this.width-1,  xo+length-1, yo+this.width-1);
       
    //DRAW THE CATEGORY ANNOTATIONS ON THE AXIS
    float yf = yo + width - margin*annotationDims.leading;
    if(debug) 
    	System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading
    	+", margin="+margin
    	+",  xf="+yf+", 'xr'="+(xo+width));
	  
    g.setColor(annotationColor);
    g.setFont(annotationFont);
    
    for(int ix=0; ix<categories.length; ix++){
    	float xf = xo + length*(ix+0.5f)/categories.length;
      //Draw the annotation string (which may be rotated)
	    GraphicsUtilities.drawJustifiedAndRotatedString( categories[ix], xf, yf, -rotation, 102, vAlign, g );
    }

    if(drawBoundaries){ // Draw boundaries between each category
    	g.setColor(boundaryLineColour);
    	g.setStroke(boundaryStroke);
  		
  		// As on the left axis, but across the vertical extent, so the label height is used instead
  		// of the width.
  		yf = yo + width - boundaryLengthFraction*( margin*annotationDims.leading + annotationDims.height );
  		float ye = yo + width;
  				
    	for(int ix=0; ix<=categories.length; ix++){
    		float xf = xo + length*ix/categories.length;
        g.draw(new Line2D.Float(xf, yf, xf, ye));	    	
    	}
    }
    
  }// End of drawTop(...)
  
  
  public void drawBottom(int xo, int yo, int length, Graphics2D g, boolean debug){
  	if(debug)System.out.println(getClass().getName()+".drawBottom");
    //DRAW THE HORIZONTAL LINE OF THE AXIS
    g.setColor(borderColor);
    g.drawLine(xo+1, yo+1, xo+length-1, yo+1);
       
    //DRAW THE CATEGORY ANNOTATIONS ON THE AXIS
    float yf = yo + margin*annotationDims.leading;
    if(debug) 
    	System.out.println("   ... x0="+xo+",  leading="+annotationDims.leading
    	+", margin="+margin
    	+",  xf="+yf+", 'xr'="+(xo+width));
	  
    g.setColor(annotationColor);
    g.setFont(annotationFont);
    
    for(int ix=0; ix<categories.length; ix++){
    	float xf = xo + length*(ix+0.5f)/categories.length;
      //Draw the annotation string (which may be rotated)
	    GraphicsUtilities.drawJustifiedAndRotatedString( categories[ix], xf, yf, -rotation, 102, vAlign, g );
    }

    if(drawBoundaries){ // Draw boundaries between each category
    	g.setColor(boundaryLineColour);
    	g.setStroke(boundaryStroke);
  		
  		yf = yo + boundaryLengthFraction*( margin*annotationDims.leading + annotationDims.height );
  				
    	for(int ix=0; ix<=categories.length; ix++){
    		float xf = xo + length*ix/categories.length;
        g.draw(new Line2D.Float(xf, yo, xf, yf));	    	
    	}
    }
    
  }// End of drawBottom(...)
  
  
  /**  Returns the number of categories,
   *   i.e. categories.length
   */
  public int getNumberOfCategories(){
  	boolean debug = false;
  	if(debug) System.out.println(getClass().getName()+".getNumberOfCategories(), for axis "+name);
  	if(debug) System.out.println("   ... categories n = "+(categories==null?"null":categories.length));
  	// Requires categories to be set; a null array throws NullPointerException.
  	return categories.length;
  }

  public void setAnnotationRotation(double rot){
  	rotation = rot;
  	annotationDims = null;
  }

  public void setHorizontalAlignment(int align){
	  hAlign = align;
  }

  public void setVerticalAlignment(int align){
	  vAlign = align;
  }

  /**  Sets the margin (boundary outside annotation text region).
   *   Units are expressed as a multiple of the annotation font leading.
   */
  public void setMargin(double margin){
  	// Wherever it is used, margin is multiplied by the annotation leading. A value of 0 puts the
  	// label anchor on the axis edge.
  	this.margin = (float)margin;
  }
  
  // ----------------------
  // *** PLOT COORDINATES ***
  // ----------------------
  /**  Given an ordinal category number, this
   *   returns the x-coordinate of the cell boundary for the left side of the cell with index ix.
   */
	public float getPlotXMin(int ix){ //Left boundary of cell
		float result;
		// Left and right axes run vertically and have no x cell boundary, so they return NaN;
		// getPlotYMin does the reverse.
		switch(position){    
	  	case 2:    // top
	  	case 5:    // bottom
    		result = (xo+length*ix/categories.length);
	    	break;
		  case 4:    // left
		  case 1:    // right
	    	result = Float.NaN;
	    	break;
	    default:
        result = Float.NaN;
	  }
		return result;
	}  // End of getPlotXMin(...)
  
  public float getXPlotCentre(int i){
  	float result;
  	switch(position){    
  	  case 2:    // top
  	  case 5:    // bottom
    		result = (xo+length*(i+0.5f)/categories.length);
    		break;
  	  case 4:    // left
  	  case 1:    // right
    		result = Float.NaN;
    		break;
      default:
        result = Float.NaN;
  	}
  	return result;
  }  // End of getXPlotCentre(...)
  
  /**  Given an ordinal category number, this
   *   returns the y-coordinate of the cell boundary for the top of the cell with index iy.
   */
	public float getPlotYMin(int iy){
		float result;
		switch(position){    
	  	case 2:    // top
	  	case 5:    // bottom
    		result = Float.NaN;
    		break;
	  	case 4:    // left
	  	case 1:    // right
			result = (yo+length*iy/categories.length);
      break;
	    default:
        result = Float.NaN;
		}
		return result;
	}  // End of getPlotYMin(...)

	
  public float getPlotCellSize(){
  	boolean debug = false;
  	if(debug) System.out.println(getClass().getName()+".getPlotCellSize(): length="+length+",  categories.length="+(categories==null?"null":categories.length));
  	// One is added to the cell width. Length 300 over 4 categories gives 76.
  	return (1 + (float)length / categories.length);
  }
  
  public double getAnnotationRotation(){return rotation;}
  public double getMarginFraction(){return margin;}

  /**  Opens the AxisCategoryEditor on a right-click inside the axis.
   */
  void mouseClicked(MouseEvent e){
  	boolean debug = false;
  	if(debug)System.out.println(getClass().getName()+".mouseClicked(), position="+getPositionAsString());
  	if(debug)System.out.println("   ... mouseClickedInside(e)="+mouseClickedInside(e));
  	if(!drawingEnabled) return;

  	if( mouseClickedInside(e) ){ // Only call it if mouse CLICK is inside 
  	  // Button 3 is MouseEvent.BUTTON3; the event is consumed only for that button.
  	  if(e.getButton()==3){
  	  	if(debug)System.out.println("   ... button 3 used");
    	  if(container==null) System.out.println("frame=null");
  	  	// The editor is created on the first right-click inside the axis and reused afterwards.
  	  	if(editor==null) editor = new AxisCategoryEditor(container, this); 
  	  	editor.setVisible(true);
        e.consume();
  	  }// End of if_e_getButton_3
  	}
  }// End of mouseClicked()

  
	public double getScaling(){
		JOptionPane.showMessageDialog(container,"getScaling() not implemented on AxisCategory","Warning",JOptionPane.WARNING_MESSAGE);
		return Double.NaN;
	}

	public void handleGraphMessage(GraphMessage m){
		JOptionPane.showMessageDialog(container,"handleGrapgMessage() not implemented on AxisCategory","Warning",JOptionPane.WARNING_MESSAGE);
	}
  
}// End of Class AxisCategory
