/*
 * Draws a legend box with a title and then one row for each graph, where each row has a short
 * sample line in that graph's colour and stroke, an optional point marker at the line's centre,
 * and the graph's name. draw() first sizes the box from font metrics. Width is cached until add()
 * or a font setter clears widthAdjusted; height is recomputed on every draw. draw() then places
 * the box inside the LayerAnnotation and paints the background, outline, margin, title and rows.
 * The Graphics2D colour, stroke and font are restored before it returns.
 */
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

public class AnnotationGraphDataXYLegend extends Annotation {

	/**
	 * Row order follows insertion order. Null entries are allowed: they are skipped when measuring
	 * width and drawing, but still counted in the height.
	 */
	ArrayList<GraphDataXY> graphs = new ArrayList<GraphDataXY>();
	Font font = new Font("Arial",Font.PLAIN,16);
	Font titleFont;
	Color fontC = Color.DARK_GRAY;
	Color titleC;
	boolean adjustWidthToText, adjustHeightToText, widthAdjusted, heightAdjusted;
	float lineSpacingFactor; //1==single; 2==double
	/**
	 * lineLength is the sample segment's horizontal length, gulleyWidth is the gap between that
	 * segment and the label, and titleGulley is the vertical gap between the title and the first
	 * row.
	 */
	float lineLength, gulleyWidth, titleGulley;
	/**
	 * Title line height, written only by setHeightFromText. If adjustHeightToText is false, it
	 * stays 0 and the rows start directly under the title baseline.
	 */
	float tHeight;
	String title;
	
	public AnnotationGraphDataXYLegend(Container container, float x, float y, float width, float height) {
		this(container,x,y,width,height,null);
	}

	public AnnotationGraphDataXYLegend(Container container, float x, float y, float width, float height, String name) {
		super(container, x, y, width, height, name);
		titleFont = new Font("Arial",Font.BOLD,20);
		titleC = Color.darkGray;
		titleGulley = 10.0f;
		backC = Color.WHITE;
		outlineS = new BasicStroke(1.0f);
		outlineC = Color.BLACK;
		drawOutline = true;
		drawMargin = false;
		adjustHeightToText = true;
		adjustWidthToText = true;
		heightAdjusted = false; //If this is set when we set height, we must set it false if knowledge of annotationFont (and its size) changes...
		widthAdjusted = false;
		lineSpacingFactor = 1;
		lineLength = 40.0f;
		gulleyWidth = 10.0f;
		title = "Legend";
	}
	
	public AnnotationGraphDataXYLegend(Container container, float x, float y, float width, float height, String name, GraphDataXY... graphsToUse) {
		this(container, x, y, width, height, name);
		boolean debug = false;
		for (GraphDataXY gd : graphsToUse) {
			if (debug) System.out.println("constructor AnnotationGraphDataXYLegend, adding GraphDataXY "+gd);
			graphs.add(gd);
		}
	}

	/**
	 * Clearing widthAdjusted makes the next draw remeasure, so a new, longer name widens the box.
	 */
	public void add(GraphDataXY graph) {
		graphs.add(graph);
		widthAdjusted = false;
	}
	public void setTitleFontSize(float size) {
		// deriveFont(float) keeps the Arial family and style and changes only the point size.
		titleFont = titleFont.deriveFont(size);
		widthAdjusted = false;
	}

	public void setLabelFontSize(float size) {
		font = font.deriveFont(size);
		widthAdjusted = false;
	}

	/**
	 * Width is the widest of the title (in titleFont) and each non-null graph name (in font), plus
	 * both margins, the sample line and the gap before the label. Example: title 60, longest name
	 * 90, lMargin 5, rMargin 5 gives 90+5+5+40+10 = 150. Computed once, until adding a graph or
	 * changing a font clears widthAdjusted.
	 */
	private void setWidthFromText(Graphics g) {
		boolean debug = false;
		if (debug) System.out.println(getClass().getName()+".setWidthFromText(); font="+font+",  number of graphs = "+graphs.size());
		if (widthAdjusted) return;
		
		g.setFont(titleFont);
		float w = g.getFontMetrics(titleFont).stringWidth(title);
		for (GraphDataXY graph : graphs) {
			if (debug) System.out.println("   ... graph = "+graph);
			if (graph == null) continue; //ignore
			if (graph.getName() == null) continue; //unnamed graphs have no label to measure
			int ww = g.getFontMetrics(font).stringWidth(graph.getName());
			if (debug) System.out.println("   ... Width of line '"+graph+"' is "+ww);
			w = Math.max(w,ww);
		}
		width = w+lMargin+rMargin+lineLength+gulleyWidth;
		widthAdjusted = true;
	}
	
