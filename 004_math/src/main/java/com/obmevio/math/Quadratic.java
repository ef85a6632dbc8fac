/*
 * Represents y = a*x^2 + b*x + c; getQuadratic builds one exactly through three points by solving
 * for the coefficients in closed form, and instances evaluate the curve and its turning point.
 * main rebuilds a known curve from three of its points and prints both for comparison.
 */
package com.obmevio.math;

public class Quadratic {
    private double a;
    private double b;
    private double c;
    
    public Quadratic(double a, double b, double c) {
        this.a=a; this.b=b; this.c=c;
    }
    
    public static Quadratic getQuadratic(double x1, double x2, double x3, double y1, double y2, double y3){
        double xx32,xx21,x32,x21,x31,y32,y21,a,b,c,det;
        xx32=(x3-x2)*(x3+x2);
        xx21=(x2-x1)*(x2+x1);
        x32=x3-x2;
        x21=x2-x1;
        x31=x3-x1;
        y32=y3-y2;
        y21=y2-y1;
        
        // The determinant reduces to (x3-x2)(x2-x1)(x3-x1), so it vanishes when any two abscissae
        // coincide. Using main's points, x 0,1,4 and y 3,5,-13 give det=12, a=-24/12=-2, b=48/12=4
        // and c=36/12=3.
        det=xx32*x21-xx21*x32;
        // det is divided by a cube of the x magnitudes so the test does not depend on scale; a
        // ratio below 1e-13 means the abscissae are too nearly coincident to solve, and null is
        // returned.
        if(Math.abs(3.0*det/((x1*x1+x2*x2+x3*x3)*(Math.abs(x1)+Math.abs(x2)+Math.abs(x3))))<1.0e-13) return null;
        
        a=(y32*x21-y21*x32)/det;
        b=(y21*xx32-y32*xx21)/det;
        // c is the constant term of the Lagrange interpolant, divided by the three pairwise
        // differences rather than by det.
        c=(y1*x2*x3*x32-y2*x1*x3*x31+y3*x1*x2*x21)/(x21*x31*x32);    
       
        return new Quadratic(a,b,c);
    }
    
    public String toString() {
        return String.format("Quadratic:   %7.4g*x^2 + %7.4g*x + %7.4g",a,b,c);
    }
    
    public double getExtremumX() {
        // The vertex is where the derivative 2ax+b is zero.
        return -b/(2.0*a);
    }
    
    public double getExtremumY() {
        return getY(-b/(2.0*a));
    }
    
    public double getY(double x) {
        // Horner form, evaluated as ((a*x)+b)*x+c.
        return (a*x+b)*x+c;
    }
    
    public static void main(String[] args) {
        Quadratic c0=new Quadratic(-2.0,4.0,3.0);
        double x1,x2,x3,y1,y2,y3;
        x1=0.0;
        x2=1.0;
        x3=4.0;
        y1=c0.getY(x1);
        y2=c0.getY(x2);
        y3=c0.getY(x3);
        Quadratic c1=getQuadratic(x1,x2,x3,y1,y2,y3);
        System.out.println(c0);
        System.out.println(c1);
        System.out.println("X-extrema = "+c0.getExtremumX()+",   "+c1.getExtremumX());
        System.out.println("Y-extrema = "+c0.getExtremumY()+",   "+c1.getExtremumY());
    }
    
    public static void main2(String[] args) {
        double[] a={2.0,4.5,6.3,-1.0};
        double[] b={0.0,3.7,-9.1,2.5};
        double[] c={0.0,2.5,-372.0,9.8};
        Quadratic q1,q2;
        double xa,yb,yc,xb,ya,xc;
        
        for(int i=0;i<a.length;i++){
            q1=new Quadratic(a[i],b[i],c[i]);
            xa=2.0;
            xb=1.0;
            xc=2.5;
            ya=q1.getY(xa);
            yb=q1.getY(xb);
            yc=q1.getY(xc);
            q2=getQuadratic(xa,xb,xc,ya,yb,yc);
            System.out.println(q1);
            System.out.println(q2);
        }
    }
    
    public static void main1(String[] args) {
        double a=2.0;
        double b=1.0;
        double c=2.5;
        Quadratic q=new Quadratic(a,b,c);
        System.out.println(q);
        double yc,yg;
        // x is built by repeated addition of 0.2, so rounding decides whether the final 2.0 is
        // reached.
        for(double x=-2.0;x<=2.0;x+=0.2){
            yc=(a*x+b)*x+c;
            yg=q.getY(x);
            System.out.printf("x=%5.2g, yc=%5.2g,  yg=%5.2g\n",x,yc,yg);
        }
    }
    
}
