/*
 * Keeps an ordered list of PositionedTrace entries. Each entry wraps a Trace together with its
 * horizontal render position from 0 to 1, its plot range, bias, styling, annotation and pick
 * points. Most index-based TraceSet methods just delegate to the entry at that index. Both
 * constructors lay positions out evenly via positionRegularlyForwards, and
 * positionRegularlyReverse mirrors that layout. The time and length queries scan only entries that
 * hold a trace, and Enumerator walks the list forwards or backwards.
 */
package com.obmevio.graphing;

import com.obmevio.geophysics.signals.Trace;
import com.obmevio.lang.JSStringBuffer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.Enumeration;

/*  Trace display specifications: should contain specific info only. All detailed info should 
 be provided by the Trace class */
public class TraceSet {
    /**
     * List order is the trace index used by every int-indexed method; entries made by the
     * constructors and setSize are never null.
     */
    ArrayList<PositionedTrace> traces;
    LayerSeismic layer;//Layer background to the trace

    /**
     * Wraps each trace in array order; an empty array gives an empty list, and a null array throws
     * when its length is read.
     */
    public TraceSet(Trace[] traces){
        this.traces = new ArrayList<PositionedTrace>();
        for(int i=0; i<traces.length; i++){
            this.traces.add(new PositionedTrace(traces[i]));
        }
        this.layer=null;
        positionRegularlyForwards();
    }
    /**
     * Builds ntraces entries with no Trace through setSize; layer is left at its default null.
     */
    public TraceSet(int ntraces){
        setSize(ntraces);
    }

    /**
     * Returns -1 when the list is null, so callers can tell it apart from an empty list, which
     * gives 0.
     */
    public int size(){
        if(traces==null) return -1;
        return traces.size();
    }

    /**
     * Replaces the whole list, discarding earlier traces and settings; a negative count makes the
     * ArrayList constructor throw.
     */
    public void setSize(int nTraces){
        traces = new ArrayList(nTraces);
        for(int i=0; i<nTraces; i++){
            traces.add(new PositionedTrace(null));
        }
        positionRegularlyForwards();
    }

    /**
     * Places each trace at the centre of an equal slot, so 4 traces land at 0.125, 0.375, 0.625
     * and 0.875, leaving half a slot of margin at each edge.
     */
    public void positionRegularlyForwards(){ //Set traces at regular intervals from 0 to 1 in position
        if(traces==null)return;
        int size = traces.size();
        if(size==0)return;
        if(size==1){
            traces.get(0).setPosition(0.5);
            return;
        }
        double dp = 1.0/(double)size;
        for(int i=0; i<size; i++){
            traces.get(i).setPosition((i+0.5)*dp);
        }
    }
    
    /**
     * Index 0 is drawn at the right, so the on-screen order reverses while the list order stays
     * unchanged.
     */
    public void positionRegularlyReverse(){
        if(traces==null) return;
        int size = traces.size();
        if(size==0)return;
        if(size==1){
            traces.get(0).setPosition(0.5);
            return;
        }
        // The forward positions in reverse order: with 4 traces, 0.875, 0.625, 0.375 and 0.125.
        double dp = 1.0/(double)size;
        for(int i=0; i<size; i++){
            traces.get(i).setPosition((size-i-0.5)*dp);
        }
    }
    /**
     * An index outside the list throws from ArrayList.get, and the same holds for the other
     * unguarded index methods below.
     */
    public void setTrace(int i, Trace trace){
        traces.get(i).setTrace(trace);
    }

    public void setPreferedPlotData(int i, int preference){
        traces.get(i).setPreferredPlotData(preference);
    }

    /**
     * Falls back to DEFAULT when the list or the entry is null, but an out-of-range index still
     * throws.
     */
    public int getPreferedPlotData(int i){
        if(traces==null) return PositionedTrace.DEFAULT;
        if(traces.get(i)==null) return PositionedTrace.DEFAULT;
        return traces.get(i).getPreferredPlotData();
    }

    public PositionedTrace getPositionedTrace(int i){
        return traces.get(i);
    }

    /**
     * In reverse mode the start index is taken from the size at creation; forward mode re-reads
     * the size on every check.
     */
    public Enumeration<PositionedTrace> getEnumeration(boolean reverse){
        return new Enumerator(reverse);
    }


    
    /**
     * Entries without a trace are skipped, so the result is 0 when none has one and -1 only when
     * the list is null.
     */
    public int getMaxLength(){
        if(traces==null) return -1;
        int maxS=0;
        for(PositionedTrace t:traces){
            Trace tr = t.getTrace();
            if(tr!=null){
                maxS=Math.max(maxS, tr.getLength());
            }
        }
        return maxS;
    }
        
