package com.obmevio.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * FramePositioner sits a component at a specified position and size on the screen.
 * 
 */
public class FramePositioner
{
   /**
    * Positions the component at a specified position on the screen
    * @param  c component to size and position
    * @param  leftMargin fraction of screen width used as left hand margin
    * @param  rightMargin fraction of screen width used as right hand margin
    * @param  topMargin fraction of screen height used as top margin
    * @param  bottomMargin fraction of screen height used as bottom margin
   */
   public static void positionOnScreen (
      Component c 
      ,double  leftMargin 
      ,double  rightMargin 
      ,double  topMargin 
      ,double  bottomMargin )
   {
      // Margins are fractions of the screen. If left plus right reaches 1, the width is zero or
      // negative. On a 1920-wide screen, margins of 0.1 and 0.1 give width 1536 and x 192.
      Toolkit tk = Toolkit.getDefaultToolkit();
      Dimension screen = tk.getScreenSize();
      // The preferred size takes effect only when a layout or pack runs. The minimum is set equal
      // so layout cannot shrink the component below the size derived from the margins.
      c.setPreferredSize(
         new Dimension (
            (int)(screen.width  * (1.0 - leftMargin - rightMargin )) 
            ,(int)(screen.height * (1.0 - topMargin - bottomMargin )) ));
      c.setMinimumSize(
         new Dimension (
            (int)(screen.width  * (1.0 - leftMargin - rightMargin )) 
            ,(int)(screen.height * (1.0 - topMargin - bottomMargin )) ));
      // The location is in the parent's coordinates, which are screen coordinates only for a
      // top-level window.
      c.setLocation
      (
          (int) (screen.width  * (leftMargin))
         ,(int) (screen.height * (topMargin ))
      );
   }
   
}//end FramePositioner
