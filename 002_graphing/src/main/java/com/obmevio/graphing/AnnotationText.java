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
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Annotation, based on LayerAnnotation, for adding text to a graph.
 */
public class AnnotationText extends Annotation {

	ArrayList<String> textLines = new ArrayList<String>();
	Font font = new Font("Arial",Font.PLAIN,20);
	Color fontC = Color.DARK_GRAY;
	boolean adjustWidthToText, adjustHeightToText, widthAdjusted, heightAdjusted;
	float lineSpacingFactor; //1==single; 2==double


	private final static String CLASS_NAME = "AnnotationText";


	/**
	* Constructor that sets important information for it to be displayed.
	* @param container container to which we are attaching this annotation, so that we can call repaint() if something changes (e.g., text length => width).
	* @param x left position (as a proportion of the graph area width). If zero, aligns with left of graph area; if 1.0, aligns with right.
	* If negative, starts to the left of the axis; if greater than one, starts to the right of the axis.
	* @param y top position (as a proportion of the graph area height). If zero, aligns with top of graph area; if 1.0, aligns with bottom.
	* If negative, starts to the above the top of the axis; if greater than one, starts below the bottom.
	* @param width width(actual units)
	* @param height height (actual units)
	*/
	public AnnotationText(Container container, float x, float y, float width, float height) {
		this(container,x,y,width,height,null);
	}

	public AnnotationText(Container container, float x, float y, float width, float height, String name) {
		//use proposed initial dimensions to begin with, then alter afterwards if adjusting to fit text
		super(container, x, y, width, height, name);
		backC = Color.lightGray;
		outlineS = new BasicStroke(1.0f);
		outlineC = Color.BLACK;
		drawOutline = true;
		drawMargin = false;
		adjustHeightToText = true;
		adjustWidthToText = true;
		heightAdjusted = false; //If this is set when we set height, we must set it false if knowledge of annotationFont (and its size) changes...
		widthAdjusted = false;
		lineSpacingFactor = 1;
	}

	public AnnotationText(Container container, float x, float y, float width, float height, String name, String... lines) {
		this(container, x, y, width, height, name);
		for (String t : lines) {
			textLines.add(t);
		}
	}

	/**
	 * Width is the widest line measured with g's current font, plus the left and right margins.
	 * This relies on draw having set g's font to font first. An empty textLines gives
	 * lMargin+rMargin. Computed once, because nothing here clears widthAdjusted.
	 */
	private void setWidthFromText(Graphics g) {
		boolean debug = false;
		if (debug) System.out.println(this.getClass().getName()+".setWidthFromText(); font="+font);
		if (widthAdjusted) return;
		float w = 0;
		for (String t : textLines) {
			int ww = g.getFontMetrics().stringWidth(t);
			if (debug) System.out.println("   ... Width of line '"+t+"' is "+ww);
			w = Math.max(w,ww);
		}
		width = w+lMargin+rMargin;
		widthAdjusted = true;
	}

	/**
	 * Example: ascent+descent 24, three lines, lineSpacingFactor 2 give lineGap 24, so 72+48 = 120
	 * plus margins. With no lines the gap term is multiplied by -1, so a factor above 1 makes the
	 * height smaller than the margins alone. Computed once, like the width.
	 */
	private void setHeightFromText(Graphics g) {
		boolean debug = false;
		if (debug) System.out.println(this.getClass().getName()+".setHeightFromText(); font="+font);
		if (heightAdjusted) return;
		FontMetrics fm = g.getFontMetrics();
		float textHeight = fm.getAscent()+fm.getDescent();
		float lineGap = textHeight*(lineSpacingFactor-1);
		height = textHeight*textLines.size() + lineGap*(textLines.size()-1) + tMargin + bMargin;
		heightAdjusted = true;
	}

	/**
	 * Draw this annotation into the assigned LayerAnnotation. This is automatically called by that layer.
	 * @param la Layer Annotation within which layer annotation is being drawn
	 * @param g Graphics2D
	 */
	@Override
	public void draw(LayerAnnotation la, Graphics2D g) {
		boolean debug = false;

		if (debug) System.out.println(this.getClass().getName()+".draw(...): name="+name+", drawingEnabled="+drawingEnabled+",  lines="+textLines.size());

		//Backup drawing colours and fonts for later reinstatement...
		Color buC = g.getColor();
		Stroke buS = g.getStroke();
		Font buF = g.getFont();

		// This must come before the size calls, which measure with whatever font g holds.
		g.setFont(font);
		if (adjustWidthToText) setWidthFromText(g);
		if (adjustHeightToText) setHeightFromText(g);
		// leftPos 0 puts the box flush left and 1 flush right, with yPosFraction doing the same
		// vertically. Example: la.height 200, height 50, yPosFraction 1 give yy = la.yo+150, so
		// the bottom edges meet.
		float xx = la.xo + leftPos * (la.width - width);
		float yy = la.yo + yPosFraction * (la.height - height);
		if (debug) System.out.println("  ... la.xo="+la.xo+", la.yo="+la.yo+", la.width="+la.width+", la.height="+la.height);
		if (debug) System.out.println("  ... x="+leftPos+", y="+yPosFraction+", width="+width+", height="+height+", xx="+xx+", yy="+yy);


		//draw background
		if (backC != null) {
			if (debug) System.out.println("  ... Draw background");
			g.setColor(backC);
			g.fill(new Rectangle2D.Float(xx,yy,width,height));
		}

		//draw outline
		if (drawOutline && outlineC!=null && outlineS!=null) {
			if (debug) System.out.println("  ... Draw outline");
			g.setColor(outlineC);
			g.setStroke(outlineS);
			g.draw(new Rectangle2D.Float(xx,yy,width,height));
		}

		//draw margin
		if (drawMargin && marginC!=null && marginS!=null) {
			if (debug) System.out.println("  ... Draw Margin");
			g.setColor(marginC);
			g.setStroke(marginS);

			g.draw(new Rectangle2D.Float(xx+lMargin,yy+tMargin,width-lMargin-rMargin,height-tMargin-bMargin));
		}

		//draw text
		FontMetrics fm = g.getFontMetrics();
		g.setColor(fontC);
		// The first baseline sits one ascent below the top margin, so the tops of the glyphs meet
		// the margin. Each following line is lineSpacingFactor*(ascent+descent) lower.
		float y0 = yy+tMargin+fm.getAscent();
		float yd = lineSpacingFactor*(fm.getAscent()+fm.getDescent());
		for (int i=0; i<textLines.size(); i++) {
			if (debug) System.out.println("  ... Draw text at "+xx+lMargin+", "+yy+tMargin+i*annotationFont.getSize()+" '"+textLines.get(i)+"'");
			g.drawString(textLines.get(i), xx+lMargin, y0+i*yd);
		}

		//Reinstate colours and fonts...
		g.setColor(buC);
		g.setStroke(buS);
		g.setFont(buF);
	}

	@Override
	public int compareTo(Annotation o) {
		// Orders by sortIndex only; equal indices compare as 0.
		if(sortIndex < o.sortIndex)
			return -1;
		else if(sortIndex > o.sortIndex)
				return 1;
		else
			return 0;
		}

	@Override
	void mouseClickedAction(MouseEvent e) {
		boolean debug = false;
		if (debug) System.out.println("AnnotationText.mouseClickedAction() not implemented");
	}

}
