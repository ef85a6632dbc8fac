package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
* A LayerAnnotation Annotation object that draws a rectangle using x=left, y=top, width, height, styles for top, bottom, left and right sides, and fill colour.
* All sides and fill are optional: if any are null, they are simply not drawn.
* <p>
* This class is designed to allow for two different methodologies for specifying the left, right, top and bottom
* positions of the rectangle. Use factory methods {@link #makeFixedSizeAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color)}
* or {@link #makeProportionalAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color)}
* to obtain the desired mode of operation.
*
* @see #makeFixedSizeAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color) (root for top position and left position:fixed size)
* @see #makeProportionalAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color) (root for top position and left position:scales with axis)
*/
public class AnnotationRectangle extends Annotation {

	/**
	 * Each side has its own colour and stroke. drawLine skips a side whose colour or stroke is
	 * null, and a null fillColour skips the fill.
	 */
	Color leftLineColour, rightLineColour, topLineColour, bottomLineColour, fillColour;
	Stroke leftLineStroke, rightLineStroke, topLineStroke, bottomLineStroke;
	
	/**
	 * These serve only as distinct tags for the switches in draw. The constructor is private and
	 * the factories pass only these two values, so rectangleMode is always one of them. Any other
	 * value would leave xxMax as NaN.
	 */
	public final static int RECTANGLE_FIXED_SIZE = 901;
	public final static int RECTANGLE_PROPORTIONAL = 902;
	
	private int rectangleMode;

	private final static String CLASS_NAME = "AnnotationRectangle";

	/**
	* All constructors are private.
	* Use factory methods {@link #makeFixedSizeAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color)}
	* or {@link #makeProportionalAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color)}
	* to obtain the desired mode of operation.
	* @param container container to which we are attaching this annotation, so that we can call repaint() if something changes
	* (e.g., text length => width).
	* @param xPosFraction left edge position (as a proportion of the graph area width). If zero, aligns with left of graph area; if 1.0, aligns with right.
	* If negative, starts to the left of the axis; if greater than one, starts to the right of the axis.
	* @param yPosFraction top edge position (as a proportion of the graph area height). If zero, aligns with top of graph area; if 1.0, aligns with bottom.
	* If negative, starts to the above the top of the axis; if greater than one, starts below the bottom.
	* @param width if rectangleMode==RECTANGLE_FIXED_SIZE, the width (actual units), unaffected by axis rescaling. If
	* rectangleMode==RECTANGLE_PROPORTIONAL, the right edge position as a proportion of the graph area width.
	* @param height if rectangleMode==RECTANGLE_FIXED_SIZE, the height (actual units), unaffected by axis rescaling. If
	* rectangleMode==RECTANGLE_PROPORTIONAL, the bottom edge position as a proportion of the graph area height.
	* @param fillColour rectangle will be filled with this colour (if non-null).
	* @param lineColour for convenience, a single colour that will be used for each of the four lines (left, right, top, bottom).
	* If any of these is to be a different colour, manually alter those by calling the set routines.
	* @param rectangleMode RECTANGLE_FIXED_SIZE or RECTANGLE_PROPORTIONAL 
	* @see #makeFixedSizeAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color)
	* @see #makeProportionalAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color)
	*/
	private AnnotationRectangle(Container container, float xPosFraction, float yPosFraction, float width, float height,
												Color fillColour, Color lineColour, int rectangleMode) {
		super(container, xPosFraction, yPosFraction, width, height, null);
		
		//create same style for all four sides...
		this.fillColour = fillColour;
		topLineColour = bottomLineColour = rightLineColour = leftLineColour = lineColour;
		// BasicStroke is immutable, so the four sides share one instance. A per-side setter
		// replaces only that side's reference.
		topLineStroke = bottomLineStroke = rightLineStroke = leftLineStroke = new BasicStroke(1.0f);
		this.rectangleMode = rectangleMode;
	}

	/**
	* Makes a fixed-size AnnotationRectangle whose width and height do not scale with the graph area size.
	* Uses same colour and stroke #1 for all four sides.
	* See also {@link #makeProportionalAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color) }
	* for a similar factory method that does the same thing, but allowing the rectangle's location and size to scale with changes in the axis.
	* @param container container to which we are attaching this annotation, so that we can call repaint() if something changes (e.g., text length => width).
	* @param xPosFraction 0 aligns left side with left of graph area, 1 aligns with right; if negative, starts to the left of the axis. If positive, entire rectangle fits in axis.
	* @param yPosFraction 0 aligns top with top of graph area, 1 aligns with bottom. If negative, starts above the top of the axis. If position, entire rectangle fits in axis.
	* @param width width of rectangle in axes coordinates
	* @param height height of rectangle in axes coordinates
	* @param fillColour fill colour for annotation
	* @param lineColour colour for lines (left, right, top, bottom)
	* @see #makeProportionalAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color) for a variable-size factory method that does same thing
	*/
	public static AnnotationRectangle makeFixedSizeAnnotationRectangle(Container container, float xPosFraction, float yPosFraction,
																					float width, float height,
																					Color fillColour, Color lineColour) {
		return new AnnotationRectangle(container, xPosFraction, yPosFraction, width, height, fillColour, lineColour, RECTANGLE_FIXED_SIZE);
	}
	
	/**
	* Returns a variable-size AnnotationRectangle where position and size will rescale with the axes.
	* This contrasts with {@link #makeFixedSizeAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color) }
	* in that the axis position and size can be change without altering the size of that rectangle...
	* Uses same colour and stroke #1 for all four sides.
	* @param container container to which we are attaching this annotation, so that we can call repaint() if something changes (e.g., text length => width).
	* @param xPosFraction 0 aligns left side with left of graph area, 1 aligns with right; if negative, starts to the left of the axis, etc. This value will vary in proportion to changes to the size of the graph :)
	* @param yPosFraction 0 aligns top with top of graph area, 1 aligns with bottom.  This value will vary in proportion to changes to the size of the graph :)
	* @param width right side fraction (1:full right, 2: half graph way to right...)... rectangle left side is at xPosFraction...
	* @param height bottom side: 1 aligns bottom with bottom of graph area; if 2, then starts half way down...
	* @param fillColour fill colour for annotation
	* @param lineColour colour for lines
	* @see #makeFixedSizeAnnotationRectangle(java.awt.Container, float, float, float, float, java.awt.Color, java.awt.Color) for a corresponding FIXED SIZE factory method that does same thing
	*/
	public static AnnotationRectangle makeProportionalAnnotationRectangle(Container container, float xPosFraction, float yPosFraction,
																					float width, float height,
																					Color fillColour, Color lineColour) {
		return new AnnotationRectangle(container, xPosFraction, yPosFraction, width, height, fillColour, lineColour, RECTANGLE_PROPORTIONAL);
	}

	/**
		Set four styles at once.
		* @param lineColor colour for lines (left, right, top, bottom). If null is supplied, the lines will not be drawn.
		* For each side that is supposed to be a different colour, write: foregroundThredsholdLine.setTopLineColour(lineColor), etc...
		* @param fillColour fill colour for annotation. If null is supplied, the rectangle will not be filled.
		* @param lineStroke used by all four lines
		* @return this
		* @see #setFillColour(java.awt.Color) 
		* @see #setBottomLineColour(java.awt.Color) 
		* @see #setTopLineColour(java.awt.Color) 
		* @see #setRightLineColour(java.awt.Color) 
		* @see #setLeftLineColour(java.awt.Color) 		*/
	public AnnotationRectangle setStyles(Color lineColor, Color fillColour, Stroke lineStroke) {
		// A null lineColor or lineStroke hides all four sides at once. A null fillColour hides the
		// fill.
		topLineColour = bottomLineColour = rightLineColour = leftLineColour = lineColor;
		this.fillColour = fillColour;
		topLineStroke = bottomLineStroke = rightLineStroke = leftLineStroke = lineStroke;
		return this;
	}

	public AnnotationRectangle setTopLineColour(Color c) {this.topLineColour = c; return this;}
	public AnnotationRectangle setBottomLineColour(Color c) {this.bottomLineColour = c; return this;}
	public AnnotationRectangle setLeftLineColour(Color c) {this.leftLineColour = c; return this;}
	public AnnotationRectangle setRightLineColour(Color c) {this.rightLineColour = c; return this;}

	public AnnotationRectangle setFillColour(Color c) {this.fillColour = c; return this;}

	public AnnotationRectangle setTopLineStroke(Stroke c) {this.topLineStroke = c; return this;}
	public AnnotationRectangle setBottomLineStroke(Stroke c) {this.bottomLineStroke = c; return this;}
	public AnnotationRectangle setLeftLineStroke(Stroke c) {this.leftLineStroke = c; return this;}
	public AnnotationRectangle setRightLineStroke(Stroke c) {this.rightLineStroke = c; return this;}
 
	/**
	 * In RECTANGLE_PROPORTIONAL mode the width field holds the right edge as a fraction of the
	 * layer width, so the new position is stored there. In fixed mode width is an absolute size,
	 * so the call throws instead of reinterpreting it.
	 */
	public AnnotationRectangle setRightPosition(float rightPosition) {
		if (rectangleMode != RECTANGLE_PROPORTIONAL) throw new RuntimeException("AnnotationRectangle.setRightPosition() called with wrong rectangleMode setting");
		this.width = rightPosition;
		return this;
	}

	/**
	 * In RECTANGLE_PROPORTIONAL mode the height field holds the bottom edge as a fraction of the
	 * layer height. In fixed mode it is an absolute size, so the call throws.
	 */
	public AnnotationRectangle setBottomPosition(float bottomPosition) {
		if (rectangleMode != RECTANGLE_PROPORTIONAL) throw new RuntimeException("AnnotationRectangle.setBottomPosition() called with wrong rectangleMode setting");
		this.height = bottomPosition;
		return this;
	}

	/**
	 * Draw this annotation into the assigned LayerAnnotation. This is automatically called by that layer.
	 * @param la the Layer Annotation to which we are drawn, and within which our current coordinates are to be interpreted.
	 * @param g Graphics2D used for drawing AnnotationRectangle
	 */
	@Override
	public void draw(LayerAnnotation la, Graphics2D g) {
		boolean debug = false;
		if (debug) System.out.println("AnnotationRectangle.draw(), x="+leftPos+", y="+yPosFraction+", width="+width+", height="+height);
		// Returns before reading or changing anything on g.
		if (!drawingEnabled) return;
		
		Color buC = g.getColor();
		Stroke buS = g.getStroke();
		
		//Set start and end locations: "Min" and "Max" are used irrespective of their actual positioning
		float xxMin = Float.NaN, xxMax = Float.NaN, yyMin = Float.NaN, yyMax = Float.NaN;
		
		if (debug) System.out.println("   ... No horizontal axis: la.extendt="+la.getExtents());
		// The left edge is leftPos times the full layer width, not times (la.width - width) as in
		// AnnotationText, so leftPos 1 starts the rectangle at the layer's right edge. Example:
		// la.xo 50, la.width 400, leftPos 0.25 give xxMin 150. A fixed width of 40 then gives
		// xxMax 190, and a proportional width of 0.75 gives xxMax 350.
		xxMin = la.xo + la.width*leftPos;
		switch (rectangleMode) {
			case RECTANGLE_FIXED_SIZE: xxMax = xxMin + width; break;
			case RECTANGLE_PROPORTIONAL: xxMax = la.xo + la.width*width; break;
		}
		
		yyMin = la.yo + la.height*yPosFraction;
		yyMax = la.yo + la.height*(yPosFraction+height);  //CAREFUL: This is if growing downwards...
		// Example: la.yo 20, la.height 300, yPosFraction 0.1 give yyMin 50. A fixed height of 30
		// then gives yyMax 80, and a proportional height of 0.5 gives yyMax 170.
		switch (rectangleMode) {
			case RECTANGLE_FIXED_SIZE: yyMax = yyMin + height; break;
			case RECTANGLE_PROPORTIONAL: yyMax = la.yo + la.height*height; break;
		}
		
		if (debug) System.out.println("   ... xxMin="+xxMin+", xxMax="+xxMax+", yyMin="+yyMin+", yyMax="+yyMax);
		
		if (debug) System.out.println("   ... drawing fill: fillColour="+fillColour);
		if (fillColour != null) {
			//fill inside lines...
			g.setColor(fillColour);			
			// A Rectangle2D with negative width or height is empty, so nothing is filled when
			// xxMax < xxMin or yyMax < yyMin. That happens with a negative fixed size, or when a
			// proportional right or bottom lies before the left or top. The four sides are still
			// drawn between the same corners.
			Rectangle2D.Float rect = new Rectangle2D.Float(xxMin,yyMin,xxMax-xxMin,yyMax-yyMin);
			g.fill(rect);
			if (debug) System.out.println("   ... Have drawn fill (allegedly): fillColour="+fillColour+",  rect="+rect);
		}

		//draw outline, line by line...
		drawLine(g, leftLineColour, leftLineStroke, xxMin,yyMin, xxMin,yyMax );		//left
		// y grows downwards, so the top line is at yyMin and the bottom one at yyMax.
		drawLine(g, topLineColour, topLineStroke, xxMin,yyMin, xxMax,yyMin );			//top
		drawLine(g, rightLineColour, rightLineStroke, xxMax,yyMax, xxMax,yyMin );		//right
		drawLine(g, bottomLineColour, bottomLineStroke, xxMax,yyMax, xxMin,yyMax );	//bottom	
		g.setColor(buC);
		g.setStroke(buS);
	}

	/**
	 * Convenience function calls g.setColor(...), g.setStroke(...) and g.draw()
	 * with line passed in as (xFrom,yFrom) to (xTo,yTo)...
	 * If either c (colour) or s (stroke) is null, then nothing is done.
	 */
	private void drawLine(Graphics2D g, Color c, Stroke s, float xFrom, float yFrom, float xTo, float yTo) {
		boolean debug = false;
		if (debug) System.out.println("AnnotationRectangledrawLine from: xFrom="+xFrom+", xTo="+xTo+",   yFrom="+yFrom+", yTo="+yTo);
		if (debug) System.out.println("   ... Color c="+c+",  Stroke, s="+s);
		
		if (c == null) return;
		if (s == null) return;
		g.setColor(c);
		g.setStroke(s);
		Path2D.Float path = new Path2D.Float();
		path.moveTo(xFrom,yFrom);
		path.lineTo(xTo,yTo);
		g.draw(path);
	}
	
	@Override
	public int compareTo(Annotation o) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	void mouseClickedAction(MouseEvent e) {
		boolean debug = false;
		if (debug) System.out.println("AnnotationRectangle.mouseClickedAction(): not implemented, but consuming event anyway.");
		// Marks the click as consumed even though no action is taken, so listeners that check
		// isConsumed() treat it as handled.
		e.consume();
	}

}
