package com.obmevio.graphing.old;

import com.obmevio.graphing.PlotTransformer2D;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 *Linear axis drawn in Y-direction (vertical axis!)
 *#################################################
 */
public class LinearYAxis2D extends LinearAxis2D implements Cloneable {

  // constructors
  // ############
  //---------------------------------------------------
  public LinearYAxis2D(double ya, double yb, double x) {
    super(ya,yb,x);
  }

  // mirror axis
  //---------------------------------------------------
  public LinearYAxis2D makeMirrorAxis(double xnew) {
    // switch signs for tick lengths
    bigTickLen *= -1.;
    smallTickLen *= -1.;
    // The clone copies the negated tick lengths and xnew; the originals are put back afterwards.
    double vSaved = v;       // save original v position
    v = xnew;                // set new v position

    // Stays null and is returned as null if cloning fails.
    LinearYAxis2D mirrorAxis = null;
    try {
      mirrorAxis = (LinearYAxis2D) this.clone();  // make clone
    } catch (CloneNotSupportedException e) {
      System.out.println("LinearYAxis2D cloning failed");
    }

    bigTickLen *= -1.;       // restore original tick len
    smallTickLen *= -1.;
    v = vSaved;    // restore original v position
    return mirrorAxis;
  }


  // draw the axis
  //---------------------------------------------------
  public void draw(Graphics2D g2, PlotTransformer2D pt) {
    saveGraphics(g2);
    setAxisGraphics(g2);

    System.out.println("Drawing "+"axis: ua="+ua+", ub="+ub+", v="+v);

    // plot line
    float ypa=pt.getPlotY(ua),ypb=pt.getPlotY(ub),xp=pt.getPlotX(v);
    Line2D.Double line = new Line2D.Double(xp,ypa,xp,ypb);
    g2.draw(line);

    // draw big ticks
    setBigTickGraphics(g2);
    // Horizontal end of each tick; the sign of bigTickLen picks left or right of the line.
    float yp,xpbt=xp + bigTickLen;
    double btv = firstBigTickValue();   // big tick value
    while(hasAnotherBigTickValue()) {
      yp =pt.getPlotY(btv);
      line.setLine(xp,yp,xpbt,yp);
      g2.draw(line);
      btv = nextBigTickValue();
    }
    // draw small ticks
    setSmallTickGraphics(g2);
    xpbt = xp + smallTickLen;
    btv = firstSmallTickValue();   // small tick value
    while(hasAnotherSmallTickValue()) {
      yp =pt.getPlotY(btv);
      line.setLine(xp,yp,xpbt,yp);
      g2.draw(line);
      btv = nextSmallTickValue();
    }

    // annotate axis
    setAnnotationGraphics(g2);
    // string height taken from the annotations of both axis end values
    FontMetrics fm = g2.getFontMetrics();
    Rectangle2D sba=fm.getStringBounds(f.format(ua),g2);
    Rectangle2D sbb=fm.getStringBounds(f.format(ub),g2);
    // Ascent of the taller end label.
    float stringHeight = (float) Math.max(-sba.getY(),-sbb.getY());
    float stringWidth  = (float) Math.max(sba.getWidth(), sbb.getWidth());

    btv = firstBigTickValue();   // big tick value
    while(hasAnotherBigTickValue()) {
      String annot=f.format(btv);
      sba=fm.getStringBounds(annot,g2);
      // On the positive side the text starts at the tick end. Otherwise its width is subtracted so
      // the text ends at the tick end.
      if(bigTickLen > 0.) {
        xpbt = xp + bigTickLen;
      } else {
        xpbt = xp + bigTickLen - (float)sba.getWidth();
      }
      // getY() is negative, so this lowers the baseline by half the ascent. Example: ascent 10
      // gives tick y + 5, which centres the text on the tick.
      yp =pt.getPlotY(btv) - (float)sba.getY()/2.f; // coordinates of string center
      g2.drawString(annot,xpbt,yp);
      btv = nextBigTickValue();
    }
    // draw label
    if(label != null) {
      setLabelGraphics(g2);
      // On the positive side, step past the annotations before adding the label offset.
      if(bigTickLen > 0.) xpbt += stringWidth;
      fm = g2.getFontMetrics();
      sba=fm.getStringBounds(label,g2);
      stringHeight = (float) fm.getHeight();
      if(bigTickLen > 0.)
        xpbt += labelShift * stringHeight;
      else
        xpbt -= (labelShift + 1.f) * stringHeight;
      // The rotation is about the same point that drawString uses, so the label turns to run along
      // the axis without moving its anchor. The rotation stays on g2 after the label is drawn.
      g2.rotate(Math.PI/2.,xpbt,(float)((ypa + ypb)/2.- sba.getHeight()/2.));
      g2.drawString(label,xpbt, (float) ((ypa + ypb)/ 2. - sba.getHeight() /2.)); // string center
    }
    restoreGraphics(g2);
  }


  // testing only
  //---------------------------------------------------
  public static void main(String args[]) {
    // Descending range, from 701 down to 201.
    LinearYAxis2D a = new LinearYAxis2D(701.,201.,4.);
    a.setBigTicks(100.,1.);
    double btv = a.firstBigTickValue();   // big tick value
    while(a.hasAnotherBigTickValue()) {
      System.out.println("btv="+btv);
      btv = a.nextBigTickValue();
    }
  }
}
