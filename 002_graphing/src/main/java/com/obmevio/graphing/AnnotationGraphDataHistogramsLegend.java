package com.obmevio.graphing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/** Class to display labels for histograms
 * <BR>
 * Includes:<br>
 * <ul>
 *	<li> position of Annotation legend over layer</li>
 *	<li> size of legend</li>
 *   <li>width</li>
 *   <li>height</li>
 *	</ul>
 *
 * <p>
 */
public class AnnotationGraphDataHistogramsLegend extends Annotation{

	ArrayList<GraphDataHistogram> graphs;
	Font  labelFont;
	Font  titleFont;
	Color fontC;
	Color titleC;
	Color backgroundC;
	boolean adjustWidthToText;
	boolean adjustHeightToText;
	/**
	 * Cache flags, cleared by every setter that changes text, fonts or the histogram list, so the
	 * next draw remeasures.
	 */
	boolean widthAdjusted;
	boolean heightAdjusted;
	/**
	 * Row pitch is this factor times the text height; 1 leaves no extra gap between rows.
	 */
	float   lineSpacingFactor;
	float   lineLength;
	/**
	 * gulleyWidth is the gap between the sample line and its label; titleGulley is the gap below
	 * the title.
	 */
	float   gulleyWidth;
	float   titleGulley;
	float   tHeight;
	/**
	 * The fill bar's height as a fraction of the title text height.
	 */
	float   barHeightFactor = 0.4f;

	AnnotationGraphDataHistogramsLegendEditor ed;
	String title;

	/**
	 * Construct a new {@code AnnotationGraphDataHistogramsLegend} object.
	 * @param container Container for the plot to use the annotation
	 * @param x fractional position (left edge) of Annotation in container
	 * @param y fractional position (bottom edge) of Annotation in container
	 * @param width -- float- width of annotation
	 * @param height -- float- height of annotation
	 */
	public AnnotationGraphDataHistogramsLegend(Container container, float x, float y, float width, float height){
		this(container, x, y, width, height,null);
	}
	/**
	 * Construct a new {@code AnnotationGraphDataHistogramsLegend} object.
	 * @param container Container for the plot to use the annotation
	 * @param x fractional position (left edge) of Annotation in container
	 * @param y fractional position (bottom edge) of Annotation in container
	 * @param width -- float- width of annotation
	 * @param height -- float- height of annotation
	 * @param name -- String - name for annotation
	 */
	public AnnotationGraphDataHistogramsLegend(Container container, float x, float y, float width, float height, String name){
		super(container, x,y,width,height,name);
		graphs = new ArrayList<>();
		labelFont      = new Font("Arial",Font.PLAIN,16);
		fontC          = Color.DARK_GRAY;
		titleFont      = new Font("Arial",Font.BOLD,20);
		titleC         = Color.darkGray;
		titleGulley    = 10f;
		backC          = Color.WHITE;
		outlineS       = new BasicStroke(1f);
		outlineC       = Color.BLACK;
		drawOutline    = true;
		// The legend overrides the base defaults: no margin box, but a white background and a
		// black outline.
		drawMargin     = false;
		adjustHeightToText = true;
		adjustWidthToText = true;
		heightAdjusted    = false;
		widthAdjusted     = false;
		lineSpacingFactor = 1;
		lineLength     = 40;
		gulleyWidth     = 10;
		title          = "Legend";
	}

	/**
	 * Construct a new {@code AnnotationGraphDataHistogramsLegend} object.
	 *
	 * @param container for the plot to use the annotation
	 * @param x fractional position (left edge) of Annotation in container
	 * @param y fractional position (bottom edge) of Annotation in container
	 * @param width -- float- width of annotation
	 * @param height -- float- height of annotation
	 * @param name -- String - name for annotation
	 * @param graphsToUse -- GraphDataHistogram - GraphDataHistogram object to be used by legend
	 */
	public AnnotationGraphDataHistogramsLegend(Container container, float x, float y, float width, float height,
											   String name,
										     GraphDataHistogram... graphsToUse){
		this(container, x,y,width,height, name);
		boolean debug =false;
		adjustWidthToText = true;
		adjustHeightToText = true;
		for(GraphDataHistogram gd:graphsToUse){			
			if(debug) System.out.println("constructor AnnotationGraphDataHistogramsLegend, adding GraphDataHistogram "+gd);
			graphs.add(gd);
		}
	}


