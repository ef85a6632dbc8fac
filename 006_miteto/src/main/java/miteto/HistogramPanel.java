/*
 * Shows one or more bar histograms of value arrays in a Swing panel, built on a GraphicsBox with a
 * title axis on top, a frequency axis on the left, a blank spacer on the right and an integer
 * category axis along the bottom. addHistogram wraps each array in a GraphDataHistogram tied to
 * both axes and stores it. repositionAndRescaleHistograms then rescales the axes and splits each
 * category slot among all stored histograms, before the new one joins the graph layer. The
 * histograms list, the graph layer and the legend are kept in step, and clearHistograms empties
 * all three. main draws three Poisson probability sets as a demo.
 */
package miteto;

import com.obmevio.graphing.AnnotationGraphDataHistogramsLegend;
import com.obmevio.graphing.AxisBlank;
import com.obmevio.graphing.AxisCategory;
import com.obmevio.graphing.AxisCategoryIntegers;
import com.obmevio.graphing.AxisLinDouble;
import com.obmevio.graphing.AxisTitle;
import com.obmevio.graphing.GraphDataHistogram;
import com.obmevio.graphing.GraphicsBox;
import com.obmevio.graphing.LayerAnnotation;
import com.obmevio.graphing.LayerGraph;
import com.obmevio.math.Stats1D;
import com.obmevio.util.FramePositioner;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.apache.commons.math3.distribution.PoissonDistribution;

public class HistogramPanel extends JPanel
{
   JFrame frame;
   GraphicsBox gb;
   LayerGraph lg; 
   LayerAnnotation la; 
   AnnotationGraphDataHistogramsLegend legend; 
   AxisTitle tAxis;
   AxisCategoryIntegers cAxis; 
   AxisLinDouble vAxis; 
   AxisBlank rAxis; 
   ArrayList <GraphDataHistogram> histograms; 

   /**
    * Fraction of each category slot left empty on either side; the bars share the remaining 1 -
    * 2*barMargin.
    */
   float barMargin; 
   /**
    * Share of the remaining width given to bars rather than to gaps between them; 1 leaves no
    * gaps.
    */
   float barDensity; 
   
   /**
    * Headroom above the tallest bar: the vertical axis is set to 1.1 times the largest value.
    */
   private double vMaxFactor = 1.1; 
   private double rMinStDvFact = 3, rMaxStDvFact = 3; 
   private static final String CLASS_NAME = "HistogramPanel";
   
   /**
    * cMax and vMax set only the initial axis ranges, and both are replaced once a histogram is
    * added. The list starts empty and no bar layout is done here.
    */
   HistogramPanel (JFrame frame, int cMax, double vMax)
   {
      boolean debug = false; 
      if (debug)
         System.out.println ("HistogramPanel constructor, frame= " + frame.getClass().getName()); 
      
      this.frame = frame; 
      
      setLayout (new BorderLayout ());
     
      add(gb = new GraphicsBox(), BorderLayout.CENTER);
      
      gb.addTopAxis(tAxis = new AxisTitle (gb, 30, "Histogram")); 
      tAxis.setTitleFont(new Font("Arial", Font.BOLD, 16)); 

      gb.addLeftAxis(vAxis = new AxisLinDouble (gb, 35, vMax, 0., 10, 5, "Frequency"));
      vAxis.setTitleFont(new Font("Arial", Font.BOLD, 12)); 
      vAxis.setAnnotationFormat(new DecimalFormat("#,##0.0")); 
      
      gb.addRightAxis(rAxis = new AxisBlank(gb, 20, null)); 
      
      gb.addBottomAxis(cAxis = new AxisCategoryIntegers (gb, 0, cMax, 35, "Counts per minute (cpm)"));
      
      gb.addLayer(lg = new LayerGraph(frame));
      
      // The legend lives in its own annotation layer, separate from the graph data held in lg.
      gb.addLayer (la = new LayerAnnotation (null));
      
      legend = new AnnotationGraphDataHistogramsLegend(frame, 0f, 0f, 40f, 20f, "Name"); 
      legend.setLabelFontSize(12); 
      legend.setTitleFontSize(14); 
      legend.setMargins(10, 10, 6, 6); 
      la.add(legend); 

      gb.setVisible(true); 
      
      histograms = new ArrayList <> (); 
      barMargin = 0.15f; 
      barDensity = 1f; 
   }
   
