/*
 * Fills a grid of sampled values, indexed [x][y], as colour bands on a Graphics2D. draw maps the
 * data extents to plot positions through the two axes and splits each grid cell along one diagonal
 * into two triangles. contourTriangle sorts each triangle's corners by value and fills one polygon
 * per palette band it crosses, so neighbouring triangles agree along shared edges. The extents
 * come from the constructors or setArea and fix where the first and last nodes fall.
 */
package com.obmevio.graphing;

import java.awt.Graphics2D;

public class GraphDataGrid extends GraphData {


	private double[][] vals;
	private Palette palette;
   /**
    * The second constructor stores yTop in ycMin and yBottom in ycMax, while setArea stores its
    * arguments as given; draw reorders copies of each pair by plotted position before use.
    */
   private double xcMin, xcMax, ycMin, ycMax;



	public GraphDataGrid(double[][] vals, String name,
								Axis hAxis,
								Axis vAxis,
								Palette palette) {

		this(vals, hAxis.getStart(), hAxis.getEnd(), vAxis.getStart(), vAxis.getEnd(),
				name, hAxis, vAxis, palette);

		}
		



	public GraphDataGrid(double[][] vals,
								double xLeft, double xRight,
								double yBottom, double yTop,
								String name,
								Axis hAxis,
								Axis vAxis,
								Palette palette) {
		/*  parameter
				vals	== grid of function values
				xLeft, xRight, yBottom, yTop == extents of area to plot

				First data index corresponds to first x value, etc.

		*/

		this.vals = vals;
		this.name = name;
		this.horizontalAxis = hAxis;
		this.verticalAxis = vAxis;
		this.palette = palette;

		xcMin = xLeft;
		xcMax = xRight;
		ycMin = yTop;
		ycMax = yBottom;

		}


	public void setValues(double[][] vals) {

		this.vals = vals;
		}


	public void setPalette(Palette palette) {

		this.palette = palette;
		}


	public void setArea(double xmin, double xmax,
							double ymin, double ymax) {
		/* description
		Sets area of plot (using cartesian coordinates) for grid.
		*/


		xcMin = xmin;
		xcMax = xmax;
		ycMin = ymin;
		ycMax = ymax;

		}






