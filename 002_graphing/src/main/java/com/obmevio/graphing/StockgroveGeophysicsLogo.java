/*
 * Renders a pattern of overlapping wavelet rings into an ARGB image, keeps it, and can save it
 * with ImageIO. getImage builds a per-pixel float field as the sum of up to three Ricker wavelet
 * terms, each a function of the distance to its own centre, with NaN where none of them reach. It
 * then finds the extreme values and colours each pixel: positive values toward blue, negative
 * toward red, and NaN as the background RGB. The image is built on the first getImage call and
 * reused afterwards, so the size and background fields only take effect if set before that call,
 * and both write methods go through getImage.
 */
package com.obmevio.graphing;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

/**
 * Create the logo with given size and background colour
 */
class StockgroveGeophysicsLogo {

    int xPixels= 1200;
    int yPixels= 800;
    int bgRed  = 224;
    int bgGreen= 224;
    int bgBlue = 255;

    static DecimalFormat dp0000= new DecimalFormat("0000");
    static DecimalFormat dp000 = new DecimalFormat("000");

    BufferedImage img;

    public StockgroveGeophysicsLogo (int xPixels,int yPixels,int bgRed,int bgGreen,int bgBlue) {
        this.xPixels = xPixels;
        this.yPixels = yPixels;
        this.bgRed   = bgRed;
        this.bgGreen = bgGreen;
        this.bgBlue  = bgBlue;
    }
    public StockgroveGeophysicsLogo () {
        this(1200,800,224,224,255);
    }

    public BufferedImage getImage () {
        if (img!=null) return img;

        img= new BufferedImage(xPixels,yPixels,BufferedImage.TYPE_INT_ARGB);
        WritableRaster raster= img.getRaster();

        float  fx0= 0.25f;
        float  fx1= fx0;
        float xCentre0= 1.3f;   float  yCentre0=  2.1f;	
        float xCentre1= -.8f;   float  yCentre1=  3.0f;
        // Radius of ring 0 is the distance from centre 0 to the bottom-edge point at fx0 of the
        // width; at 1200x800 that is hypot(1260, 880), about 1537 pixels.
        double    r0z= Math.hypot(xPixels*(xCentre0-fx0)       ,yPixels*(yCentre0-1.0));
        double    r1z= Math.hypot(xPixels*(xCentre1-fx1)       ,yPixels*(yCentre1-1.0));
        int         xd= xPixels;	int yd= yPixels;
        int         xa0= 210;	  	int ya0 = 160;
        int         xa1= -80;       int ya1 = 130;
        double      xCentre2= 0.20; double yCentre2= 0.75;
        double  theta0min= Math.atan2(yPixels*(yCentre0-1.0f),xPixels*xCentre0);
        double  theta0max= Math.atan2(yPixels*(yCentre0-1.0f),xPixels*(xCentre0-fx0));
        double  theta1min= Math.atan2(        ya1            ,0.0);
        double  theta1max= Math.atan2(yPixels*(yCentre1-1.0f),xPixels*(xCentre1-fx1));
        // Frequency scales fall with the square root of the pixel count, so the rings keep their
        // proportions at any size; 1200x800 gives f0Mult of about 0.0051.
        double  f0Mult= 5.0/Math.sqrt(xPixels*yPixels);
        double  f1Mult= 2.0/Math.sqrt(xPixels*yPixels);
        double  f2Mult= 20.0/Math.sqrt(xPixels*yPixels);

        float[][] vals = new float[yPixels][xPixels];
        System.out.println ("Calculating vals");
        for (int x=0;x<xPixels;x++)
            for (int y=0;y<yPixels;y++) {
                double r0= Math.hypot (x-xCentre0*xPixels,yPixels*yCentre0-y);
                double r1= Math.hypot (x-xCentre1*xPixels,yPixels*yCentre1-y);
                double theta0= Math.atan2(yPixels*yCentre0-y,xPixels*xCentre0-x);
                double theta1= Math.atan2(yPixels*yCentre1-y,xPixels*xCentre1-x);
                // The ring frequency varies with the angle around its centre; at theta0min or
                // theta0max the product is zero and f0 is f0Mult/0.020.
                double f0= f0Mult/(0.020 - (theta0-theta0min)*(theta0max-theta0));
                double f1= f1Mult/(0.005 + (theta1-theta1min)*(theta1max-theta1));
                double r2= Math.hypot(xPixels*xCentre2-x,yPixels*yCentre2-y);

                // Pixels whose distance lies within 1000 of the ring radius start as NaN and show
                // the background unless a wavelet term below lands on them; farther pixels start
                // at the array default of 0.
                if (Math.abs(r0-r0z)<1000) vals[y][x]= Float.NaN;
                float vt= (float) ricker(r0-r0z,f0);
                if (!Float.isNaN(vt)) vals[y][x] = vt;
                vt= (float)ricker(r1-r1z,f1);
                if (!Float.isNaN(vt)) {
                    if (!Float.isNaN(vals[y][x])) vals[y][x]+= vt;
                    else                          vals[y][x] = vt;
                }
                vt= (float)ricker(r2   ,f2Mult);
                if (!Float.isNaN(vt)) {
                    if (!Float.isNaN(vals[y][x])) vals[y][x]+= vt;
                    else                          vals[y][x] = vt;
                }
                // Boosts the top 40 rows by 30 percent, while NaN stays NaN.
                if (y<40) vals[y][x]*= 1.3f;
            }
        System.out.println ("Finding max and min values");
        float vmin= Float.MAX_VALUE;
        float vmax= Float.MIN_VALUE;
        for (int i=0;i<vals.length;i++)
            for (int j=0;j<vals[0].length;j++) {
                float v= vals[i][j];
                if      (!Float.isNaN(v) && v>vmax) vmax= v;
                else if (!Float.isNaN(v) && v<vmin) vmin= v;
            }
        System.out.println ("vmin="+vmin+" vmax="+vmax);
        int[] iArray= new int[4];

        for (int x=0;x<xPixels;x++)
            for (int y=0;y<yPixels;y++) {
                  // Alpha is fully opaque in every branch; green is preset here and overwritten in
                  // every branch except the zero branch.
                  iArray[1]= 255;
                  iArray[3]= 255;
                float pv= vals[y][x];
                if (Float.isNaN(pv)) {
                    iArray[0]= bgRed;
                    iArray[1]= bgGreen;
                    iArray[2]= bgBlue;
                }
                else if (pv>0) {
                    // Positive values fade from white at zero to (0,0,127) at vmax; half of vmax
                    // gives about (128,128,191).
                    iArray[2]= 255-(int)(128 *(pv/vmax));
                    iArray[0]=      255-(int)(255 *(pv/vmax));
                    iArray[1]=      255-(int)(255 *(pv/vmax));
                } else if (pv<0) {
                    iArray[0]=          255;
                    // Negative values fade from white toward pure red (255,0,0) at vmin.
                    iArray[1]= iArray[2]= 255-(int)(255 *(pv/vmin));
                } else {
                    iArray[0]= iArray[2]= 255;
                    iArray[3]=            255;
                }
                raster.setPixel(x,y,iArray);
            }
        return img;
    }
    
