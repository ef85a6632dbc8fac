/*
 * Builds a 600 by 400 interactive graph window with date axes on the bottom and top and float axes
 * on the left and right. It adds a yellow and red point set and a line pick, then shows the
 * window. Any exception is printed and the program exits with status -1.
 */
package com.obmevio.graphing.old;

import java.awt.Color;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class GoD
{

	public static void main(String[] arg)
	{
		try {
		IaGraphBox gb=new IaGraphBox();
		gb.setSize(600,400);

		GregorianCalendar cal=new GregorianCalendar(99,6,12);
		System.out.println(cal.get(Calendar.DAY_OF_MONTH));
		Date leftDate=cal.getTime();
		cal.set(100,3,5);
		Date rightDate=cal.getTime();
		DateAxis bAxis=new DateAxis(leftDate, rightDate, 1);
		LinFloatAxis lAxis=new LinFloatAxis(4.4f, .4f, 2);
		DateAxis tAxis=new DateAxis(rightDate,leftDate, 4);
		LinFloatAxis rAxis=new LinFloatAxis(.4f, 4.4f, 5);

		// Each setter also replaces the shared horizontal or vertical axis, so after these four
		// calls hAxis is tAxis and vAxis is lAxis.
		gb.setRAxis(rAxis);
		gb.setBAxis(bAxis);
		gb.setLAxis(lAxis);
		gb.setTAxis(tAxis);
		gb.setMargins(30,30,30,30);

		GPoints pts2=new GPoints();
		float[] x2={2f,2.5f,Float.NaN,3.5f};
		float[] y2={1f,1.5f,2f,2.5f};
		pts2.setValues(x2,y2);

		GPoints pts3=new GPoints();
		float[] x3={4,2};
		float[] y3={1,3};
		pts3.setValues(x3,y3);
		gb.addPointsSet(pts3);
		pts3.setAppearance(Color.yellow, Color.red, null, 5, 10);


		LinePick lp1=new LinePick();
		lp1.setValues(2.5f, 2.7f, 4.5f, .8f);
		gb.addPick(lp1);

		gb.setVisible(true);
		}

		catch(Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			System.exit( -1);
		}
	}
}
