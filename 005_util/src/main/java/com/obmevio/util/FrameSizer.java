package com.obmevio.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * FrameSizer sits a frame at a specified position and size on the screen.
 * 
 */
public class FrameSizer
{

   /**
    * Sizes and positions the frame at a specified position on the screen
    * @param  frame frame to size and position
    * @param  leftMargin fraction of screen width used as left hand margin
    * @param  rightMargin fraction of screen width used as right hand margin
    * @param  topMargin fraction of screen height used as top margin
    * @param  bottomMargin fraction of screen height used as bottom margin
   */
   public static void setSizeAndLocationOnScreen 
      ( Frame frame, double leftMargin, double rightMargin, double topMargin, double bottomMargin )
   {
      // Uses the full screen size, with insets not subtracted. Fractions outside 0..1, or summing
      // past 1, are not checked.
      Toolkit tk = Toolkit.getDefaultToolkit();
      Dimension screen = tk.getScreenSize();
      // Sets the size directly, with no pack needed. Casting truncates: on a 1080-high screen, top
      // and bottom margins of 0.25 give height 540 and y 270.
      frame.setSize( 
              (int)(screen.width  * (1-leftMargin-rightMargin))
             ,(int)(screen.height * (1-topMargin-bottomMargin)) );
      frame.setLocation
      (
          (int) (screen.width  * (leftMargin))
         ,(int) (screen.height * (topMargin ))
      );
   }
   
   
   
}//end FrameSizer