    public void writeFile (File iFile,String fileType) throws IOException {
        BufferedImage img= getImage();
        System.out.println ("Writing logo to "+iFile);
        ImageIO.write(img,fileType,iFile);
    }
    
    public void writeFileWithAnnotatedFilename (String filename) throws IOException {
        String       fileType= "PNG";  // PNG or JPEG
        // With the default constructor and "logo" this gives logo_1200x0800_BGRGB_224_224_255, and
        // .png is appended below.
        filename= filename+
                "_"+
                dp0000.format(xPixels)+"x"+
                dp0000.format(yPixels)+
                "_BGRGB_"+
                dp000.format(bgRed)+"_"+
                dp000.format(bgGreen)+"_"+
                dp000.format(bgBlue);
        File          iFile= new File(filename+
            (fileType.equals("PNG")  ? ".png" :
             fileType.equals("JPEG") ? ".jpg" : ".unk"));
        writeFile(iFile,fileType);
    }

    static double ricker (double t,double f) {
        double a= Math.PI*t*f;
        // Beyond an |a| of 2.5 the wavelet counts as absent, so each term covers only a band of
        // width 5/(pi*f) around its zero distance. At t 0 the value is 1, and at an a of 1 it is
        // -1/e, about -0.37.
        if (Math.abs(a)>2.50) return Double.NaN;
        return (1-2*a*a)*Math.exp(-a*a);
    }

	// debugging and testing
    public static void main(String[] args) throws IOException {
    	StockgroveGeophysicsLogo sgll= new StockgroveGeophysicsLogo();
        Image img= sgll.getImage();
        BufferedImage bimage= new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        
        // Draw the image on to the buffered image
        Graphics2D bGr = bimage.createGraphics();
        // Scales the full image into a 200x100 thumbnail before writing it.
        bGr.drawImage(img, 0, 0, 200, 100, null);
        bGr.dispose();
        
        ImageIO.write(bimage,"PNG",new File("V:\\UserTemp\\SGL_Logo_test"));
    }

}