	//--------------------------------   get property                      



	/** Get title for legend
	 *
	 * @return title for legend
	 */
	public String getTitle(){
		return title;
	}
	/** Get the font for title
	 *
	 * @return the font for the title
	 */
	public Font getTitleFont(){
		return titleFont;
	}
	/** Get the font for the histogram labels
	 *
	 * @return the font for the histogram labels
	 */
	public Font getAnnotationFont(){
		return labelFont;
	}
	/** Get the colour for title
	 *
	 * @return title colour
	 */
	public Color getTitleColor(){
		return titleC;
	}
	/** Get the colour for histogram labels
	 *
	 * @return label colour
	 */
	public Color getAnnotationColour(){
		return fontC;
	}
	/**
	 * Get the colour to be used for the background of the legend
	 * @return the colour to be used for the background of the legend
	 */
	public Color getBackgroundColour(){
		return backC;
	}
	/**
	 * Get whether border will be drawn or not
	 * @return true if border will be drawn, false otherwise
	 */
	public boolean getDrawBorder(){
		return drawOutline;
	}
	//----------------------------------- Set properties

	/** Set the title 
	 * 
	 * @param title title for AnnotationGraphDataHistogramsLegend
	 */
	public void setTitle(String title){
		// Title and font changes alter the text size, so both dimensions are marked for
		// remeasurement. Colour setters leave the size alone and keep the flags.
		this.title = title;
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/** Set the font size for title
	 * 
	 * @param size title font size
	 */
	public void setTitleFontSize(float size){
		titleFont = titleFont.deriveFont(size);
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/** Set the font  for title
	 * 
	 * @param font title font name
	 */
	public void setTitleFont(String font){
		titleFont = new Font(font,titleFont.getStyle(),titleFont.getSize());
		heightAdjusted = false;
		widthAdjusted = false;
	}
	
	/**
	 * Set the title font style for the {@code AnnotationGraphDataHistogramsLegend}
	 * @param style new font style
	 */
	public void setTitleFontStyle(int style){
		titleFont = titleFont.deriveFont(style);
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/** Set the colour for title
	 * 
	 * @param colour title colour
	 */
	public void setTitleColor(Color colour){
		titleC = colour;
	}
	/** Set the font size for labels
	 * 
	 * @param size font size
	 */
	public void setLabelFontSize(float size){
		labelFont = labelFont.deriveFont(size);
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/** Set the font  for labels
	 * 
	 * @param font  label font name
	 */
	public void setLabelFont(String font){
		labelFont = new Font(font,labelFont.getStyle(),labelFont.getSize());
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/**
	 * Set font style for labels
	 * @param style new font style
	 */
	public void setLabelFontStyle(int style){
		labelFont= labelFont.deriveFont(style);
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/** Set the colour for labels
	 * 
	 * @param c label colour
	 */
	public void setLabelColor(Color c){
		fontC = c;
	}
	/**
	 * Set the background colour of the annotation
	 * @param c the background colour
	 */
	public void setBackgroundColour(Color c){
		backC = c;
	}

	/**
	 * Add a {@code GraphDataHistogram} to the {@code AnnotationGraphDataHistogramsLegend}
	 * @param graph {@code GraphDataHistogram} to be added
	 */
	public void add(GraphDataHistogram graph){
		
		graphs.add(graph);
		heightAdjusted = false;
		widthAdjusted = false;
	}
	/**
	 * Remove all histograms from the {@code AnnotationGraphDataHistogramsLegend}
	 */
	public void clearHistograms(){
		heightAdjusted = false;
		widthAdjusted = false;
		graphs.clear();
	}

	//--------------------------

	private void setWidthFromText(Graphics g){
		boolean debug = false;
		if(debug)System.out.println(this.getClass().getName()+".setWidthFromText(); font="+labelFont+",  number of graphs = "+graphs.size());
		// Width is measured once and reused until a setter clears the flag. Height has no such
		// guard and is recomputed on every draw.
		if(widthAdjusted) return;
		g.setFont(titleFont);		
		// The title is measured in the title font and the labels in the label font; the widest of
		// all sets the text width.
		float w = g.getFontMetrics(titleFont).stringWidth(title);
		for(GraphDataHistogram graph:graphs){
			if(debug) System.out.println("   ... graph = "+graph);
			if(graph != null && graph.getName() != null){
				int ww = g.getFontMetrics(labelFont).stringWidth(graph.getName());
				if(debug)System.out.println("   ... Width of line '"+graph+"' is "+ww);
				w=Math.max(w, ww);
			}
		}
		// Example: title 60 wide, longest label 90, margins 10 and 10, lineLength 40, gulley 10
		// give 90+10+10+40+10 = 160.
		this.width = (float) (w+lMargin+rMargin+lineLength+gulleyWidth);	
		widthAdjusted = true;
	}
	private void setHeightFromText(Graphics g){
		boolean debug = false;
		if(debug)System.out.println(this.getClass().getName()+".setHeightFromText(); font="+labelFont+",  titleFont="+titleFont);
		FontMetrics fm = g.getFontMetrics(titleFont);
		// tHeight is only set here, yet draw uses it for row offsets and bar height even when
		// height is not fitted to text.
		tHeight = fm.getAscent()+fm.getDescent()+1;
		fm = g.getFontMetrics(labelFont);
		float textHeight = fm.getAscent()+fm.getDescent()+1;
		// The extra space added between rows; 0 when lineSpacingFactor is 1.
		float lineGap = textHeight*(lineSpacingFactor-1);
		if(debug)System.out.println("   ... textHeight="+textHeight+",  graphs.size()="+graphs.size()+", lineGap="+lineGap+",  tMargin="+tMargin+",  bMargin="+bMargin+",  tHeight="+tHeight+",  titleGulley="+titleGulley);
		// Example: 3 rows of 20, factor 1, margins 10 and 10, tHeight 25, titleGulley 10 give
		// 60+0+10+10+25+10+20 = 135. The 20 is fixed padding. With no histograms the gap term
		// counts -1 times.
		this.height = (float) (textHeight*graphs.size()+lineGap*(graphs.size()-1)+tMargin+bMargin+tHeight+titleGulley+20);	
		heightAdjusted    = true;
	}


	/**
	 * Draw histogram legend the specified Layer
	 * @param la LayerAnnotation being drawn onto
	 * @param g
	 */
	@Override
	public void draw(LayerAnnotation la, Graphics2D g) {
		boolean debug = false;
		if(debug) System.out.println(this.getClass().getName()+".draw(...): name="+this.name+", drawingEnabled="+drawingEnabled+",  lines="+graphs.size()+",  adjustWidthToText="+adjustWidthToText+",   adjustHeightToText="+adjustHeightToText);
		Color  buC = g.getColor();                     // Buffer graphics settings
		Stroke buS = g.getStroke();
		Font   buF = g.getFont();
		g.setFont(labelFont);
		// Must run before xx and yy are computed, since both depend on the fitted width and
		// height.
		if(adjustWidthToText)  setWidthFromText(g);   // These need to be before they are used below (e.g. 'height')
		if(adjustHeightToText) setHeightFromText(g);

		//-- Get top-left position of the area to draw in.
		float yy = (float) (la.yo+yPosFraction*(la.height-height));
		float xx = (float) (la.xo+leftPos*(la.width-width));
		if(debug) System.out.println("  ... la.xo="+la.xo+", la.yo="+la.yo+", la.width="+la.width+", la.height="+la.height);
		if(debug) System.out.println("  ... x="+leftPos+", y="+yPosFraction+", width="+width+", height="+height+", xx="+xx+", yy="+yy);

		if(backC!= null){
			if(debug)System.out.println("  ... Draw background");
			g.setColor(backC);
			g.fill(new Rectangle2D.Float(xx, yy, width, height));
		}
		if(drawOutline && outlineC!=null && outlineS != null){    // Outline
			if(debug) System.out.println("  ... Draw outline");
			g.setColor(outlineC);
			g.setStroke(outlineS);
			g.draw(new Rectangle2D.Float(xx, yy, width, height));
		}
		if(drawMargin && marginC!= null && marginS != null){      // Margin
			if(debug) System.out.println("  ... Draw Margin");
			g.setColor(marginC);
			g.setStroke(marginS);
			g.draw(new Rectangle2D.Float(xx+lMargin, yy+tMargin, width-lMargin-rMargin, height-tMargin-bMargin));
		}



		// Title baseline from the title font; line spacing from the label font
		FontMetrics fm   = g.getFontMetrics(titleFont);
		// Baseline of the title, one ascent below the top margin, so the text's top sits on the
		// margin.
		float y0 = (float) (yy+tMargin+fm.getAscent());
		FontMetrics lfm  = g.getFontMetrics(labelFont);
		float yd =     lineSpacingFactor * (lfm.getAscent()+lfm.getDescent());
		g.setFont(titleFont);
		g.setColor(titleC);
		g.drawString(title,xx+lMargin,y0);
		fm = g.getFontMetrics(labelFont);
		g.setFont(labelFont);
		
		// Raises each sample line by half the label ascent so it lines up with the middle of the
		// label text.
		float lineOffset = -fm.getAscent()/2;
		for(int i=0;i<graphs.size();i++){

			// Label, line sample and fill bar for each histogram
			GraphDataHistogram gd = graphs.get(i);
			
			if(debug) System.out.println ("  ... Draw text at "+xx+lMargin+", "+yy+tMargin+i*annotationFont.getSize()+" '"+gd+"'");
			g.setColor(fontC);			
			if(gd.getName()!=null){
				// Rows start below the title (tHeight plus titleGulley). Labels start after the
				// sample line and gulley.
				g.drawString(gd.getName(),xx+lMargin+lineLength+gulleyWidth,y0+i*yd+tHeight+titleGulley);	
			}
			g.setColor(gd.getLineColour());
			Stroke s = gd.getLineStroke();
			// With a null stroke, the stroke set earlier in this draw (outline, margin or previous
			// row) stays in effect.
			if(s!=null)g.setStroke(s);
			float x1   = xx+lMargin;
			float x2   = xx+lMargin+lineLength;
			float ym   = y0+i*yd+tHeight+titleGulley+lineOffset;
			g.draw(new Line2D.Float(x1, ym, x2, ym));
			float barHeight = barHeightFactor*tHeight;
			// The bar is centred vertically on the sample line and spans its full length.
			Rectangle2D.Float rect = new Rectangle2D.Float(x1, ym-barHeight/2, lineLength, barHeight);
			g.setColor(gd.getFillColour());
			g.fill(rect);
		}

		// Restores the caller's colour, stroke and font so later layers draw unaffected.
		g.setColor(buC);   // restore buffered graphics
		g.setStroke(buS);	
		g.setFont(buF);
	}
	
	//-------------------------   Mouse clicked action
	@Override
	void mouseClickedAction(MouseEvent e){
		boolean debug = false;
		if(debug)System.out.println(this.getClass().getName()+".mouseClickedAction(): e="+e.toString());
		if (clickedInAnnotation(e)) {
			// Only the right button opens the editor. The event is consumed so other handlers skip
			// this click.
			if (e.getButton() == MouseEvent.BUTTON3){ 
				// Built once and reused; its setVisible reloads the current settings each time it
				// opens.
				if(ed==null){
					ed = new AnnotationGraphDataHistogramsLegendEditor(container,this);
				}
				ed.setVisible(true);
				e.consume();
			}
		}
	}
	/**
	 * Compare this AnnotationGraphDataHistogramsLegend instance with another Annotation based on sortIndex.
	 * Used to determine the order in which the items should be plotted.
	 * @param other other Annotation to compare this AnnotationGraphDataHistogramsLegend against.
	 * @return -1 if the sortIndex of this instance is less than that of the other Annotation,
	 * 1 if it is greater,
	 * 0 if they are equal
	 */
	@Override
	public int compareTo(Annotation other) {
		if(this.sortIndex < other.sortIndex)    {return -1;}
		else if(this.sortIndex > other.sortIndex){return  1;}
		else return 0 ;
	}
}