	/**
	 * The branches below reorder the (x, y, value) corners so that v1 <= v2 <= v3, moving
	 * coordinates along with values; for example, values 5, 2, 9 swap corners 1 and 2 and become
	 * 2, 5, 9.
	 */
	@SuppressWarnings("unused")
	public void contourTriangle(float x1, float y1, double v1,
								float x2, float y2, double v2,
								float x3, float y3, double v3,
								Graphics2D g) {
		/* description
		Contours triangle given corner values and their physical locations.
		*/

		double vt;
		float it;



		if (v1<v2) {
			if (v1<v3) {
				if (v2<v3) {
					}
				else {
					vt = v2;
					v2 = v3;
					v3 = vt;
					it = x2;
					x2 = x3;
					x3 = it;
					it = y2;
					y2 = y3;
					y3 = it;
					}
				}
			else {
				if (v2<v3) {
					vt = v3;
					v3 = v1;
					v1 = v2;
					v2 = vt;
					it = x3;
					x3 = x1;
					x1 = x2;
					x2 = it;
					it = y3;
					y3 = y1;
					y1 = y2;
					y2 = it;
					}
				else {
					vt = v2;
					v2 = v1;
					v1 = v3;
					v3 = vt;
					it = x2;
					x2 = x1;
					x1 = x3;
					x3 = it;
					it = y2;
					y2 = y1;
					y1 = y3;
					y3 = it;
					}
				}
			}
		else {
			if (v1<v3) {
				vt = v2;
				v2 = v1;
				v1 = vt;
				it = x2;
				x2 = x1;
				x1 = it;
				it = y2;
				y2 = y1;
				y1 = it;
				}
			else {
				if (v2<v3) {
					vt = v1;
					v1 = v2;
					v2 = v3;
					v3 = vt;
					it = x1;
					x1 = x2;
					x2 = x3;
					x3 = it;
					it = y1;
					y1 = y2;
					y2 = y3;
					y3 = it;
					}
				else {
					vt = v1;
					v1 = v3;
					v3 = vt;
					it = x1;
					x1 = x3;
					x3 = it;
					it = y1;
					y1 = y3;
					y3 = it;
					}
				}
			}

		// At this point, we have points 1,2,3 in increasing or equal order of value.


		// declare vertices of filled polygon
		int[] xp = new int[6];
		int[] yp = new int[6];
		int nCols = palette.getNumberOfColors();


		int i;
		double vn;
		double v12, v23, v13;
		double f12=0, f23=0, f13=0;
		double f12o = 0;
		double f23o = 0;


		// For an increasing palette, a triangle wholly at or below the start value, or wholly at
		// or above the end value, gets a single colour; otherwise bands are walked upward from
		// palette.getIndex(v1).
		if (palette.getVStart() < palette.getVEnd()) {


			// 1,2,3 in increasing value
			if (v3 <= palette.getVStart()) {
				xp[0] = (int) x1;
				yp[0] = (int) y1;
				xp[1] = (int) x2;
				yp[1] = (int) y2;
				xp[2] = (int) x3;
				yp[2] = (int) y3;
				g.setColor(palette.getStartColor());
				g.fillPolygon(xp, yp, 3);
				return;

				}


			if (v1 >= palette.getVEnd()) {
				xp[0] = (int) x1;
				yp[0] = (int) y1;
				xp[1] = (int) x2;
				yp[1] = (int) y2;
				xp[2] = (int) x3;
				yp[2] = (int) y3;
				g.setColor(palette.getEndColor());
				g.fillPolygon(xp, yp, 3);
				return;

				}



			i = palette.getIndex(v1);






			//loop all colours in palette
			xp[0] = xp[1] = (int) x1;
			// Points 0 and 1 hold the previous cut, on edge 1-3 and on the short side; they start
			// collapsed at corner 1, or span edge 1-2 when v1 equals v2.
			yp[0] = yp[1] = (int) y1;
			v12 = v2 - v1;
			v13 = v3 - v1;
			v23 = v3 - v2;
			if (v12 == 0)	{
				// line 1,2
				xp[1] = (int) x2;
				yp[1] = (int) y2;
				}
		
			// Each pass fills the strip up to vn, the band ceiling clamped to v3. With values 0,
			// 1, 2 and ceilings 0.5, 1.5, 2.5, the cuts land halfway along 1-2, then halfway along
			// 2-3 after passing corner 2, then at corner 3.
			while (i<=nCols) {
				if (palette.getFloorVal(i) >= v3) break;
				vn = palette.getCeilVal(i);
				if (vn > v3) vn = v3;

				// fractions-from-v1
				f12 = (vn - v1) / v12;
				f13 = (v13 == 0) ? 1 : (vn - v1) / v13;
				if (vn == v2 && v23 == 0)	{
					f23 = 0;
					}
				else	{
					f23 = (vn - v2) / v23;
					}


				// There are three cases: the cut is still on edge 1-2; this is the first band past
				// corner 2, which is added as an extra vertex; or the cut lies on edge 2-3. If v1
				// equals v2, f12 is infinite for any vn above v1, so the first pass takes the
				// middle case.
				if (f12 < 1)	{
					xp[2] = xp[3] = (int) ((f12 * x2) + ((1-f12) * x1));
					yp[2] = yp[3] = (int) ((f12 * y2) + ((1-f12) * y1));
					}
				else	if (f12o < 1)	{
					xp[2] = (int) x2;
					yp[2] = (int) y2;
					xp[3] = (int) ((f23 * x3) + ((1-f23) * x2));
					yp[3] = (int) ((f23 * y3) + ((1-f23) * y2));
					}
				else	{
					xp[2] = xp[3] = (int) ((f23 * x3) + ((1-f23) * x2));
					yp[2] = yp[3] = (int) ((f23 * y3) + ((1-f23) * y2));
					}


				xp[4] = (int) ((f13 * x3) + ((1-f13) * x1));
				yp[4] = (int) ((f13 * y3) + ((1-f13) * y1));

				xp[5] = xp[0];
				yp[5] = yp[0];


				g.setColor(palette.getColor(i));
				// fillPolygon closes the shape itself, so points 0 to 4 suffice; repeated points
				// give triangles or quadrilaterals.
				int n = 5;

				g.fillPolygon(xp, yp, n);


				// The new cut becomes the next band's lower boundary, and f12o records whether
				// corner 2 has already been passed.
				f12o = f12;
				xp[0] = xp[4];
				yp[0] = yp[4];
				xp[1] = xp[3];
				yp[1] = yp[3];
				i++;

				}



			}

		else	{
			// decreasing palette values

			if (v1 >= palette.getVStart()) {
				xp[0] = (int) x1;
				yp[0] = (int) y1;
				xp[1] = (int) x2;
				yp[1] = (int) y2;
				xp[2] = (int) x3;
				yp[2] = (int) y3;
				g.setColor(palette.getColor(0));
				g.fillPolygon(xp, yp, 3);
				return;
				}



			// For a decreasing palette, past the single-colour fill above, the same walk runs
			// downward from corner 3, with fractions measured from v3 toward corners 2 and 1.
			i = palette.getIndex(v3);

			//loop all colours in palette
			xp[0] = xp[1] = (int) x3;
			yp[0] = yp[1] = (int) y3;
			v23 = v2 - v3;
			v13 = v1 - v3;
			v12 = v1 - v2;
			if (v23 == 0)	{
				// line 3,2
				xp[1] = (int) x2;
				yp[1] = (int) y2;
				}
		
			while (i<=nCols) {
				if (palette.getFloorVal(i) <= v1) break;
				vn = palette.getCeilVal(i);
				if (vn < v1) vn = v1;

				// fractions-from-v3
				if (v3 == v2) {
					// Infinity skips the first case below, because edge 3-2 is already the
					// starting boundary.
					f23 = Double.POSITIVE_INFINITY;
					}
				else	{
					f23 = (vn - v3) / v23;
					}
				f13 = (v13 == 0) ? 1 : (vn - v3) / v13;
				if (vn == v2 && v12 == 0)	{
					f12 = 0;
					}
				else	{
					f12 = (vn - v2) / v12;
					}


				if (f23 < 1)	{
					xp[2] = xp[3] = (int) ((f23 * x2) + ((1-f23) * x3));
					yp[2] = yp[3] = (int) ((f23 * y2) + ((1-f23) * y3));
					}
				else	if (f23o < 1)	{
					xp[2] = (int) x2;
					yp[2] = (int) y2;
					xp[3] = (int) ((f12 * x1) + ((1-f12) * x2));
					yp[3] = (int) ((f12 * y1) + ((1-f12) * y2));
					}
				else	{
					xp[2] = xp[3] = (int) ((f12 * x1) + ((1-f12) * x2));
					yp[2] = yp[3] = (int) ((f12 * y1) + ((1-f12) * y2));
					}


				xp[4] = (int) ((f13 * x1) + ((1-f13) * x3));
				yp[4] = (int) ((f13 * y1) + ((1-f13) * y3));
				xp[5] = xp[0];
				yp[5] = yp[0];


				g.setColor(palette.getColor(i));
				int n = 5;
				g.fillPolygon(xp, yp, n);


				f23o = f23;

				xp[0] = xp[4];
				yp[0] = yp[4];
				xp[1] = xp[3];
				yp[1] = yp[3];
				i++;

				}






			}


		xp[0] = (int) x1;
		yp[0] = (int) y1;
		xp[1] = (int) x2;
		yp[1] = (int) y2;
		xp[2] = (int) x3;
		yp[2] = (int) y3;

		return;
		}