	private void setHeightFromText(Graphics g) {
		boolean debug = false;
		if (debug) System.out.println(getClass().getName()+".setHeightFromText(); font="+font+",  titleFont="+titleFont);
		
		FontMetrics fm = g.getFontMetrics(titleFont);
		// Each measured line height gets one extra pixel beyond ascent plus descent.
		tHeight = fm.getAscent()+fm.getDescent()+1;
		fm = g.getFontMetrics(font);
		float textHeight = fm.getAscent()+fm.getDescent()+1;
		float lineGap = textHeight*(lineSpacingFactor-1);
		if (debug) System.out.println("   ... textHeight="+textHeight+",  graphs.size()="+graphs.size()+", lineGap="+lineGap+",  tMargin="+tMargin+",  bMargin="+bMargin+",  tHeight="+tHeight+",  titleGulley="+titleGulley);
		// The fixed 20f adds padding below the rows. Example: textHeight 20, three graphs, spacing
		// factor 1 (lineGap 0), margins 5 and 5, tHeight 25: 60+0+5+5+25+10+20 = 125.
		height = textHeight*graphs.size() + lineGap*(graphs.size()-1) + tMargin + bMargin + tHeight + titleGulley + 20f;
		heightAdjusted = true;
	}

	@Override
	public void draw(LayerAnnotation la, Graphics2D g) {
		boolean debug = false;
		
		if (debug) System.out.println(this.getClass().getName()+".draw(...): name="+name+", drawingEnabled="+drawingEnabled+",  lines="+graphs.size());
		
		//Backup drawing colours and fonts for later reinstatement...
		Color buC = g.getColor();
		Stroke buS = g.getStroke();
		Font buF = g.getFont();	
		
		g.setFont(font);
		if (adjustWidthToText) setWidthFromText(g);
		if (adjustHeightToText) setHeightFromText(g);
		// leftPos scales the free space left over after the box width. Example: la.xo 50, la.width
		// 400, width 150, leftPos 1 gives xx = 300, so the right edge sits at 450.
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

		//draw line text
		FontMetrics fm = g.getFontMetrics(titleFont);
		// Title baseline: drawString takes the baseline, so the title's ascent is added below the
		// top margin.
		float y0 = yy+tMargin+fm.getAscent();
		// Row pitch comes from the label font metrics, matching the box height.
		FontMetrics lfm = g.getFontMetrics(font);
		float yd = lineSpacingFactor*(lfm.getAscent()+lfm.getDescent());
		g.setFont(titleFont);
		g.setColor(titleC);
		g.drawString(title, xx+lMargin, y0);
		fm = g.getFontMetrics(font);
		g.setFont(font);
		// drawString positions text by its baseline, so raising the sample line by half the label
		// ascent places it near the text's vertical middle.
		float lineOffset = -fm.getAscent()/2;

		// i also counts null entries, so a null leaves an empty row slot rather than closing the
		// gap.
		for (int i=0; i<graphs.size(); i++) {
			GraphDataXY gd = graphs.get(i);
			if (gd == null) continue; //ignore
			if (debug) System.out.println("  ... Draw text at "+xx+lMargin+", "+yy+tMargin+i*annotationFont.getSize()+" '"+gd+"'");
			g.setColor(fontC);
			// Row baseline is y0 + i*yd + tHeight + titleGulley. Example: y0 23, yd 19, tHeight
			// 25, titleGulley 10 gives 58 for row 0 and 77 for row 1.
			if (gd.getName()!=null) g.drawString(gd.getName(), xx+lMargin+lineLength+gulleyWidth, y0+i*yd+tHeight+titleGulley);
			g.setColor(gd.getLineColour());
			g.setStroke(gd.getLineStroke());
			g.draw(new Line2D.Float(xx+lMargin, y0+i*yd+tHeight+titleGulley+lineOffset, xx+lMargin+lineLength, y0+i*yd+tHeight+titleGulley+lineOffset));
			// The marker is centred on the sample line's midpoint and uses the same vertical
			// offset.
			if (gd.drawPoints) gd.drawPoint(xx+lMargin+lineLength/2, y0+i*yd+tHeight+titleGulley+lineOffset, g, true);
		}
		
		//Reinstate colours and fonts...
		g.setColor(buC);
		g.setStroke(buS);
		g.setFont(buF);		
	}

	@Override
	public int compareTo(Annotation o) {
		// Orders annotations by ascending sortIndex; equal indices compare as 0.
		if(sortIndex < o.sortIndex)
			return -1;
		else if(sortIndex > o.sortIndex)
				return 1;
		else
			return 0;
		}

	/**
	 * Clicks on the legend are ignored and the event is not consumed.
	 */
	@Override
	void mouseClickedAction(MouseEvent e) {
		//do nothing...
	}

}
