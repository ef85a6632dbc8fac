package com.obmevio.graphing.old;

import com.obmevio.graphing.PlotTransformer2D;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 *Linear axis drawn in X-direction (horizontal axis!)
 *###################################################
 */

public class LinearXAxis2D extends LinearAxis2D implements Cloneable {

  // constructors
  // ############
  //---------------------------------------------------

  //---------------------------------------------------
    public LinearXAxis2D(double xa, double xb, double y) {
    super(xa, xb, y);
  }

  // mirror axis
  //---------------------------------------------------
  public LinearXAxis2D makeMirrorAxis(double ynew) {
    // switch signs for tick lengths
    bigTickLen *= -1.;
    smallTickLen *= -1.;
    // The clone is taken while the tick lengths are negated and v holds the new position, so the
    // copy draws its ticks on the other side at ynew.
    double vSaved = v;       // save original v position
    v = ynew;                // set new v position

    // Stays null and is returned as null if cloning fails.
    LinearXAxis2D mirrorAxis = null;
    try {
      mirrorAxis = (LinearXAxis2D) this.clone();  // make clone
    } catch (CloneNotSupportedException e) {
      System.err.println("LinearXAxis2D cloning failed");
    }

    // Flipping back after the clone leaves this axis as it was; the clone keeps its own copied
    // values.
    bigTickLen *= -1.;       // restore original tick len
    smallTickLen *= -1.;
    v = vSaved;              // restore original v position
    return mirrorAxis;
  }


  // draw the axis
  //---------------------------------------------------
  public void draw(Graphics2D g2, PlotTransformer2D pt) {
    saveGraphics(g2);
    setAxisGraphics(g2);

    // plot line
    float xpa=pt.getPlotX(ua),xpb=pt.getPlotX(ub),yp=pt.getPlotY(v);
    Line2D.Double line = new Line2D.Double(xpa,yp,xpb,yp);
    g2.draw(line);

    // draw big ticks
    setBigTickGraphics(g2);
    // End of each tick in plot units; the sign of bigTickLen picks the side of the line.
    float xp,ypbt=yp + bigTickLen;
    double btv = firstBigTickValue();   // big tick value
    while(hasAnotherBigTickValue()) {
      xp =pt.getPlotX(btv);
      line.setLine(xp,yp,xp,ypbt);
      g2.draw(line);
      btv = nextBigTickValue();
    }
    // draw small ticks
    setSmallTickGraphics(g2);
    ypbt = yp + smallTickLen;
    btv = firstSmallTickValue();   // small tick value
    while(hasAnotherSmallTickValue()) {
      xp =pt.getPlotX(btv);
      line.setLine(xp,yp,xp,ypbt);
      g2.draw(line);
      btv = nextSmallTickValue();
    }

    // annotate axis
    setAnnotationGraphics(g2);
    // string height taken from the annotations of both axis end values
    FontMetrics fm = g2.getFontMetrics();
    Rectangle2D sba=fm.getStringBounds(f.format(ua),g2);
    Rectangle2D sbb=fm.getStringBounds(f.format(ub),g2);
    // Bounds are relative to the baseline, so -getY() is the ascent; the taller of the two end
    // labels is used.
    float stringHeight = (float) Math.max(-sba.getY(),-sbb.getY());
    ypbt = yp + bigTickLen;
    // With negative ticks the baseline sits annotShift heights past the tick end. Otherwise one
    // extra height is added so the glyphs clear the tick. Example: tick 5, height 10, annotShift
    // 0.5 gives yp+20.
    if(bigTickLen < 0.) {
      ypbt -= annotShift * stringHeight;
    } else {
      ypbt += (annotShift + 1.f) * stringHeight;
    }

    // The big-tick sequence is walked a second time, so it is restarted here.
    btv = firstBigTickValue();   // big tick value
    while(hasAnotherBigTickValue()) {
      String annot=f.format(btv);
      sba=fm.getStringBounds(annot,g2);
      // Subtracting half the width centres the text on the tick.
      xp =pt.getPlotX(btv) - (float)sba.getWidth()/2.f; // coordinates of string center
      g2.drawString(annot,xp,ypbt);
      btv = nextBigTickValue();
    }
    // draw label
    if(label != null) {
      setLabelGraphics(g2);
      // On the positive side, step past the annotation row before adding the label offset.
      if(bigTickLen > 0.) ypbt += stringHeight;
      fm = g2.getFontMetrics();
      sba=fm.getStringBounds(label,g2);
      // From here on, the offset uses the label font's full line height.
      stringHeight = (float) fm.getHeight();
      if(bigTickLen > 0.)
        ypbt += labelShift * stringHeight;
      else
        ypbt -= (labelShift + 1.f) * stringHeight;
      // Centred between the two axis end points.
      g2.drawString(label,
           (float)((xpa + xpb)/2. - sba.getWidth()/2.), // string center
           ypbt
      );
    }
    restoreGraphics(g2);
  }


  // testing only
  //---------------------------------------------------
  public static void main(String args[]) {
    // The start value is larger than the end value, which exercises a descending range.
    LinearXAxis2D a = new LinearXAxis2D(701.,201.,4.);
    a.setBigTicks(100.,1.);
    double btv = a.firstBigTickValue();   // big tick value
    while(a.hasAnotherBigTickValue()) {
      System.out.println("btv="+btv);
      btv = a.nextBigTickValue();
    }
  }
}
