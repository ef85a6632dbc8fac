/*
 * Renders an ARGB image from three Ricker wavelets, each evaluated on a pixel's distance from a
 * centre, and writes it as a PNG whose file name encodes the image size and background colour. The
 * main method fills a float grid of summed wavelet values and scans it for extremes. It then maps
 * positive values towards blue, negative values towards red, zero to white and NaN to the
 * background colour, and saves the image. ricker returns NaN outside its support, which is how
 * background pixels keep the NaN they start with.
 */
package com.obmevio.graphing;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

/**
 * MakeStockgrovGeophysicsLogo writes a logo image built from Ricker wavelets
 */
class MakeStockgrovGeophysicsLogo {
   
   /**
    * Zero-padded formats for the file name: 800 becomes 0800, and 224 stays 224.
    */
   static DecimalFormat dp0000=new DecimalFormat("0000");
   static DecimalFormat dp000=new DecimalFormat("000");

   public static void main(String[] args) {
      try {
         int xPixels = 1200;
         int yPixels = 800;
         int bgRed = 224;
         int bgGreen = 224;
         int bgBlue = 255;
         String fileType = "PNG";
         String filename = "C:\\AcmeSurveys\\AcmeSurveys\\Logo";
         // With the values above, the name gains the suffix _1200x0800_BGRGB_224_224_255; the
         // extension follows fileType, falling back to .unk for anything other than PNG or JPEG.
         filename += "_"+dp0000.format(xPixels)+"x"+dp0000.format(yPixels)+
         "_BGRGB_"+dp000.format(bgRed)+"_"+dp000.format(bgGreen)+"_"+dp000.format(bgBlue);
         File iFile=new File (filename+
         (fileType.equals("PNG")?".png":(fileType.equals("JPEG")?".jpg":".unk")));
         BufferedImage img=new BufferedImage(xPixels, yPixels, BufferedImage.TYPE_INT_ARGB);
         WritableRaster rast=img.getRaster();
         float fx0=0.25f,fx1=fx0,xCentre0=1.3f,yCentre0=2.1f,xCentre1=-0.8f,yCentre1=3.0f;
         // r0z and r1z are the distances from each centre to the point (fx*xPixels, yPixels) on
         // the bottom edge, so each wavelet, evaluated at r-rz, peaks along an arc through that
         // point.
         double r0z=Math.hypot(xPixels*(xCentre0-fx0), yPixels*(yCentre0-1.0)),
         r1z=Math.hypot(xPixels*(xCentre1-fx1), yPixels*(yCentre1-1.0));
         int xd=xPixels,yd=yPixels;
         int   xa0=210,ya0=160, xa1=-80,ya1=130;
         double xCentre2=0.2,yCentre2=0.75;
         // The multipliers are scaled by 1/sqrt(pixel count) so wavelet width scales with image
         // size. f2Mult is about 20/980 = 0.0204, so ricker(r2, f2Mult) is non-NaN only within
         // 2.5/(pi*0.0204), about 39 pixels, of (240, 600).
         double theta0min=Math.atan2(yPixels*(yCentre0-1.0f), xPixels*xCentre0),
         theta0max=Math.atan2(yPixels*(yCentre0-1.0f), xPixels*(xCentre0-fx0)),
         theta1min=Math.atan2(ya1,0),
         theta1max=Math.atan2(yPixels*(yCentre1-1.0f), xPixels*(xCentre1-fx1)),
         f0Mult=5.0/Math.sqrt(xPixels*yPixels),
         f1Mult=2.0/Math.sqrt(xPixels*yPixels),
         f2Mult=20.0/Math.sqrt(xPixels*yPixels);
         float vals[][]=new float[yPixels][xPixels],vt;
         System.out.println("Calculating vals");
         for(int x=0;x<xPixels;x++){
            for(int y=0;y<yPixels;y++){
               // f0 and f1 depend on the angle from their centre, so the width of each band
               // changes along its arc.
               double r0=Math.hypot(x-xCentre0*xPixels, yPixels*yCentre0-y),
               r1=Math.hypot(x-xCentre1*xPixels, yPixels*yCentre1-y),
               theta0=Math.atan2(yPixels*yCentre0-y, xPixels*xCentre0-x),
               theta1=Math.atan2(yPixels*yCentre1-y, xPixels*xCentre1-x),
               f0=f0Mult/(0.02-(theta0-theta0min)*(theta0max-theta0)),
               f1=f1Mult/(0.005+(theta1-theta1min)*(theta1max-theta1)),
               r2=Math.hypot(xPixels*xCentre2-x, yPixels*yCentre2-y);
               // Java fills new float arrays with 0, so only pixels within 1000 pixels of the
               // first arc start as NaN and can end up as background; all other pixels start at 0.
               if(Math.abs(r0-r0z)<1000)
                  vals[y][x]=Float.NaN;
               vt=(float) ricker(r0-r0z,f0);
               if(!Float.isNaN(vt))
                  vals[y][x]=vt;
               vt=(float) ricker(r1-r1z,f1);
               if(!Float.isNaN(vt)){
                  // Adds to the value already there, or replaces it when it is still NaN, because
                  // NaN plus anything stays NaN.
                  if (!Float.isNaN(vals[y][x])){
                     vals[y][x]+=vt;
                  }
                  else{
                     vals[y][x]=vt;
                  }
               }
               vt=(float) ricker(r2,f2Mult);
               if(!Float.isNaN(vt)){
                  if (!Float.isNaN(vals[y][x])){
                     vals[y][x]+=vt;
                  }
                  else{
                     vals[y][x]=vt;
                  }
               }
               // Boosts the top 40 rows by 1.3; NaN pixels stay NaN.
               if(y<40){
                  vals[y][x]*=1.3f;
               }
            }
         }
         System.out.println("Finding max and min values");
         // Non-NaN extremes used below to scale the colours.
         float vmin=Float.MAX_VALUE,vmax=Float.MIN_VALUE,v;
         for(int i=0;i<vals.length;i++){
            for(int j=0;j<vals[0].length;j++){
               v=vals[i][j];
               if(!Float.isNaN(v)&&v>vmax){
                  vmax=v;
               }else if(!Float.isNaN(v)&&v<vmin){
                  vmin=v;
               }
            }
         }
         System.out.println("vmin="+vmin+" vmax="+vmax);
         int pix[]=new int[4];
         float pv;
         for(int x=0;x<xPixels;x++){
            for(int y=0;y<yPixels;y++){
               // The raster bands for TYPE_INT_ARGB are red, green, blue and alpha. pix[1] is
               // reset here because the NaN branch overwrites it; pix[3] keeps every pixel opaque.
               pix[1]=255;
               pix[3]=255;
               pv=vals[y][x];
               if(Float.isNaN(pv)){
                  pix[0]=bgRed;
                  pix[1]=bgGreen;
                  pix[2]=bgBlue;
               }else if(pv>0){
                  // Example: pv = vmax/2 gives red = green = 128 and blue = 191, while pv = vmax
                  // gives (0, 0, 127).
                  pix[2]=255-(int)(128*(pv/vmax));
                  pix[0]=pix[1]=255-(int)(255*(pv/vmax));
               }else if(pv<0){
                  pix[0]=255;
                  // At pv = vmin the pixel is pure red (255, 0, 0); values nearer zero fade
                  // towards white.
                  pix[2]=pix[1]=255-(int)(255*(pv/vmin));
               } else{
                  // Exact zero gives opaque white; green is already 255.
                  pix[3]=(int)255;
                  pix[2]=(int)255;
                  pix[0]=(int)255;
               }
               rast.setPixel(x,y,pix);
            }
         }
         System.out.println("Writing logo to "+iFile);
         ImageIO.write(img, fileType, iFile);
      }catch(Exception e) {
         System.out.println(e.toString());
         e.printStackTrace();
         // Any failure is printed and ends the program with status -1.
         System.exit(-1);
      }
      
   }

   static double ricker(double t, double f){
      // At t = 0 the wavelet is 1. It crosses zero at |p| = 1/sqrt(2), and p = 1 gives about
      // -0.368. Beyond |p| = 2.5, where the value would be about -0.022, NaN marks the pixel as
      // not reached.
      double p=Math.PI*t*f;
      if (Math.abs(p)>2.5){
         return Double.NaN;
      }
      return (1-2*p*p)*Math.exp(-p*p);
   }
}
