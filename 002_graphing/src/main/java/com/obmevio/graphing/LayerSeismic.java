/*
 * Draws a set of seismic traces as one graph layer, with either time running down the layer and
 * traces side by side (VERTICAL) or time running across and traces stacked (HORIZONTAL). draw
 * clips to the layer rectangle and walks the TraceSet. For each trace it maps time to pixels with
 * plotPointAlongTrace and amplitude to pixels with plotPointAcrossTrace, fills the areas beyond
 * the positive and negative fill values and strokes the trace, then draws timing lines and pick
 * sets on top. The time window start/end, the margins, the orientation and nTraces are shared by
 * the forward mappings and by the inverse ones used for mouse picking. Left clicks are turned back
 * into a trace, a value and a time and sent out as a pick message, while typed GraphMessages keep
 * the time window in step between layers of the same orientation; many setters repaint the owning
 * frame so the next draw uses the new settings.
 */
package com.obmevio.graphing;

import com.obmevio.geophysics.signals.CmplxTrace;
import com.obmevio.geophysics.signals.RealSpikeSeries;
import com.obmevio.geophysics.signals.RealTrace;
import com.obmevio.geophysics.signals.Trace;
import com.obmevio.lang.JSStringBuffer;
import com.obmevio.math.CubicSplineInterpolatorRegularlySampledData;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Extends Layer, which supplies the layer rectangle xo, yo, width, height, the rendering mode, the
 * rendering hints and sendMessage.
 */
public class LayerSeismic extends Layer {
    /**
     * Traces drawn by this layer; it also supplies the initial time window and the 0..1 trace
     * positions used for both plotting and picking.
     */
    TraceSet tset;
    TimingLineSet tlset; // the main/global TimingLineSet
    ArrayList<TimingAnnotation> timingAnnotations; // the main/global TimingAnnotations

    /**
     * Copied from tset at construction and changeable through setNTraces; among the drawing code
     * only getTraceSpacing reads it, so it fixes the pixel band given to every trace.
     */
    int nTraces; // the number of traces
    /**
     * Orientation codes: VERTICAL puts time on the y axis and traces along x; HORIZONTAL puts time
     * on the x axis and traces along y.
     */
    public static final int VERTICAL = 701;
    public static final int HORIZONTAL = 702;
    int orientation = VERTICAL;
    boolean plotTrace = true;

    Color traceColor = Color.BLACK;

    boolean fillPositive = true;
    Color fillColorPositive = Color.BLUE;
    boolean fillNegative = true;
    Color fillColorNegative = Color.RED;

    /**
     * Baselines for the fills: samples at or above pFillValue are filled with fillColorPositive,
     * samples at or below nFillValue with fillColorNegative.
     */
    double pFillValue = 0;
    double nFillValue = 0;
    /**
     * Value that sets the origin edge of the impedance rectangles drawn for RealSpikeSeries
     * traces.
     */
    double plotMinV = 0;

    /**
     * Margins are fractions of the layer's extent across the traces; the first trace (position 0)
     * sits at leftOrTopMargin and the last (position 1) at 1 - rightOrBottomMargin.
     */
    double leftOrTopMargin = 0.1;
    double rightOrBottomMargin = 0.1;

    /**
     * Passed to tset.getEnumeration in draw, so it sets the order in which traces are painted and
     * which overlapping trace ends up on top.
     */
    boolean plotInReverseOrder = true;

    /**
     * Diameter in pixels of the circles drawn at sample points.
     */
    float samplePointSize = 4;

    /**
     * Default stroke for trace lines; a PositionedTrace's own line stroke replaces it when that
     * stroke is non-null.
     */
    Stroke traceStroke = null;
    
    public static final int NO_TRACE = 801;
    public static final int INT_FORM = 802;
    public static final int FLOAT_FORM = 803;
    /**
     * One of NO_TRACE, INT_FORM or FLOAT_FORM; NO_TRACE suppresses the trace line, and the other
     * two draw it the same way in this class.
     */
    private int traceForm = FLOAT_FORM;

    public static final int NO_SAMPLE_POINTS = 901;
    public static final int ORIGINAL_SAMPLE_POINTS = 902;
    DecimalFormat dp1 = new DecimalFormat("0.0");
    public static final int INTERPOLATED_SAMPLE_POINTS = 903;
    /**
     * One of NO_SAMPLE_POINTS, ORIGINAL_SAMPLE_POINTS or INTERPOLATED_SAMPLE_POINTS, choosing
     * which samples get a circle marker.
     */
    private int samplePoints = NO_SAMPLE_POINTS;
    /**
     * Number of output samples per input sample interval; values above 1 switch on cubic-spline
     * resampling in the draw methods.
     */
    private int interpolationFactor = 1;

    /**
     * Time window mapped onto the layer's length along the traces; start maps to the top or left
     * edge and end to the bottom or right edge.
     */
    private double start, end;

    /**
     * State of the most recent left-click pick; it keeps these sentinel values until a click first
     * lands with a selectable trace present.
     */
    private TraceSet.PositionedTrace pickPositionedTrace = null;
    private int pickX = Integer.MIN_VALUE;
    private int pickY = Integer.MIN_VALUE;
    private double pickValue = Double.NaN;
    private double pickPosition = Double.NaN;
    private float pickPointSize = 4;
    private boolean debug = false;

    /**
     * Editor dialog, created on the first right click and reused afterwards.
     */
    LayerSeismicEditor gsle;
    Frame frame;

    ArrayList<SeismicPickSet> pickSets;
    
    /**
     * The frame is kept so setters can request repaints and so the editor dialog has an owner.
     */
    public LayerSeismic(Frame frame, TraceSet tset) {
       super(frame);
       this.frame = frame;
       this.tset = tset;
       nTraces = tset.size();

       // Default trace line width of 1.5 pixels.
       traceStroke = new SerializableBasicStroke(1.5f);
       // The initial time window spans the whole trace set, from its minimum to its maximum time.
       if (tset!=null) {
           start = tset.getMinTime();
           end = tset.getMaxTime();
       }
    }

    public TraceSet getTraceSet(){
        return tset;
    }
    
