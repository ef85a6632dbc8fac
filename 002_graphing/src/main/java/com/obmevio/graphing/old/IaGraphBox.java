/*
 * Adds mouse-driven creation of line picks to the graph window. The Picks menu sets a mode field,
 * and a first click records a start pixel. Mouse movement then tracks the end pixel and repaints a
 * rubber-band line. A second click converts both pixels to axis values through the current
 * horizontal and vertical axes and stores a new LinePick. Paint draws the base graph, then every
 * stored pick, then the rubber-band line while one is in progress, and closing the window ends the
 * process.
 */
package com.obmevio.graphing.old;

import java.awt.Button;
import java.awt.Graphics;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Interactive graph box.
 */
public class IaGraphBox extends GraphBox {
	//-------------------------------------------------------
	//	Data
	//-------------------------------------------------------

	private ActionListener al=new myActionListener();
	private myMouseAdapter ma=new myMouseAdapter();
	private myMouseMotionAdapter mma=new myMouseMotionAdapter();

	private Vector picks;

	private MenuBar menus;
	private Menu pickMenu;
	private Menu MLinePick;
	private MenuItem MILinePickNew,
					 MILinePickEdit,
					 MILinePickDelete;
	/**
	 * Only the menu handlers and mouseClicked change this; mouseMoved and paint read it to decide
	 * whether to draw the rubber-band line.
	 */
	private int doingWhat; // what user is doing eg putting a linepick on graph.

	private int activePick;
	/**
	 * Frame pixel coordinates: x1,y1 come from the first click, and x2,y2 from the latest mouse
	 * move or the second click.
	 */
	private int x1,x2,y1,y2;

	Button b;

	// Values of doingWhat.
	public static final int doingNothing=0;
	public static final int newLinePick1=1;
	public static final int newLinePick2=4;
	public static final int editLinePick=2;
	public static final int deleteLinePick=3;

	public IaGraphBox()
	{
		addMouseListener(ma);
		addMouseMotionListener(mma);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});

		picks = new Vector(5);
		doingWhat=doingNothing; // does nothing
		menus=new MenuBar();
		setMenuBar(menus);
		pickMenu=new Menu("Picks",true);
		menus.add(pickMenu);
		MLinePick=new Menu("Line");
		pickMenu.add(MLinePick);
		MILinePickNew=new MenuItem("New");
		MLinePick.add(MILinePickNew);
		b = new Button("Just testing");
		MILinePickNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				doingWhat=newLinePick1; // makes a newline pick
			}
		});
		MILinePickEdit=new MenuItem("Edit");
		MLinePick.add(MILinePickEdit);
		MILinePickEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				doingWhat=editLinePick;
			}
		});
		MILinePickDelete=new MenuItem("Delete");
		MLinePick.add(MILinePickDelete);
		MILinePickDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				doingWhat=deleteLinePick;
			}
		});
	}

	public void close()
	{
		System.out.println(this+"closing");
		System.exit(0);
	}

	public void addPick(Object o)
	{
		picks.addElement(o);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Enumeration e=picks.elements();
		while(e.hasMoreElements()) {
			Object o=e.nextElement();
			// Picks are drawn after super.paint, so they fall under the plot-area clip it leaves
			// set.
			if(o instanceof LinePick)
				((LinePick)o).draw(g, this);
			else
				System.out.println("IaGraphBox.paint: Unknown pick object");
		}
		// The rubber-band line is in pixels and appears only between the first and second click.
		if(doingWhat==newLinePick2) {
			g.drawLine(x1,y1,x2,y2);
		}
	}
	class myActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e){
			System.out.println(e);
		}
	}
	class myMouseAdapter extends MouseAdapter{
		public void mouseClicked(MouseEvent e) {
			switch(doingWhat) {
				case doingNothing :
					break;
				case newLinePick1 : // first click when doing new pick
					 x1=e.getX();
					 y1=e.getY();
				     System.out.println("First pick: x1,y1,x2,y2="+x1+y1+"  "+x2+y2);
					 doingWhat=newLinePick2; // user will
																// have to click again to
																// fix final point of Linepick
																// as they drag.
					 break;
				case newLinePick2 : // second click when doing new pick
					 x2=e.getX();
					 y2=e.getY();
					 LinePick lp=new LinePick();
					 Axis xa=getHAxis();
					 Axis ya=getVAxis();
					 // Pixels are turned back into values so the pick stays tied to the data;
					 // LinePick.draw maps them to pixels again with getD on each paint.
					 lp.setValues(xa.getValue(x1),
					 			  ya.getValue(y1),
								  xa.getValue(x2),
								  ya.getValue(y2)
								 );
					  // The mode goes back to nothing, so another pick needs the menu again, and
					  // the repaint removes the rubber-band line.
					  addPick(lp);
				     doingWhat=doingNothing;
					 repaint();
					 break;
				case editLinePick :
					 System.out.println("editLinePick");
					 break;
				case deleteLinePick :
					 System.out.println("deleteLinePick");
					 break;
				default: break;
			}
		}
	}

	class myMouseMotionAdapter extends MouseMotionAdapter{
		public void mouseDragged(MouseEvent e) {
		}
		public void mouseMoved(MouseEvent e) {
			 // The end point is tracked on every move in any mode, but a repaint within 20
			 // milliseconds is requested only while a line is in progress.
			 x2=e.getX();
			 y2=e.getY();
			 if(doingWhat==newLinePick2) {
				 repaint(20);
			 }
		}
	}
}