    /**
     * The result stays NaN until the first non-NaN start is seen: starts of 2.0, NaN and 1.5 give
     * 1.5, and a set with no traces gives NaN.
     */
    public double getMinTime(){
        double minTime=Double.NaN;
        for(PositionedTrace t:traces){
            Trace tr = t.getTrace();
            if(tr!=null){
                double tt = tr.getStart();
                if(!Double.isNaN(tt)){
                    if(Double.isNaN(minTime)) minTime=tt;
                    else minTime=Math.min(minTime, tt);
                }
            }
        }
        return minTime;
    } 
    /**
     * Mirror of getMinTime using trace ends and max; unlike getMaxLength there is no null-list
     * check here.
     */
    public double getMaxTime(){
        double maxTime=Double.NaN;
        for(PositionedTrace t:traces){
            Trace tr = t.getTrace();
            if(tr!=null){
                double tt = tr.getEnd();
                if(!Double.isNaN(tt)){
                    if(Double.isNaN(maxTime)) maxTime=tt;
                    else maxTime=Math.max(maxTime, tt);
                }
            }
        }
        return maxTime;
    } 
    public void setBiasValue(int i, double v){
        traces.get(i).setBiasValue(v);
    }

    public double getBiasValue(int i){
        return traces.get(i).getBiasValue();
    }
    
    public Trace getTrace(int i){
        return traces.get(i).getTrace();
    }

    public void setAnnotation(int i, String[] annotation){
        traces.get(i).setAnnotation(annotation);
    }
    public void setSelectable(int tn, boolean selectable){
        traces.get(tn).setSelectable(selectable);
    }

    public void setMinTraceValue(int i, double value){
        traces.get(i).setMinTraceValue(value);
    }
    public void setFillPalette(int i, Palette p){
        traces.get(i).setFillPalette(p);
    }
    public Palette getFillPalette(int i){
        return traces.get(i).getFillPalette();
    }
    public double getMinTraceValue(int tn){
        return traces.get(tn).getMinTraceValue();
    }
    public void setMaxTraceValue(int i, double value){
        traces.get(i).setMaxTraceValue(value);
    }
    public double getMaxTraceValue(int tn){
        return traces.get(tn).getMaxTraceValue();
    }
    /**
     * A null slot is filled with a fresh entry first; that entry's position stays 0.0 because its
     * constructor does not set one.
     */
    public void addPlotPoint(int i, PlotPoint p){
        PositionedTrace pt = traces.get(i);
        if(pt==null){
            pt = new PositionedTrace();
            traces.set(i, (pt));
        }
        pt.addPlotPoint(p);   
    }
    /**
     * A null slot has no points, so there is nothing to clear.
     */
    public void clearPlotPoints(int i){
        PositionedTrace pt = traces.get(i);
        if(pt==null) return;
        pt.clearPlotPoints();   
    }
    /**
     * Unlike the PlotPoint overload, a null slot is not replaced here.
     */
    public void addPlotPoint(int i, double posn, double value){
        traces.get(i).addPlotPoint(posn, value);
    }
    public void setPosition(int i, double p){
        traces.get(i).setPosition(p);
    }
    public double getPosition(int i){
        return traces.get(i).getPosition();
    }
    /**
     * An out-of-range index is ignored rather than thrown, unlike most setters in this class.
     */
    public void setLineColor(int i, Color c){
        if(i<0 ||i>=traces.size()) return;
        traces.get(i).setLineColor(c);
    }
    public void setLineStroke(int i, Stroke stroke){
        if(i<0 ||i>=traces.size()) return;
        traces.get(i).setLineStroke(stroke);
    }
    /**
     * A bad index returns null, the same value as an entry whose stroke was never set.
     */
    public Stroke getLineStroke(int i){
        if(i<0 ||i>=traces.size()) return null;
        return traces.get(i).getLineStroke();
    }
    /**
     * nextElement does no bounds check, so calling it after hasMoreElements is false throws from
     * ArrayList.get.
     */
    public class Enumerator implements Enumeration<PositionedTrace>{
        private boolean reverse;
        private int index;
        private Enumerator(boolean reverse){
            this.reverse=reverse;
            // An empty list in reverse starts at -1, so hasMoreElements is false at once.
            if(reverse)this.index=traces.size()-1;
            else this.index=0;
        }

        @Override
        public boolean hasMoreElements(){
            if(reverse) return index>=0;
            else return index<traces.size();
        }

        @Override
        public PositionedTrace nextElement(){

            PositionedTrace pt=traces.get(index);
            if(reverse)index--;
            else index++;
            return pt;

        }
    }
    
    
    /*  Trace display specifications: should contain specific info only. All detailed info should 
    be provided by the Trace class */
    public class PositionedTrace{
        /**
         * Public, so the trace can also be replaced without setTrace.
         */
        public Trace trace;
        private double position;//Position on render, as fraction from 0 at left to 1 at right
        private String[] annotation; //String[] allows line breaks
        //Values for preference
        public static final int REAL=0x00C9;
        public static final int IMAGINARY=0x00CA;
        public static final int IMPEDANCE=0x00CB;
        public static final int REFLECTIVITY=0x00CC;
        public static final int DEFAULT=0x00CD;
        private int preference=DEFAULT; //Preferred plot display criterion
        private boolean selectable=false;
        /**
         * Both trace constructors set the range to -1 and 1.
         */
        private double maxVal,  minVal; //Range to plot
        private double biasValue=0;
        /**
         * Created lazily by the first added point, so it stays null until then.
         */
        private ArrayList<PlotPoint> plotPoints; //Points to plot for each trace eg as picks data
        private Palette fillPalette;
        private Color lineColor=null;
        private Stroke lineStroke;