    @Override
    public void draw(int xo, int yo, int width, int height, Graphics2D g) {
       super.setRenderingHints(g);

       super.draw(xo, yo, width, height, g);

       // The caller's clip is saved here and restored at the end, so the intersection below limits
       // only this layer's own drawing.
       Shape sClip = g.getClip();
       g.clip(new Rectangle(xo, yo, width, height));

       // The antialiasing hint is saved for restoring; rendering 302 forces it off, 303 forces it
       // on, and any other value leaves the caller's setting as it is.
       Object rh = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
       switch (rendering) {

           case 302:
               g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
               break;
           case 303:
               g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
       }


       if (orientation==VERTICAL) {

           // Each trace is drawn at its own position across the layer; later traces paint over
           // earlier ones where their bands overlap.
           Enumeration<TraceSet.PositionedTrace> e = tset.getEnumeration(plotInReverseOrder);

           while (e.hasMoreElements()) {
               TraceSet.PositionedTrace pt = e.nextElement();

               Trace trace=pt.trace;

               // A trace with no data draws nothing, but its plot points below are still drawn.
               if (trace!=null) {

                   if (trace instanceof RealTrace) {
                       
                       double[] values = ((RealTrace) trace).getReal();
                   
                      drawVerticalLinIterpolatedTrace(values, pt, g);

                   }
                   else if (trace instanceof CmplxTrace) {
                       // Plots the imaginary part when preferred, otherwise the real part
                       double[] values;
                       
                       // Preferred plot data 202 selects the imaginary part; any other value falls
                       // back to the real part.
                       if (pt.getPreferredPlotData() == 202)
                            values = ((CmplxTrace) trace).getImag();
                       else
                            values = ((CmplxTrace) trace).getReal();
                       drawVerticalLinIterpolatedTrace(values, pt, g);

                   }
                   else if (trace instanceof RealSpikeSeries) {
                        double traceEnd=trace.getEnd();
                       if (Double.isNaN(traceEnd)) traceEnd=end;

                       // The bias is added back onto each plotted impedance value before the
                       // palette lookup, so colours follow the biased values rather than the
                       // plotted ones.
                       double biasValue=pt.getBiasValue();
                       
                       float[][] plotPoints;
                       // Preferred plot data 203 draws the series as filled impedance blocks
                       // before the outline; any other value draws only the spike outline.
                       if (pt.getPreferredPlotData() == 203) {
                                //Plotting impedance
                                plotPoints = ((RealSpikeSeries) trace).getPlottableImpedance(biasValue);
                                Palette p = pt.getFillPalette();
                                Color c;

                                // Each impedance block spans across the trace from the pixel of
                                // plotMinV out to the pixel of the block's value.
                                float plotOrigin = plotPointAcrossTrace(plotMinV, pt);
                                // Without a fill palette no blocks are filled, and only the
                                // outline drawn below appears.
                                if (p != null) {

                                    c = p.getColor(plotPoints[1][0] + biasValue);
                                    float posA = plotPointAlongTrace(plotPoints[0][0]);
                                    float valA = plotPointAcrossTrace(plotPoints[1][0], pt);
                                    // Each pair of neighbouring plot points gives one block from
                                    // posA to posB along time; for example 4 points give 3 blocks,
                                    // the last point only closing the third block.
                                    for (int i = 1; i < plotPoints[0].length; i++) {
                                        float posB = plotPointAlongTrace(plotPoints[0][i]);
                                        
                                        Rectangle2D.Float r = new Rectangle2D.Float(
                                                plotOrigin,
                                                posA,
                                                valA - plotOrigin,
                                                posB - posA);

                                        // The colour is set before c moves on to point i, so each
                                        // block is coloured by the value at its starting point, i
                                        // - 1.
                                        g.setColor(c);
                                        c = p.getColor(plotPoints[1][i] + biasValue);
                                        g.fill(r);

                                        posA = posB;
                                        valA = plotPointAcrossTrace(plotPoints[1][i], pt);
                                    }
                                }
                        }else{
                            // Plotting ordinary spikes
                            plotPoints = ((RealSpikeSeries) trace).getPlottableSpikes();
                        }
                      // Spike outlines use the trace's own line colour when it has one, otherwise
                      // the layer's traceColor.
                      if (pt.getLineColor() != null) {
                        g.setColor(pt.getLineColor());
                      } else {
                        g.setColor(traceColor);
                      }
                      drawVerticalTrace(plotPoints, pt, g);
                   }
               }

               // Plot points are converted to pixels through the same mappings as the trace, so
               // they stay attached to it when the window or margins change.
               ArrayList<TraceSet.PlotPoint> pp = pt.getPlotPoints();
               if (pp != null) {
                   for(TraceSet.PlotPoint p:pp) {
                       double posn=p.getPosn();
                       double val=p.getValue();
                       plotPointAcrossTrace(val, pt);
                       plotPointAlongTrace(posn);
                       // In vertical layout the value runs along x and the time along y, so the
                       // across-trace pixel is passed first.
                       p.draw(plotPointAcrossTrace(val, pt), plotPointAlongTrace(posn), g);
                   }
               }
           }
       } else if (orientation==HORIZONTAL) {

           Enumeration<TraceSet.PositionedTrace> e = tset.getEnumeration(plotInReverseOrder);
           while (e.hasMoreElements()) {
               TraceSet.PositionedTrace pt = e.nextElement();

               Trace trace=pt.trace;
 
               if (trace!=null) {
                   double[] values=null;

                   // Only real and complex traces are drawn in this layout; any other type leaves
                   // values null, and the draw method then returns without drawing.
                   if (trace instanceof RealTrace) {
                    values = ((RealTrace) trace).getReal();
                   } else if (trace instanceof CmplxTrace) {
                   // Plots the imaginary part when preferred, otherwise the real part
                       if (pt.getPreferredPlotData() == 202)
                            values = ((CmplxTrace) trace).getImag();
                       else
                            values = ((CmplxTrace) trace).getReal();
                   }

                   drawHorizontalLinIterpolatedTrace(values, pt, g);
               }

               ArrayList<TraceSet.PlotPoint> pp = pt.getPlotPoints();
               if (pp != null) {
                   for(TraceSet.PlotPoint p:pp) {
                       double posn=p.getPosn();
                       double val=p.getValue();
                       // In horizontal layout time runs along x, so the along-trace pixel is
                       // passed first.
                       p.draw(plotPointAlongTrace(posn), plotPointAcrossTrace(val, pt), g);
                   }
               }
           }

       } else {
           // Any orientation other than the two constants aborts the draw before timing lines or
           // picks are painted and before the clip and hint are restored.
           throw new RuntimeException("Unrecognised value for orientation=" + orientation);
       }
       
       // Timing lines and pick sets come after all traces so they appear on top, still inside this
       // layer's clip.
       drawTimingLines(g);
       drawPickSets(g);
       
       // Puts back the clip and antialiasing hint saved at the start; the stroke and colour
       // changed by the timing lines are not put back here.
       g.setClip(sClip);
       g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
               rh);
   }

    /**
     * Draws one sampled trace with time running down the layer: optional spline resampling, then
     * positive and negative area fills, then the trace line, then optional sample markers. It
     * needs at least one sample, because t[0] is read without a check.
     */
    private void drawVerticalLinIterpolatedTrace(double[] t, TraceSet.PositionedTrace pt,
            Graphics2D g) {
        if (t == null) {
            return;
        }
        double start=pt.getTrace().getStart();
        // The period shrinks with the interpolation factor; a 4 ms trace with factor 4 gives 1 ms
        // between drawn samples.
        double period = pt.getTrace().getSamplePeriod()/interpolationFactor;
       double[] ot = t;
       // The spline is built on sample indices 0, 1, 2 and so on and then evaluated at steps of
       // 1/factor; for 5 samples and factor 4 that gives (5-1)*4+1 = 17 values, and every fourth
       // value lands on an original sample.
       if (interpolationFactor > 1) {
            CubicSplineInterpolatorRegularlySampledData interpolator = new CubicSplineInterpolatorRegularlySampledData(0, 1, ot, 0x7d1);
            interpolator.setExtrapolation(0xfa2);
            t = new double[(ot.length - 1) * interpolationFactor + 1];
            for (int i = 0; i < t.length; i++) {
                t[i] = interpolator.getOneY((double) i / interpolationFactor);
            }
        }



        // Stroke and colour are saved so the fills and trace line leave the caller's graphics
        // state unchanged when the method returns.
        Stroke strokeSave = g.getStroke();
        Color colorSave = g.getColor();

        g.setColor(Color.RED);
        g.setStroke(new SerializableBasicStroke(1.f));
        
        Path2D.Float p = null;
        // Each run of samples at or above pFillValue becomes a closed polygon: it starts on the
        // baseline, follows the trace, returns to the baseline, and is then filled and outlined.
        if (fillPositive) {
            g.setColor(fillColorPositive);

            // If the first sample is already in a positive run, the polygon starts on the baseline
            // at the trace's start time.
            if (t[0]>=pFillValue) {
                p = new Path2D.Float();
                p.moveTo(plotPointAcrossTrace(pFillValue, pt), plotPointAlongTrace(start));
                p.lineTo(plotPointAcrossTrace(t[0], pt), plotPointAlongTrace(start));
            }

            double ta, tb;
            for (int i = 1; i < t.length; i++) {
                ta = t[i - 1];
                tb = t[i];

                if (p==null) {
                    // Here the trace crosses upward into a positive run between samples i-1 and i,
                    // so a new polygon starts on the baseline at the crossing time.
                    if (ta < pFillValue && tb >= pFillValue) {
                        p = new Path2D.Float();
                        // The crossing time comes from linear interpolation; with ta = -1, tb = 3
                        // and pFillValue = 0 the fraction is (0+1)/4 = 0.25, giving start +
                        // (i-0.75)*period.
                        p.moveTo(plotPointAcrossTrace(pFillValue, pt),
                                plotPointAlongTrace(start + ((i-1) + (pFillValue - ta) / (tb - ta)) * period));
                        p.lineTo(plotPointAcrossTrace(t[i], pt),
                        plotPointAlongTrace(start + i * period));
                    }
                } else {
                    if (tb>=pFillValue) {
                        p.lineTo(plotPointAcrossTrace(t[i], pt),
                            plotPointAlongTrace(start + i * period));
                    }
                    else {
                        // The trace drops below the baseline, so the polygon is closed at the
                        // interpolated crossing and painted, and a later upward crossing starts a
                        // fresh one.
                        p.lineTo(plotPointAcrossTrace(pFillValue, pt),
                                plotPointAlongTrace(start + ((i-1) + (pFillValue - ta) / (tb - ta)) * period));
                        
                        g.fill(p);
                        g.draw(p);

                        p = null;
                    }
                }
            }
            // A run still open at the last sample is closed on the baseline at the final time,
            // (t.length-1)*period after start.
            if (p!=null) {
                p.lineTo(plotPointAcrossTrace(pFillValue, pt), plotPointAlongTrace(start + (t.length - 1) * period));
                g.fill(p);
                g.draw(p);
            }
        }

        // Mirrors the positive fill for runs at or below nFillValue, with the comparisons
        // reversed.
        if (fillNegative) {
            p = null;
            g.setColor(fillColorNegative);

            if (t[0]<=nFillValue) {
                p = new Path2D.Float();
                p.moveTo(plotPointAcrossTrace(nFillValue, pt), plotPointAlongTrace(start));
                p.lineTo(plotPointAcrossTrace(t[0], pt), plotPointAlongTrace(start));
            }

            double ta, tb;
            for (int i = 1; i < t.length; i++) {
                ta = t[i - 1];
                tb = t[i];

                if (p==null) {
                    // A downward crossing between samples i-1 and i opens a negative polygon at
                    // the interpolated time.
                    if (ta > nFillValue && tb <= nFillValue) {
                        p = new Path2D.Float();
                        p.moveTo(plotPointAcrossTrace(nFillValue, pt),
                                plotPointAlongTrace(start + ((i-1) + (nFillValue - ta) / (tb - ta)) * period));
                        p.lineTo(plotPointAcrossTrace(t[i], pt),
                        plotPointAlongTrace(start + (i) * period));
                    }
                } else {
                    if (tb<=nFillValue) {
                        p.lineTo(plotPointAcrossTrace(t[i], pt),
                            plotPointAlongTrace(start + i * period));
                    }
                    else {
                        p.lineTo(plotPointAcrossTrace(nFillValue, pt),
                                plotPointAlongTrace(start + ((i-1) + (nFillValue - ta) / (tb - ta)) * period));

                        g.fill(p);
                        g.draw(p);

                        p = null;
                    }
                }
            }
            if (p!=null) {
                p.lineTo(plotPointAcrossTrace(nFillValue, pt), plotPointAlongTrace(start + (t.length - 1) * period));
                g.fill(p);
                g.draw(p);
            }

        }

        // The per-trace line stroke, when set, overrides the layer-wide traceStroke.
        if (traceStroke!=null) g.setStroke(traceStroke);
        if (pt.getLineStroke()!=null) g.setStroke(pt.getLineStroke());
        g.setColor(traceColor);

        // The line is drawn after the fills so it lies over their outlines.
        if (traceForm != NO_TRACE) {
            p = new Path2D.Float();
            p.moveTo(plotPointAcrossTrace(t[0], pt),
                    plotPointAlongTrace(start));


            float s = Float.NaN;
            double ta, tb;
            for (int i = 1; i < t.length; i++) {
                ta = t[i - 1];
                tb = t[i];

                // At a strict upward crossing of pFillValue, or a strict downward crossing of
                // nFillValue, an extra vertex is added at the crossing; it lies on the straight
                // segment, so the drawn line has the same shape and shares that corner with the
                // fill polygon.
                if (tb> pFillValue && ta<pFillValue) {
                    p.lineTo(plotPointAcrossTrace(pFillValue, pt), plotPointAlongTrace(start + (i-1 + (pFillValue - ta) / (tb - ta)) * period));
                    p.lineTo(plotPointAcrossTrace(t[i], pt), plotPointAlongTrace(start + (i) * period));
                } else if (tb<nFillValue && ta>nFillValue) {
                    p.lineTo(plotPointAcrossTrace(nFillValue, pt), plotPointAlongTrace(start + (i-1 + (nFillValue - ta) / (tb - ta)) * period));
                    p.lineTo(plotPointAcrossTrace(t[i], pt), plotPointAlongTrace(start + (i) * period));
                } else {
                    p.lineTo(plotPointAcrossTrace(t[i], pt), plotPointAlongTrace(start + (i) * period));
                }
            }
            g.draw(p);
        }

        // Original-sample markers sit at every interpolationFactor-th interpolated time, which is
        // start plus i times the trace's own sample period.
        if (samplePoints == ORIGINAL_SAMPLE_POINTS) {
            float x = samplePointSize / 2f;
            for (int i = 0; i < ot.length; i++) {
                g.draw(new Ellipse2D.Float(plotPointAcrossTrace(ot[i], pt) - x,
                        plotPointAlongTrace(start + i * interpolationFactor * period) - x,
                        samplePointSize,
                        samplePointSize));
            }
        } else if (samplePoints == INTERPOLATED_SAMPLE_POINTS) {
            float x = samplePointSize / 2f;
            // Interpolated-sample markers sit at every drawn sample, so with factor 1 they match
            // the original ones.
            for (int i = 0; i < t.length; i++) {
                g.draw(new Ellipse2D.Float(plotPointAcrossTrace(t[i], pt) - x,
                        plotPointAlongTrace(start + i * period) - x,
                        samplePointSize,
                        samplePointSize));
            }
        }



        // Restores the graphics state saved before the fills.
        g.setStroke(strokeSave);
        g.setColor(colorSave);
    }

    /**
     * Same steps as drawVerticalLinIterpolatedTrace with the coordinates swapped: time gives x and
     * value gives y in each point.
     */
    private void drawHorizontalLinIterpolatedTrace(double[] t, TraceSet.PositionedTrace pt,
            Graphics2D g) {
        if (t == null) {
            return;
        }
        
        double start = pt.getTrace().getStart();
        // As in the vertical version, the period is divided by the interpolation factor and the
        // spline below resamples on the index axis.
        double period = pt.getTrace().getSamplePeriod()/interpolationFactor;

        double[] ot = t;
        if (interpolationFactor > 1) {
            CubicSplineInterpolatorRegularlySampledData interpolator = new CubicSplineInterpolatorRegularlySampledData(0, 1, ot, 0x7d1);
            interpolator.setExtrapolation(0xfa2);
            t = new double[(ot.length - 1) * interpolationFactor + 1];
            for (int i = 0; i < t.length; i++) {
                t[i] = interpolator.getOneY((double) i / interpolationFactor);
            }
        }




        Stroke strokeSave = g.getStroke();
        Color colorSave = g.getColor();

        g.setColor(Color.RED);
        g.setStroke(new SerializableBasicStroke(1.f));

        Path2D.Float p = null;
        if (fillPositive) {
            g.setColor(fillColorPositive);

            // A positive run that starts at the first sample opens its polygon on the baseline at
            // the start time.
            if (t[0]>=pFillValue) {
                p = new Path2D.Float();
                p.moveTo(plotPointAlongTrace(start), plotPointAcrossTrace(pFillValue, pt));
                p.lineTo(plotPointAlongTrace(start), plotPointAcrossTrace(t[0], pt));
            }

            double ta, tb;
            for (int i = 1; i < t.length; i++) {
                ta = t[i - 1];
                tb = t[i];

                if (p==null) {
                    // An upward crossing opens a polygon at the crossing time (i-1 +
                    // (pFillValue-ta)/(tb-ta)) times period after start.
                    if (ta < pFillValue && tb >= pFillValue) {
                        p = new Path2D.Float();
                        p.moveTo(plotPointAlongTrace(start + ((i-1) + (pFillValue - ta) / (tb - ta)) * period),
                                plotPointAcrossTrace(pFillValue, pt));
                        p.lineTo(plotPointAlongTrace(start + i * period),
                        plotPointAcrossTrace(t[i], pt));
                    }
                } else {
                    if (tb>=pFillValue) {
                        p.lineTo(plotPointAlongTrace(start + i * period),
                            plotPointAcrossTrace(t[i], pt));
                    }
                    else {
                        // A downward crossing closes the polygon at the interpolated time and
                        // paints it.
                        p.lineTo(plotPointAlongTrace(start + ((i-1) + (pFillValue - ta) / (tb - ta)) * period),
                                plotPointAcrossTrace(pFillValue, pt));
                        
                        g.fill(p);
                        g.draw(p);

                        p = null;
                    }
                }
            }
            // A run still open at the last sample is closed on the baseline at the final time.
            if (p!=null) {
                p.lineTo(plotPointAlongTrace(start + (t.length - 1) * period), plotPointAcrossTrace(pFillValue, pt));
                g.fill(p);
                g.draw(p);
            }
        }

        // Negative fill, mirroring the positive fill for samples at or below nFillValue.
        if (fillNegative) {
            p = null;
            g.setColor(fillColorNegative);

            if (t[0]<=nFillValue) {
                p = new Path2D.Float();
                p.moveTo(plotPointAlongTrace(start), plotPointAcrossTrace(nFillValue, pt));
                p.lineTo(plotPointAlongTrace(start), plotPointAcrossTrace(t[0], pt));
            }

            double ta, tb;
            for (int i = 1; i < t.length; i++) {
                ta = t[i - 1];
                tb = t[i];

                if (p==null) {
                    if (ta > nFillValue && tb <= nFillValue) {
                        p = new Path2D.Float();
                        p.moveTo(plotPointAlongTrace(start + ((i-1) + (nFillValue - ta) / (tb - ta)) * period),
                                plotPointAcrossTrace(nFillValue, pt));
                        p.lineTo(plotPointAlongTrace(start + (i) * period),
                        plotPointAcrossTrace(t[i], pt));
                    }
                } else {
                    if (tb<=nFillValue) {
                        p.lineTo(plotPointAlongTrace(start + i * period),
                            plotPointAcrossTrace(t[i], pt));
                    }
                    else {
                        p.lineTo(plotPointAlongTrace(start + ((i-1) + (nFillValue - ta) / (tb - ta)) * period),
                                plotPointAcrossTrace(nFillValue, pt));

                        g.fill(p);
                        g.draw(p);

                        p = null;
                    }
                }
            }
            if (p!=null) {
                p.lineTo(plotPointAlongTrace(start + (t.length - 1) * period), plotPointAcrossTrace(nFillValue, pt));
                g.fill(p);
                g.draw(p);
            }

        }

        // The per-trace line stroke wins over traceStroke, and the line is always drawn in
        // traceColor.
        if (traceStroke!=null) g.setStroke(traceStroke);
        if (pt.getLineStroke()!=null) g.setStroke(pt.getLineStroke());
        g.setColor(traceColor);

        if (traceForm != NO_TRACE) {
            p = new Path2D.Float();
            p.moveTo(plotPointAlongTrace(start),
                    plotPointAcrossTrace(t[0], pt));

            float s = Float.NaN;
            double ta, tb;
            for (int i = 1; i < t.length; i++) {

                ta = t[i - 1];
                tb = t[i];

                // Strict crossings of the fill baselines add the crossing point as an extra
                // vertex, matching the fill polygon corners.
                if (tb> pFillValue && ta<pFillValue) {
                    p.lineTo(plotPointAlongTrace(start + (i-1 + (pFillValue - ta) / (tb - ta)) * period),
                            plotPointAcrossTrace(pFillValue, pt));
                    p.lineTo(plotPointAlongTrace(start + (i) * period),
                            plotPointAcrossTrace(t[i], pt));
                } else if (tb<nFillValue && ta>nFillValue) {
                    p.lineTo(plotPointAlongTrace(start + (i-1 + (nFillValue - ta) / (tb - ta)) * period),
                            plotPointAcrossTrace(nFillValue, pt));
                    p.lineTo(plotPointAlongTrace(start + (i) * period),
                            plotPointAcrossTrace(t[i], pt));
                } else {
                    p.lineTo(plotPointAlongTrace(start + (i) * period),
                        plotPointAcrossTrace(t[i], pt));
                }
            }
            g.draw(p);
        }

        // Original-sample markers are spaced interpolationFactor drawn samples apart.
        if (samplePoints == ORIGINAL_SAMPLE_POINTS) {
            float x = samplePointSize / 2f;
            for (int i = 0; i < ot.length; i++) {
                g.draw(new Ellipse2D.Float(plotPointAlongTrace(start + i * interpolationFactor * period) - x,
                        plotPointAcrossTrace(ot[i], pt) - x,
                        samplePointSize,
                        samplePointSize));
            }
        } else if (samplePoints == INTERPOLATED_SAMPLE_POINTS) {
            float x = samplePointSize / 2f;
            for (int i = 0; i < t.length; i++) {
                g.draw(new Ellipse2D.Float(plotPointAlongTrace(start + i * period) - x,
                        plotPointAcrossTrace(t[i], pt) - x,
                        samplePointSize,
                        samplePointSize));
            }
        }



        // Restores the stroke and colour saved before the fills.
        g.setStroke(strokeSave);
        g.setColor(colorSave);
    }

    /*********************************************** SEISMIC-SPECIFIC ************/
    public void setPositiveFill(boolean pFill) {
        fillPositive = pFill;
        // Logs the new setting to standard output, then repaints.
        System.out.println("GraphSeismicLayer.setPositiveFill(Boolean pFill): pFill=" + fillPositive + ", "
                + " fillColor=" + fillColorPositive.toString());

        frame.repaint();
    }

    public void setPositiveFillValue(double pFillValue) {
        // Moves the positive fill baseline, so the next draw recomputes its crossing points.
        this.pFillValue = pFillValue;
        frame.repaint();
    }

    public void setNegativeFill(boolean nFill) {
        fillNegative = nFill;
        System.out.println("GraphSeismicLayer.setNegativeFill(Boolean nFill): nFill=" + fillNegative + ", "
                + " fillColor=" + fillColorNegative.toString());

        frame.repaint();
    }

    public void setNegativeFillValue(double nFillValue) {
        this.nFillValue = nFillValue;
        frame.repaint();
    }

    public void setTrace(int form) {
        // Stores the trace form without checking it or repainting; setTraceForm accepts only the
        // three known codes and repaints.
        traceForm = form;
    }

    public void setPlotMinimumValue(double plotMinV) {
        // Takes effect on the next draw, since no repaint is requested here.
        this.plotMinV = plotMinV;
    }

    public void setInterpolation(int interpolation) {
        // Values below 1 become 1, so the draw methods never divide the period by zero or a
        // negative factor.
        this.interpolationFactor = Math.max(interpolation, 1);
    }

    public void setSamplePointAnnotation(int samplePoints) {
        System.out.println("setSamplePointAnnotation = " + samplePoints);
        // Stores any value; a value other than the two marker codes draws no markers.
        this.samplePoints = samplePoints;
    }

    public void setLeftOrTopMargin(double margin) {
        // Clamped to between 0 and 1 - rightOrBottomMargin so the two margins never overlap; with
        // a right margin of 0.1, a request of 0.95 becomes 0.9 and -0.2 becomes 0.
        this.leftOrTopMargin = Math.min(Math.max(0, margin), 1 - rightOrBottomMargin);
    }

    public void setLeftOrTopMarginAndBroadcast(double margin) {
        this.setLeftOrTopMargin(margin);
        // Broadcasts the clamped margin as message type 756 so other listeners can follow; no
        // repaint is requested here.
        GraphMessage gm = new GraphMessage(this,
                756,
                leftOrTopMargin, Integer.MIN_VALUE,
                "LayerSeismic adjusted left/top margin");
        sendMessage(gm);
        
    }

    public void setRightOrBottomMargin(double margin) {
        // Clamped against the current left/top margin in the same way as setLeftOrTopMargin.
        this.rightOrBottomMargin = Math.min(Math.max(0, margin), 1 - leftOrTopMargin);
    }
    public void setRightOrBottomMarginAndBroadcast(double margin) {
        this.setRightOrBottomMargin(margin);
        // Broadcasts the clamped margin as message type 757.
        GraphMessage gm = new GraphMessage(this,
                757,
                rightOrBottomMargin, Integer.MIN_VALUE,
                "LayerSeismic adjusted left/top margin");
        sendMessage(gm);
    }
    
    public double getLeftOrTopMargin() {
        return leftOrTopMargin;
    }

    public double getRightOrBottomMargin() {
        return rightOrBottomMargin;
    }

    public void setRendering(int value) {
        // Only 301, 302 and 303 are accepted, and each triggers a repaint; other values are
        // ignored.
        switch (value) {
            case 301:
            case 302:
            case 303:
                rendering = value;
                frame.repaint();
                break;
            default:
                break;
        }
    }

    public void setOrientation(int orientation) {
        // Any value is stored; draw throws for an unknown orientation and the pixel mappings
        // return NaN.
        this.orientation = orientation;
    }

    @Override
    public void mouseClickedAction(MouseEvent e) {
        // A right click opens this layer's editor dialog.
        if (e.getButton() == MouseEvent.BUTTON3) {
            if (gsle == null) {
                gsle = new LayerSeismicEditor(frame, this);
            }
            gsle.setVisible(true);

        } else if (e.getButton() == MouseEvent.BUTTON1) {
            // check the picks...
            TraceSet.PositionedTrace selectedTrace=null;
            // A left click picks the selectable trace whose 0..1 position is nearest the click's
            // position fraction; on a tie the earlier trace in enumeration order is kept, because
            // the test is strict.
            double delp = Double.MAX_VALUE;
            int traceNumber=0;
            int selectedTraceNumber=0;
            // Enumerates without reversal, so traceNumber counts positions in that order, and null
            // or unselectable entries still advance it.
            Enumeration<TraceSet.PositionedTrace> ptEnum = tset.getEnumeration(false);
            while (ptEnum.hasMoreElements()) {
                TraceSet.PositionedTrace pt = ptEnum.nextElement();
                if (pt!=null && pt.getSelectable()==true) {
                    double delp1 = Math.abs(pt.getPosition() - getTracePositionFraction(e.getPoint()));
                    if (delp1 < delp) {
                        selectedTrace = pt;
                        selectedTraceNumber=traceNumber;
                        delp = delp1;
                    }
                }
                traceNumber++;
            }
            // With no selectable trace the pick fields keep their previous values, and the message
            // still goes out with trace number 0.
            if (selectedTrace!=null) {
                pickPositionedTrace = selectedTrace;
                pickX = e.getX();
                pickY = e.getY();
                pickValue = getValue(pickPositionedTrace, pickX, pickY);
                pickPosition = getPosn(pickPositionedTrace, pickX, pickY);

            }
            // The pick is sent as message type 755 carrying a PickData snapshot of the click.
            PickData pickData=new PickData(pickX,pickY,selectedTraceNumber,pickPositionedTrace,pickValue,pickPosition);
            GraphMessage gm = new GraphMessage(this,755, Double.NaN, Integer.MIN_VALUE,
                    "LayerSeismic pick", pickData);
            sendMessage(gm);

        }
    }

    /**
     * Used to transfer picking data upon mouseClickedAction(MouseEvent e).
     */
    public class PickData {
        /**
         * Fields are copied from the layer's pick state when the message is built, so later clicks
         * do not change an already sent PickData.
         */
        int pickX;
        int pickY;
        int traceNumber;
        TraceSet.PositionedTrace positionedTrace;
        double pickPosition;
        double pickValue;
        
        /**
         * Private, so only the enclosing layer can create pick records.
         */
        private PickData(int pickX, int pickY, int traceNumber,
            TraceSet.PositionedTrace pickPositionedTrace,
            double pickValue, double pickPosition) {
            this.pickX=pickX;
            this.pickY=pickY;
            this.traceNumber=traceNumber;
            this.positionedTrace=pickPositionedTrace;
            this.pickValue=pickValue;
            this.pickPosition=pickPosition;
        }

        @Override
        public String toString() {
            JSStringBuffer sb=new JSStringBuffer();
            sb.appendln("   pickX="+pickX+", pickY="+pickY+", tracenumber="+traceNumber);
            sb.appendln("   pickPosition="+pickPosition+",  pickValue="+pickValue);
            sb.appendln("   trace="+(positionedTrace==null ? "null" : positionedTrace.toString()));
            return sb.toString();
        }

        public int getTraceNumber() {
            return traceNumber;
        }

        public int getPickX() {
            return pickX;
        }

        public int getPickY() {
            return pickY;
        }

        public double getPickPosition() {
            return pickPosition;
        }
        public double getPickValue() {
            return pickValue;
        }
        
        public TraceSet.PositionedTrace getPositionedTrace() {
            return positionedTrace;
        }
    }

    /**
     * Turns a click pixel into a trace value by inverting the across-trace mapping: the trace's
     * band runs from its centre minus one trace spacing (minimum value) to its centre plus one
     * spacing (maximum value). Returns negative infinity when the set is empty.
     */
    private double getValue(TraceSet.PositionedTrace p, int pickX, int pickY) {
        int nTraces = tset.size();
        if (nTraces == 0) {
            //We can do very little with no traces
            return Double.NEGATIVE_INFINITY;
        }

        int tsFactor;

        // Same divisor rule as getTraceSpacing, but based on tset.size() rather than the nTraces
        // field; one trace divides the usable extent by 2, and n traces by n-1.
        if (nTraces == 1) {
            tsFactor = 2;
        } else if (nTraces == 2) {
            tsFactor = 1;
        } else {
            tsFactor = nTraces - 1;
        }

        
        double traceSpacing;
        double tcX;//location of trace center
        double tcY;//location of trace center


       switch (orientation) {

          case VERTICAL: {
                // Makes the click relative to the layer, since tcX below is measured from the
                // layer's left edge.
                pickX = pickX - xo;
                // For example width 1000, margins 0.1 and 5 traces give 800/4 = 200 pixels per
                // trace; a trace at position 0.5 has tcX = 500, so a click at relative x 300 gives
                // the minimum, 500 the midpoint and 700 the maximum.
                traceSpacing = width * (1 - leftOrTopMargin - rightOrBottomMargin) / tsFactor;
                tcX = width
                        * (leftOrTopMargin + p.getPosition() * (1 - leftOrTopMargin - rightOrBottomMargin));

                // tcX is the pixel offset of the trace centre, p.getPosition() being
                //   0 for the first trace and 1 for the last trace
                return p.getMinTraceValue() + (p.getMaxTraceValue() - p.getMinTraceValue())
                        * (pickX + traceSpacing - tcX) / (2.0 * traceSpacing);
            }
          case HORIZONTAL: {
                pickY = pickY - yo;
                traceSpacing = height * (1 - leftOrTopMargin - rightOrBottomMargin) / tsFactor;
                tcY = height
                            * (leftOrTopMargin + p.getPosition() * (1 - leftOrTopMargin - rightOrBottomMargin));

                // tcY is the pixel offset of the trace centre, p.getPosition() being
                //   0 for the first trace and 1 for the last trace
                return p.getMinTraceValue() + (p.getMaxTraceValue() - p.getMinTraceValue())
                        * (pickY + traceSpacing - tcY) / (2.0 * traceSpacing);

            }

            // An unknown orientation gives NaN instead of a value.
            default:
                return Double.NaN;
            }
        }

    /**
     * Turns a click into a time with the same linear map as plotTimeAlongTrace; the trace argument
     * plays no part.
     */
    private double getPosn(TraceSet.PositionedTrace p, int pickX, int pickY) {
           //it is y for vertical layers and x for horizontal layers
           switch (orientation) {
               case VERTICAL:
                        // For example start 0, end 2, yo 50, height 400 and pickY 250 give
                        // 2*200/400 = 1.0.
                        return this.start + (this.end - this.start) * (pickY - this.yo) / this.height;

               case HORIZONTAL:
                    return this.start + (this.end - this.start) * (pickX - this.xo) / this.width;
               default:
                    return Double.NaN;

            }
    }

    /**
     * Inverse of getTracePlotPosition: gives 0 at the first trace's centre and 1 at the last, with
     * clicks in the margins giving values below 0 or above 1; width 1000 with 0.1 margins turns x
     * = 500 into (500-100)/800 = 0.5.
     */
    public double getTracePositionFraction(Point p) {

         switch (orientation) {
            case VERTICAL:
                return (p.x - xo - width * leftOrTopMargin) / (width * (1 - leftOrTopMargin - rightOrBottomMargin));
            case HORIZONTAL:
                return (p.y - yo - height * leftOrTopMargin) / (height * (1 - leftOrTopMargin - rightOrBottomMargin));
            default:
                return Double.NaN;
         }
    }

    /**
     * Takes over another layer's time window only when the message's axis matches this layer's
     * orientation: 751/752 are vertical start/end and 753/754 horizontal start/end, as sent by
     * setStartAndBroadcast and setEndAndBroadcast. No repaint is requested here.
     */
    @Override
    public void handleGraphMessage(GraphMessage m) {
       switch (m.getType()) {
           case 751:
               if (orientation == VERTICAL) {
                   start = m.getDoubleValue();
               }
               break;
           case 752:
               if (orientation == VERTICAL) {
                   end = m.getDoubleValue();
               }
               break;
           case 753:
               if (orientation == HORIZONTAL) {
                   start = m.getDoubleValue();
               }
               break;
           case 754:
               if (orientation == HORIZONTAL) {
                   end = m.getDoubleValue();
               }
               break;
           default:
       }
    }

    /**
     * Sets the window start without broadcasting or repainting.
     */
    public void setStart(double start) {
        this.start = start;
    }

    
    public void setStartAndBroadcast(double start) {
       this.start = start;
       // The message type encodes both the bound and the axis, so only layers with the same
       // orientation follow the change.
       switch (orientation) {
           case VERTICAL:
               sendMessage(new GraphMessage(this, 751, start, -1, null));
               break;

           case HORIZONTAL:
               sendMessage(new GraphMessage(this, 753, start, -1, null));
               break;
           
            default:
                    // With an unknown orientation nothing is sent and no repaint follows, though
                    // the new start is already stored.
                    return;
       }
       frame.repaint();
    }
    

    public void setEnd(double end) {
        this.end = end;
    }

    public void setEndAndBroadcast(double end) {
        this.end = end;
        switch (orientation) {
           case VERTICAL:
               sendMessage(new GraphMessage(this, 752, end, -1, null));
               break;

           case HORIZONTAL:
               sendMessage(new GraphMessage(this, 754, end, -1, null));
               break;
           
            default:
                    return;
       }
        frame.repaint();
    }
    /********************************************** /SEISMIC-SPECIFIC */
    
    

    void setRightBottomMargin(double nv) {
        // Unlike setRightOrBottomMargin, the value is stored without clamping.
        rightOrBottomMargin = nv;
        frame.repaint();
    }

    void setLeftTopMargin(double nv) {
        leftOrTopMargin = nv;

        frame.repaint();
    }

    void setPositiveFillColor(Color c) {
        this.fillColorPositive = c;
        frame.repaint();
    }

    void setNegativeFillColor(Color c) {
        this.fillColorNegative = c;
        frame.repaint();
    }

    void setTraceColor(Color c) {
        this.traceColor = c;
        frame.repaint();
    }

    /* getters */
   public double getStart() {
      return start;
   }

   public double getEnd() {
      return end;
   }

   public boolean getPlotTraceEnabled() {
      return plotTrace;
   }

   public boolean getPositiveFillEnabled() {
      return this.fillPositive;
   }

   public boolean getNegativeFillEnabled() {
      return this.fillNegative;
   }

   public Color getTraceColor() {
      return this.traceColor;
   }

   public Color getPositiveFillColor() {
      return this.fillColorPositive;
   }

   public Color getNegativeFillColor() {
      return this.fillColorNegative;
   }

   public double getPositiveFillValue() {
      return this.pFillValue;
   }

   public double getNegativeFillValue() {
      return this.nFillValue;
   }

   void setPlotTrace(boolean enabled) {
      plotTrace = enabled;
      frame.repaint();
   }

   int getPointAnnotation()
    {
      return samplePoints;
   }

   int getInterpolationFactor() {
      return interpolationFactor;
   }
   
   /**
    * Only the three marker codes are accepted and repainted; other values are ignored.
    */
   void setPointAnnotation(int selection) {
      switch (selection) {
         case NO_SAMPLE_POINTS:
         case ORIGINAL_SAMPLE_POINTS:
         case INTERPOLATED_SAMPLE_POINTS:
               this.samplePoints = selection;
            frame.repaint();
            break;
            default:
      }
   }

   /**
    * Accepts only the three trace-form codes; other values leave the form unchanged.
    */
   public void setTraceForm(int form) {
      switch (form) {
         case NO_TRACE:
         case INT_FORM:
         case FLOAT_FORM:
            this.traceForm = form;
            frame.repaint();
            break;
            default:
      }
   }

   void setPointSize(float nv)
   {
      this.samplePointSize = nv;
      frame.repaint();
   }

   /**
    * Stores the factor as given, whereas setInterpolation raises values below 1 to 1.
    */
   void setInterpolationFactor(int nv)
   {
      interpolationFactor = nv;

      frame.repaint();
   }
   
   public int getTraceForm() {
      return traceForm;
   }

   public int getRendering() {
       return rendering;
   }
   
   public float getPointAnnotationSize() {
       return samplePointSize;
   }
   
   /************************************/
   /* draw...vertical spike collections */
   private void drawVerticalTrace(float[][] plotPoints, TraceSet.PositionedTrace pt, Graphics2D g) {
      // Draws a spike series as one polyline through its plot points, row 0 holding times and row
      // 1 holding values; the caller sets the colour and the stroke is restored afterwards.
      Stroke gs = g.getStroke();
      if (pt.getLineStroke()!= null) g.setStroke(pt.getLineStroke());
      
      Path2D.Float p =  new Path2D.Float();

      // The series must have at least one point, because index 0 is read without a check.
      float xp = plotPointAcrossTrace(plotPoints[1][0], pt);
      float yp = plotPointAlongTrace(plotPoints[0][0]);
      p.moveTo(xp, yp);
      for (int i = 1; i < plotPoints[0].length; i++) {
         xp = plotPointAcrossTrace(plotPoints[1][i], pt);
         yp = plotPointAlongTrace(plotPoints[0][i]);
         p.lineTo(xp, yp);
      }
      g.draw(p);

      g.setStroke(gs);
   }

   /**
    * Linear map from time to pixel along the traces: start goes to the layer's top or left edge
    * and end to its far edge. With start 0, end 2, yo 50 and height 400, time 0.5 maps to 150.
    * Equal start and end give an infinite or NaN pixel.
    */
   protected float plotPointAlongTrace(double time) {
        if (orientation == HORIZONTAL) {
            return (float) (xo + (time - start) * width / (end - start));
        } else if (orientation == VERTICAL) {
            return (float) (yo + (time - start) * height / (end - start));
        }
        return Float.NaN;
    }

    /**
     * Inverse of plotPointAlongTrace, turning a pixel along the traces back into a time.
     */
    private double plotTimeAlongTrace(float plotPoint) {
        if (orientation == HORIZONTAL) {
            return start + (end - start) * (plotPoint - xo) / width;
        } else if (orientation == VERTICAL) {
            return start + (end - start) * (plotPoint - yo) / height;
        }
        return Double.NaN;
    }

    /**
     * Gets pixel position (on trace plot direction) for value v on specified trace.
     */
    private float plotPointAcrossTrace(double v, TraceSet.PositionedTrace p) {
        // Scales the value so the trace's minimum lies one trace spacing to one side of its centre
        // and its maximum one spacing to the other side; each trace's full range therefore reaches
        // its neighbours' centres.
        float traceSpacing=getTraceSpacing();

        float plotPosition = getTracePlotPosition(p);

        float vMin = (float) p.getMinTraceValue();
        float vMax = (float) p.getMaxTraceValue();
        if (orientation == HORIZONTAL) {
            // Horizontally the sign is flipped, so larger values go up (smaller y); with spacing
            // 200, centre 500 and v equal to the maximum this gives 300.
            return plotPosition - traceSpacing * (2f *
                    ((float) v - vMin) / (vMax - vMin) - 1f);
        } else if (orientation == VERTICAL) {
            // With spacing 200 and centre 500, the midpoint value maps to 500 and the maximum to
            // 700.
            return plotPosition + traceSpacing * (2f *
                    ((float) v - vMin) / (vMax - vMin) - 1f);
        }
        return Float.NaN;
    }

    /**
     * General linear map of v from [vMin, vMax] onto [pMin, pMax]; v = 5 in [0, 10] onto [100,
     * 200] gives 150.
     */
    private float plotPointAcrossTrace(double v, double vMin, double vMax, float pMin, float pMax) {
        return (float) (pMin + (pMax - pMin) * (v - vMin) / (vMax - vMin));
    }

    /**
     * Reversal of plotPointAcrossTrace(double v, TraceSet.PositionedTrace p),
     *   the function of which is to translate from a trace value into the
     *   pixel position across the trace.
     */
    private double plotValueAcrossTrace(float plotPoint, TraceSet.PositionedTrace p) {
        // Measures the pixel offset from the low edge of the trace's band (centre minus spacing)
        // and scales a 2 * spacing pixel span onto the value range.
        float traceSpacing=getTraceSpacing();

        float plotPosition = getTracePlotPosition(p);
        double vMin = p.getMinTraceValue();
        double vMax = p.getMaxTraceValue();
        
        if (orientation == HORIZONTAL) {
            float yMin = plotPosition - traceSpacing;
            return vMin + (plotPoint - yMin)*(vMax-vMin) / (2f * traceSpacing);
        } else if (orientation == VERTICAL) {
            float xMin = plotPosition - traceSpacing;
            return vMin + (plotPoint - xMin)*(vMax-vMin) / (2f * traceSpacing);
        }
        return Double.NaN;
    }

    /**
     * Gets pixel position (on axes scaling) for location of the trace.
     */
    protected float getTracePlotPosition(int traceN) {
        // Looks up the trace by index in tset and maps its position.
        return getTracePlotPosition(tset.getPositionedTrace(traceN));
    }

    /**
     * Gets pixel position (on axes scaling) for location of the trace.
     */
    protected float getTracePlotPosition(TraceSet.PositionedTrace p) {
        // The trace's 0..1 position is spread over the extent left between the margins; width
        // 1000, xo 0, margins 0.1 and position 0.25 give 100 + 0.25*800 = 300.
        if (orientation == HORIZONTAL) {
            return (float) ( yo+ height * (leftOrTopMargin + p.getPosition() * (1 - leftOrTopMargin - rightOrBottomMargin)));
        } else if (orientation == VERTICAL) {
            return (float) ( xo+ width * (leftOrTopMargin + p.getPosition() * (1 - leftOrTopMargin - rightOrBottomMargin)));
        }
        return Float.NaN;
    }

    /**
     * Gets the pixel spacing between adjacent traces.
     */
    private float getTraceSpacing() {
        if (orientation == HORIZONTAL) {
            // The usable extent is split into nTraces-1 gaps, or halved when there are 0 or 1
            // traces; one trace with width 1000 and 0.1 margins gets 400 pixels on each side of
            // its centre.
            return (float) (height * (1 - leftOrTopMargin - rightOrBottomMargin) / (nTraces <= 1 ? 2 : (nTraces - 1)));
        } else if (orientation == VERTICAL) {
            return (float) (width * (1 - leftOrTopMargin - rightOrBottomMargin) / (nTraces <= 1 ? 2 : (nTraces - 1)));
        }
        return Float.NaN;
    }

    /* getters */
    public TraceSet.PositionedTrace getPickPositionedTrace() {
        return pickPositionedTrace;
    }

    public int getPickX() {
        return pickX;
    }

    public int getPickY() {
        return pickY;
    }

    public double getPickValue() {
        return pickValue;
    }

    public double getPickPosition() {
        return pickPosition;
    }

    /**
     * Changes only the spacing used for drawing; picking reads the trace count from tset.
     */
    public void setNTraces(int nTraces) {
        this.nTraces=nTraces;
    }

    public int getNTraces() {
        return nTraces;
    }

    /**
     * Sets the internal/global TimingLineSet
     */
    public void setTimingLineSet(TimingLineSet timingLineSet) {
        tlset=timingLineSet;
    }

    /**
     * Both add methods put annotations in one list, created on first use and drawn in the order
     * added.
     */
    public void add(TimingLineSet timingLineSet) {
        if (timingAnnotations==null) timingAnnotations=new ArrayList<>();
        timingAnnotations.add(timingLineSet);
    }

    public void add(TimingLine timingLine) {
        if (timingAnnotations==null) timingAnnotations=new ArrayList<>();
        timingAnnotations.add(timingLine);
    }

    /**
     * Gets the global TimingLineSet
     */
    public TimingLineSet getTimingLineSet() {
        return tlset;
    }

    /* TimingAnnotation plotting */
    private void drawTimingLines(Graphics2D g) {
        // The global set is drawn first, then the added annotations in insertion order.
        if (tlset!=null) {
            drawTimingLineSet(g, tlset);
        }
        if (timingAnnotations!=null) {
            // Any annotation that is neither a TimingLineSet nor a TimingLine throws
            // UnsupportedOperationException.
            for(TimingAnnotation tla:timingAnnotations) {
                if (tla instanceof TimingLineSet) {
                    drawTimingLineSet(g, (TimingLineSet) tla);
                }else if(tla instanceof TimingLine) {
                    drawTimingLine(g, (TimingLine) tla);
                } else {
                    throw new UnsupportedOperationException();
                }
            }
        }
    }

    private void drawTimingLineSet(Graphics2D g, TimingLineSet tls) {
        throw new UnsupportedOperationException();
    }

    /**
     * Draws the line with the line's own time, colour and stroke.
     */
    private void drawTimingLine(Graphics2D g, TimingLine tl) {
        drawTimingLine(g, tl.time, tl.color, tl.stroke);
    }

    private void drawTimingLine(Graphics2D g, double time, Color color, Stroke stroke) {
        // The colour and stroke set here stay on the graphics object after the call.
        if (orientation == VERTICAL) {
            int y = (int) plotPointAlongTrace(time);
            g.setColor(color);
            g.setStroke(stroke);
            // In vertical layout time runs down the layer, so the line spans the full layer width
            // at its time's row.
            g.drawLine(xo, y, xo + width, y);
        } else if (orientation==HORIZONTAL) {
            // Time runs along x here, so the line spans the full layer height at its time's column.
            int x = (int) plotPointAlongTrace(time);
            g.setColor(color);
            g.setStroke(stroke);
            g.drawLine(x, yo, x, yo + height);
        }
    }

    /* SeismicPickSet plotting */
    public void addSeismicPickSet(SeismicPickSet pickSet) {
        // The list is created on first use and sets are drawn in the order added.
        if (pickSets==null) pickSets=new ArrayList<>();
        pickSets.add(pickSet);
    }

    /**
     * Displays current picks arranged in SeismicPickSet's
     */
    private void drawPickSets(Graphics2D g) {
        // Pick sets are drawn last in draw, over the traces and timing lines; each receives this
        // layer so it can be drawn against this layer's axes.
        if (pickSets==null) return;
        for (SeismicPickSet pds : pickSets) {
            pds.draw(this, g);
        }
    }
}