	@Override
	@SuppressWarnings("unused")
   public void draw(LayerGraph lg, Graphics2D g) {
		/* description
		Contours the grid, splitting each cell into two triangles.
		*/

		boolean debug = true;
		if (debug) System.out.println(getClass().getName() + ".draw(), name='" + name + "'");



		if (!this.drawingEnabled) return;






    double xmin = xcMin;
    double xmax = xcMax;
    double ymin = ycMin;
    double ymax = ycMax;


		// The pairs are swapped so that xmin and ymin plot at the smaller coordinate; node 0 is
		// placed there whatever data value it holds.
		if (horizontalAxis != null) {
			if (horizontalAxis.getPlotX(xmin) > horizontalAxis.getPlotX(xmax)) {
		    	double temp = xmin;
		    	xmin = xmax;
		    	xmax = temp;
				}
      }

		if (verticalAxis != null) {
			if (verticalAxis.getPlotY(ymin) > verticalAxis.getPlotY(ymax)) {
		    	double temp = ymin;
		    	ymin = ymax;
		    	ymax = temp;
				}
      }

		double dyc, dxc;
		double yc1, xc1, yc2, xc2;
		float yd1, xd1, yd2, xd2;
		int yi, xi;
		double xvMin, xvMax, yvMin, yvMax;


		// This is the node spacing in data units: 3 nodes over 0 to 10 give 5. A single node
		// divides by zero and gives an infinite or NaN step.
		dyc = (ymax-ymin) / (vals[0].length - 1);
		dxc = (xmax-xmin) / (vals.length - 1);



		//get axis extents
		if (horizontalAxis != null) {
			xvMin = horizontalAxis.getStart();	//left
			xvMax = horizontalAxis.getEnd();		//right
			if (xvMax < xvMin) {
				// swap around
				double temp = xvMax;
				xvMax = xvMin;
				xvMin = temp;
				}
			}

		yvMin = verticalAxis.getStart();
		yvMax = verticalAxis.getEnd();
		if (yvMax < yvMin) {
			// swap around
			double temp = yvMax;
			yvMax = yvMin;
			yvMin = temp;
			}


		xc1 = xmin;
		xd1 = horizontalAxis.getPlotX(xc1);
		xc2 = xc1 + dxc;
		xd2 = horizontalAxis.getPlotX(xc2);


		for (xi=0; xi<vals.length-1; xi++)	{
        yc1 = ymin;
        yc2 = yc1 + dyc;
        yd1 = verticalAxis.getPlotY(yc1);
        yd2 = verticalAxis.getPlotY(yc2);

			for (yi=0; yi<vals[xi].length-1; yi++)	{

				// Both triangles share the diagonal from node (xi, yi) to (xi+1, yi+1); this one
				// adds corner (xi, yi+1) and the next adds (xi+1, yi).
				contourTriangle(xd1, yd1, vals[xi][yi],
					xd2, yd2, vals[xi+1][yi+1],
					xd1, yd2, vals[xi][yi+1],
					g);


				contourTriangle(xd1, yd1, vals[xi][yi],
					xd2, yd2, vals[xi+1][yi+1],
					xd2, yd1, vals[xi+1][yi],
					g);


            // Plot positions are carried forward, so a grid line shared by adjacent cells maps to
            // the same coordinate for both.
            yc1 = yc2;
            yd1 = yd2;
            yc2 += dyc;
				yd2 = verticalAxis.getPlotY(yc2);
				}


			xc1 = xc2;
			xd1 = xd2;
			xc2 += dxc;
			xd2 = horizontalAxis.getPlotX(xc2);
			}






      }














		/**
		 * Uses linear interpolation over the stored, unswapped extents, and fractional indices are
		 * allowed; with xcMin 0, xcMax 10 and 6 nodes, node 2 gives 4.
		 */
		public double getNodeXvalue(double nodeX)	{
			return xcMin + (xcMax-xcMin)*nodeX/(vals.length-1);
			}


		/**
		 * Starts from ycMin, which holds yTop after the second constructor.
		 */
		public double getNodeYvalue(double nodeY)	{
			return ycMin + (ycMax-ycMin)*nodeY/(vals[0].length-1);
			}



}