        /**
         * Only this constructor sets position; the other two leave it at 0.0 until a layout method
         * or TraceSet.setPosition runs.
         */
        public PositionedTrace(Trace trace, double position){
            this.plotPoints=null;
            this.maxVal=1.0;
            this.minVal=-1.0;
            this.trace=trace;
            this.position=position;
        }
        public PositionedTrace(Trace trace){
            this.plotPoints=null;
            this.maxVal=1.0;
            this.minVal=-1.0;
            this.trace=trace;
        }
        public PositionedTrace(){
            this(null);
        }
        public void setTrace(Trace trace){
            this.trace=trace;
        }
        public Trace getTrace(){
            return trace;
        }
        /**
         * Private, but TraceSet can still call it because this class is nested inside TraceSet.
         */
        private void setPosition(double position){
            this.position=position;
        }
        double getPosition(){
            return position;
        }

        public void setAnnotation(String[] annotation){
            this.annotation=annotation;
        }
        public String[] getAnnotation(){
            return annotation;
        }
        public void setPreferredPlotData(int preference){
            this.preference=preference;
        }
        public int getPreferredPlotData(){
            return preference;
        }

        public void setSelectable(boolean selectable){
            this.selectable=selectable;
        }
        public boolean getSelectable(){
            return selectable;
        }

        public void setMinTraceValue(double value){minVal=value;}
        public double getMinTraceValue(){return minVal;}
        public void setMaxTraceValue(double value){maxVal=value;}
        public double getMaxTraceValue(){return maxVal;}

        /**
         * A null point is dropped rather than stored.
         */
        public void addPlotPoint(PlotPoint pp){
            if(pp==null) return;
            if(plotPoints==null) plotPoints=new ArrayList();
            plotPoints.add(pp);
        }

        @Override
        public String toString(){
            // Shows only position and range, not the trace or the points.
            JSStringBuffer sb = new JSStringBuffer();

            sb.appendln(this.getClass().getName()+".PositionedTrace object");
            sb.appendln("  position="+position+ ",   minVal="+minVal+  ",  maxVal="+maxVal);
            return sb.toString();

        }
        /**
         * Empties the list but keeps the object, so getPlotPoints returns an empty list rather
         * than null afterwards.
         */
        private void clearPlotPoints(){
            if(plotPoints != null){
                plotPoints.clear();
            }
        }
        /**
         * Returns the live list, or null if no point has been added yet.
         */
        public ArrayList<PlotPoint> getPlotPoints(){
            return plotPoints;
        }
        /**Add a plot point
         *
         * @param posn x position on graph (time or length) */
        private void addPlotPoint(double posn, double value){
            // Same lazy creation as the public overload; reached from TraceSet.addPlotPoint(int,
            // double, double).
            if(plotPoints==null) plotPoints=new ArrayList();
            plotPoints.add(new PlotPoint(posn, value));
        }
        public void setFillPalette(Palette p){
            this.fillPalette=p;
        }
        public Palette getFillPalette(){return fillPalette;}
        public void setLineColor(Color c){ lineColor=c;}
        Color getLineColor(){return lineColor;}
        public void setLineStroke (Stroke stroke){this.lineStroke=stroke;}
        public Stroke getLineStroke (){return lineStroke;}
        public double getBiasValue(){
            return biasValue;
        }
        public void setBiasValue (double biasValue){
            this.biasValue=biasValue;
        }
    } // PositionedTrace class

    /**Stores x and y values of plot points*/
    public class PlotPoint{
        private double posn;
        private double value;
        private float size;
        /**
         * Circle is the only symbol draw handles; any other value falls to the empty default case
         * and draws nothing.
         */
        public static final int SYMBOL_CIRCLE=0xC9;
        private int symbol;
        /**
         * Every point starts as a circle 4 units across.
         */
        public PlotPoint(double posn, double value){
            this.posn=posn;
            this.value=value;
            symbol=SYMBOL_CIRCLE;
            size=4;
        }
        /**
         * (x, y) is the centre, so the bounding box is shifted by half the size; with size 4 at
         * (10, 20) the box runs from (8, 18) and is 4 by 4.
         */
        public void draw(float x, float y, Graphics2D g){
            switch(symbol){
                case SYMBOL_CIRCLE:
                    g.draw(new Ellipse2D.Float(x-size/2, y-size/2, size, size));
                    break;
                default:
            }
        }
        /**
         * Package-private, so only code in this package can read a point's stored values.
         */
        double getValue(){return value;}
        double getPosn(){return posn;}
    }
}
