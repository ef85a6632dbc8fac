package com.obmevio.math;

import com.obmevio.lang.JSStringBuffer;

import java.awt.geom.Point2D;

/**
 * Box class for obtaining a perpendicular from a point P, to the line between two points A and B.
 */
public class Perpendicular2D
	{
	Point2D.Double a;		// initial point	
	Point2D.Double b;		// final point
	Point2D.Double p;		// point outside line
	Point2D.Double q;		// foot on perpendicular from p
	
	/**
	 * r is the projection parameter. A value in [0,1] puts Q between A and B; outside that range Q
	 * lies on the extended line.
	 */
	double r;			// A -->B fraction for perpendicular foot 
	double d;			// distance P --> Q
	double ba2;			// (B-A)**2 distance
	boolean insoluble=false;
	
	public Perpendicular2D(Point2D.Double a, Point2D.Double b, Point2D.Double p)
			{ 
			this.a=a;
			this.b=b;
			this.p=p;
			solve1();
			solve2();
			}
	
	/**
	 * P is left null, so setPoint must be called before toString.
	 */
	public Perpendicular2D(Point2D.Double a, Point2D.Double b)
			{ 
			this.a=a;
			this.b=b;
			solve1();
			this.q=null;
			this.p=null;
			this.d=Double.NaN;
			this.r=Double.NaN;
			}
	
	public void setPoint(Point2D.Double p)
			{ 
			this.p=p;
			solve2();
			}
	
	public Point2D.Double getPoint()								{ return q;}
	
	public double getDistance()										{ return d; }
	
	public double getRatio()										{ return r; }
			

	private void solve1()
			{		
			final double bax = b.x-a.x;
			final double bay = b.y-a.y;
			ba2 = bax*bax+bay*bay;
			// A and B coincide, so there is no direction to project onto. insoluble makes solve2 a
			// no-op.
			if(ba2==0)
				{ r=Double.NaN;		// A==B is singular - no line
				d=Double.NaN;
				q=null;
				insoluble=true;
				}
		}
	

	private void solve2()
			{		
			if(insoluble) return;
			final double pax = p.x-a.x;
			final double pay = p.y-a.y;
			final double bax = b.x-a.x;
			final double bay = b.y-a.y;
			// Projects AP onto AB. For the test A(1,1), B(4,3), P(2,0): paba=1 and ba2=13, so
			// r=1/13, Q is about (1.231,1.154) and d is about 1.387.
			final double paba = pax*bax+pay*bay;
			r=paba/ba2;
			q = new Point2D.Double(a.x+r*bax, a.y+r*bay);
			d = p.distance(q);
			}

	
	public void setP(Point2D.Double p)
			{ 
			this.p=p;
			solve2();
			}
	
	
	@Override
	public String toString()
			{
			JSStringBuffer sb = new JSStringBuffer();
			sb.appendln("Perpendicular from P=("+p.x+","+p.y+") to line between");
			sb.append("A=("+a.x+","+a.y+") to B=("+b.x+","+b.y+") is ");
			if(insoluble) { sb.appendln("insoluble."); }
			else
				{
				sb.appendln(" at");
				sb.appendln("Q=("+q.x+","+q.y+"), r= "+r+"), d= "+d+".");
				}
			return sb.toString();
			}
	
	
	
	public static void main(String[] args) throws Exception
		{	
		Point2D.Double a = new Point2D.Double(1,1);
		Point2D.Double b = new Point2D.Double(4,3);
		Point2D.Double p = new Point2D.Double(2,0);
		Perpendicular2D pdl = new Perpendicular2D(a, b, p);	
		System.out.println(pdl);
		}		
	}