   /**
    * Will reallocate the horizontal placement of Histograms on the 
    * category axis and will resize the category axis in order to ensure that
    * all histograms are displaced and sized correctly. 
    * This routine should be called every time a new histogram is added. 
    */
   public void repositionAndRescaleHistograms ()
   {
      boolean debug = false; 
      if (debug)
         System.out.println(getClass().getName() + 
                            ".repositionAndRescaleHistograms(), "+ histograms.size()+" histograms"); 
      
      if (histograms.isEmpty())
         return; 
      
      // With barMargin 0.15 the bars share cWidth 0.7. Three histograms at density 1 each get
      // bWidth 0.7/3 ≈ 0.233 and sep 0. At density 0.8 they would get 0.187 with sep 0.07, so
      // 3*0.187 + 2*0.07 still fills 0.7.
      float cWidth = 1f - 2f * barMargin; 
      float bWidth = cWidth *barDensity / histograms.size();  
         
      // A single histogram has no neighbour, and this check also avoids dividing by zero.
      float sep = (histograms.size()==1) ? 0 : 
           cWidth * (1f-barDensity) / (histograms.size() - 1); 

      double vMax = 0, rMin = Double.POSITIVE_INFINITY, rMax = Double.NEGATIVE_INFINITY; 
      
      Stats1D[] hStats = new Stats1D [histograms.size()];  
      int lenMax = 0;

      // Finds the tallest value over all histograms and the longest value array; these alone drive
      // the axis ranges below.
      for (int i=0; i<histograms.size(); i++)
      {
         hStats[i] = Stats1D.makeStats1D(histograms.get(i).getValues());
         
         if (histograms.get(i).getValues().length > lenMax)
            lenMax = histograms.get(i).getValues().length;  
         
         vMax = Math.max (hStats[i].max(), vMax);
      }
      
      int iMin = (int) Math.max(0, rMin); 
      int iMax = (int) Math.ceil(rMax); 
      if (debug)
         System.out.println("   ... rMin="+rMin+",  rMax="+rMax+
                            ",  iMin="+iMin+",  iMax="+iMax+",  lenMax="+lenMax); 
      
      // The category axis spans from 0 to the longest array length, for example 14 for the demo's
      // longest Poisson set.
      cAxis.setStart(0);
      cAxis.setEnd(lenMax);
      cAxis.setSuggestedIncrement(); 
   
      // Start gets the scaled maximum, matching the constructor, which passes vMax before 0. Tick
      // spacing and number format are then recomputed for the new range.
      vAxis.setStart(vMax*vMaxFactor); 
      if (debug)
         System.out.println("   ... vAxsis:  start="+vAxis.getStart()+",  end="+vAxis.getEnd()); 
      vAxis.setSuitableBigTickIncrement(); 
      vAxis.setSuitableAnnotationFormat(); 
       if (debug)
         System.out.println("   ... vMax="+vMax+",   bigTickInc="+vAxis.getBigTickIncrement()); 
      
    

      if(debug)
      {
         System.out.println(getClass().getName() + ".repositionHistograms(), no histograms=" + histograms.size()); 
         float sigma = 2f*barMargin + histograms.size() * bWidth + (histograms.size()-1)* sep; 
         System.out.println("   ... barMargin="+barMargin+",  cWidth="+cWidth+",  bWidth="+bWidth+
                            ",  sep="+sep+"::: sigma="+sigma); 
      }
     
      // The legend is rebuilt from scratch so it lists every histogram exactly once, in list
      // order.
      legend.clearHistograms(); 
      
      for (int i=0; i<histograms.size(); i++)
      {
         // Centres the group on zero: for three bars of width 0.233 the positions are -0.233, 0
         // and +0.233, and a single bar sits at 0.
         float position = (i- histograms.size()/2f + 0.5f) * (sep + bWidth); 
         if (debug)
            System.out.println("      i="+i+",  position="+position); 

         histograms.get(i).setBarWidth(bWidth).setBarPosition(position); 
         legend.add(histograms.get(i)); 
      }
   }

   
   
   public void addHistogram (double[] vals, String name, Color fillColour, Color outLineColour)
   {
      boolean debug = false; 
      if (debug)
         System.out.println(getClass().getName() + ".add Histogram '" + name + "'"); 
      
      GraphDataHistogram h = new GraphDataHistogram(vals, name, fillColour, outLineColour, cAxis, vAxis); 
      // Repositioning runs after the list add so the new histogram gets its width and position. It
      // runs before lg.add so the histogram joins the graph already laid out.
      histograms.add(h); 
      repositionAndRescaleHistograms (); 
      lg.add (h); 
   }

   public void clearHistograms ()
   {
      // Axes are not rescaled here; they keep their last range until the next addHistogram.
      histograms.clear(); 
      lg.clearGraphData();
      legend.clearHistograms(); 
   }
   
   AxisCategory getHorizontalAxis ()  
   {
      return cAxis; 
   }
   
   AxisLinDouble getVerticalAxis (){
      return vAxis; 
   }
   
   
   public void positionLegendHorizontal(float pos)
   {
      legend.positionHorizontal(pos); 
   }
   
   public void positionLegendVertical(float pos)
   {
      legend.positionVertical(pos); 
   }
   
   public static void main (String[] args)
   {
      JFrame frame = new JFrame(); 
      frame.setDefaultCloseOperation (WindowConstants.EXIT_ON_CLOSE);
         FramePositioner.positionOnScreen(frame, 0.3, 0.3, 0.3, 0.3);
            frame.setLayout(new BorderLayout()); 
            frame.setVisible(true); 
  
      HistogramPanel hPanel = new HistogramPanel(frame, 15, 0.3); 
      frame.add(hPanel,BorderLayout.CENTER);
      frame.revalidate(); 
      
      
      double lambdas [] = new double [] {4, 5, 7}; 
      Color [] fillColours = new Color [] {Color.RED, Color.BLUE, Color.GREEN}; 
      String [] names = new String [] {"Red1", "Blue2", "Green3"}; 
      GraphDataHistogram histograms [] = new GraphDataHistogram[lambdas.length]; 
      float width = 0.45f;  
      float sep = 0.2f; 
      for (int i=0; i<lambdas.length; i++)
      {
         PoissonDistribution p = new PoissonDistribution(lambdas[i]); 
         
         // The length is truncated: lambda 4 gives (int)(4 + 3*2) = 10 values for counts 0 to 9,
         // and lambda 7 gives 14.
         double[] distribution  = new double [(int) (lambdas[i] + 3*Math.sqrt(lambdas[i]))]; 
         for (int j=0; j<distribution.length; j++)
            distribution[j] = p.probability(j); 
         
         hPanel.addHistogram(distribution, names[i], fillColours[i], Color.black);
         } 
      
      hPanel.repositionAndRescaleHistograms();
         
   }
}
