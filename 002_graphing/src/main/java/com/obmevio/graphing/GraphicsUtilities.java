package com.obmevio.graphing;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

public class GraphicsUtilities
{
    /* Constants for declaring how Strings are to be justified horizontally  - note that all
       code which use these values must interpret them in a left to right fashion, and adapt if
       the text is right to left*/

    public static final int LEADING = 101;
    /**
     * All seven alignment codes are distinct. A horizontal code passed as a vertical one, or the
     * reverse, therefore fails the switch rather than being silently accepted.
     */
    public static final int CENTRE = 102;
    public static final int TRAILING = 103;

    // Constants for declaring how Strings are to be justified vertically
    public static final int ASCENT = 104;
    public static final int BASELINE = 105;
    public static final int MIDLINE = 106;
    public static final int DESCENT = 107;

    
    public static String getHalignAsString(int hAlign)
    {
      // Unknown values return text instead of throwing, so this is safe to use in debug output.
      switch(hAlign)
      {
        case LEADING :
          return "LEADING";
        case CENTRE :
          return "CENTRE";
        case TRAILING :
          return "TRAILING";
      }
     // Should not get here
     return "Unrecognised vaue " + Integer.toString(hAlign);
    }
    public static String getValignAsString(int vAlign)
    {
      switch(vAlign)
      {
        case ASCENT :
          return "ASCENT";
        case BASELINE :
          return "BASELINE";
        case MIDLINE :
          return "MIDLINE";
        case DESCENT :
          return "DESCENT";
      }
      
    // Should not get here
    return "Unrecognised vaue " + Integer.toString(vAlign);
    }

    
    public static void drawLine (float x1, float y1, float x2, float y2, Graphics2D  g)
      {
        // A float path keeps sub-pixel endpoints that the int-based Graphics.drawLine would round
        // away.
        Path2D.Float p = new Path2D.Float();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        g.draw(p);
    }


    
    /**
     * Draws a rotated string, based on center justification.
     * Version handling all justifications is drawJustifiedAndRotatedString.
     */
    public static void drawCentredAndRotatedString (String s, int x, int y,
                                                    double degs, Graphics2D g)
    {
      if (s == null) return;

      // Save the old transform so that we can restore it later
      AffineTransform atSave = g.getTransform();

      FontMetrics m = g.getFontMetrics();
      int width = m.stringWidth(s);
      AffineTransform at = new AffineTransform(atSave);
      
      // Adjust the translation to get the required justification
      double xd = 0.0;
      double yd = 0.0;
      // Integer division rounds toward zero. For a width of 41, xd is -20.
      xd = -width/2;                // move to centre (y is all right)
      at.translate(xd,yd);
       
      // The pivot is the string's centre in the translated space, which maps back to (x, y). The
      // text therefore spins about the requested point.
      at.rotate(degs*Math.PI/180.0, x+width/2, y);
      g.setTransform(at);
      g.drawString(s, x, y);
      // Now restore the old transform
      g.setTransform(atSave);
    }

    
   /**
     * A version of drawCentredAndRotated string which caters for left, centre and right justification
     * and for vertical justification of ASCENT, BASELINE, MIDLINE and DESCENT
     * 
     * @param degs rotation in degrees, with angle being interpreted in the usual Java way, so angles increase clockwise locally (even though the axes are x right
     * and y downwards).
     * 
     * Note that this occurs because the y axis is drawn in the down direction.
     */
    public static void drawJustifiedAndRotatedString (
                                  String s,
                                  float x,
                                  float y,
                                  double degs,
                                  int hAlign,
                                  int vAlign,
                                  Graphics2D g)
    {
     boolean debug = false;
     if (debug) System.out.println("GraphicsUtilities.drawJustifiedAndRotatedString, x=" + x + ", y=" + y+ ",  rot=" + degs + 
             ", hAlign=" + getHalignAsString(hAlign) +
             ", vAlign=" + getValignAsString(vAlign));
      // The null check comes before the alignment switches, so a null string returns quietly even
      // when the alignment codes are invalid.
      if (s == null) return;
      
      // Save the old transform so that we can restore it later
      AffineTransform atSave = g.getTransform();

      FontMetrics m = g.getFontMetrics();
      
      int width = m.stringWidth(s);
      AffineTransform at = new AffineTransform(atSave);
      
      // Adjust the translation to get the required justification
      double xd = 0.0;
      double yd = 0.0;
      
      switch (hAlign)
      {
          case LEADING :
            xd = 0;
            break;
          case CENTRE: 
            xd = -width/2;
            break;
          case TRAILING :
            xd = -width;
            break;
          default: throw new UnsupportedOperationException("Invalid hAlign value, " + hAlign);
      }

      switch (vAlign)
      {
          case ASCENT :
            // Shifting down by the ascent puts the top of the tallest glyphs at y.
            yd = m.getAscent();
            break;
          case BASELINE: 
            yd = 0;
            break;
          case MIDLINE :
            // Note: size of ascent and descent not symmetric, so leading gets in the way. It looks about right anyway.
            yd = (-m.getDescent() + m.getAscent()) / 2 ;
            break;        
          case DESCENT:
            // Shifting up by the descent puts the bottom of the descenders at y.
            yd = -m.getDescent();
            break;
          default: throw new UnsupportedOperationException("Invalid vAlign value, " + vAlign);
      }
 
      at.translate(xd,yd);
       
      // The pivot (x-xd, y-yd) in the translated space maps back to (x, y). Whatever the
      // justification, the string rotates about the anchor point given.
      at.rotate(degs*Math.PI/180.0, x-xd, y-yd);
     
      g.setTransform(at);
      g.drawString(s, x, y);
      // Now restore the old transform
      g.setTransform(atSave);
    }

}
