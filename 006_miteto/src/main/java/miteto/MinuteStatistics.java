package miteto;

import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JOptionPane;

import org.apache.commons.math3.distribution.PoissonDistribution;

/*
 * Holds a list (ArrayList) of MinuteRecords for a certain period.
 */
public class MinuteStatistics {
    private String name;            // Name of this instance
    private String instrument;      // Unique instrument identifier
    private String swVersion;       // Software version
    private String thresholds;      // Channel settings in effect when data was taken
    private Date startTime;         // Overall start time
    private Date endTime;           // Overall end time
    private Date subRangeStart;     // Selected range start time
    private Date subRangeEnd;       // Selected range end time
    private boolean useSubRange;    // Use subrange in calculating statistics
    private int tCount;             // Sum counts of top   for full range
    private int cCount;             // Sum counts of coincidence for full range
    private int bCount;             // Sum counts of bottom for full range
    private int tCountMax;          // Max count for top    for full range
    private int cCountMax;          // Max count for coincidence for full range
    private int bCountMax;          // Max count for bottom for full range
    private int grandTotal;         // tCount+cCount+bCount for full range
    private int[] tHist;            // Histogram for top for full range
    private int[] cHist;            // Histogram for coincidence for full range
    private int[] bHist;            // Histogram for bottom for full range
    private double[] tHistD;        // Double precision Histogram for top for full range
    private double[] cHistD;        // Double precision Histogram for coincidence for full range
    private double[] bHistD;        // Double precision Histogram for bottom for full range
    private double[] tNormHist;     // Normalised Histogram for top for full range
    private double[] cNormHist;     // Normalised Histogram for coincidence for full range
    private double[] bNormHist;     // Normalised Histogram for bottom for full range
    private double[] tPois;         // Poisson Distribution for top
    private double[] cPois;         // Poisson Distribution for coincidence
    private double[] bPois;         // Poisson Distribution for bottom
    private ArrayList<MinuteRecord> minuteStats;
    private static final String CLASS_NAME="MinuteStatistics";
   
    private double durationMinutes; // Total exposure in minutes for the full range
    private double tRate;           // Rate for top              for full range
    private double cRate;           // Rate for coincidence      for full range
    private double bRate;           // Rate for bottom           for full range
    private double tStDev;          // Standard deviation of Rate for top
    private double cStDev;          // Standard deviation of Rate for coincidence
    private double bStDev;          // Standard deviation of Rate for bottom
    private PoissonDistribution tPoisson;
    private PoissonDistribution cPoisson;
    private PoissonDistribution bPoisson;
    
    private double stDevsPoisson = 4.0; // when building Poisson distribution go 
                                        // out to mean + stDevsPoisson * SQRT(mean)

    private static final int msPerMinute=60000;// milliseconds per minute
        
    private boolean statsMade;          // True if statistics have been made
    private File file;                  // Source, if set
    public static final int TIMESERIES_POINTS=401;
    public static final int TIMESERIES_SQUARED=402;
    /**
     * Bin-count threshold below which makeDecimatedTimeSeries switches to step mode.
     */
    private static int maxTimeSeriesSquares=300;
    private PicoMiteto picoMiteto;
    private static final SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    static{
        // Debug timestamps are formatted in universal time, whatever the local zone.
        df.setTimeZone(TimeZone.getTimeZone("UT"));
    }
    // Constructor, starts with an empty record list
    public MinuteStatistics(String name, PicoMiteto picoMiteto){
        this.name=name;
        this.picoMiteto=picoMiteto;
        minuteStats=new ArrayList<>();
        // Counts of -1 and NaN rates mark values that have not been computed yet.
        bCount=-1;
        cCount=-1;
        tCount=-1;
        bRate=Double.NaN;
        cRate=Double.NaN;
        tRate=Double.NaN;
        statsMade=false;
        useSubRange=false;
    }
    
    // Add records to the ArrayList
    public void add(MinuteRecord mr){
        minuteStats.add(mr);
    }
    
    // Return the size of the ArrayList
    public int size(){return minuteStats.size();}
    // Various Getters        
    public String getName(){return name;}
    public Date getStartTime(){return startTime;}
    public Date getEndTime(){return endTime;}

    // Duration in minutes
    public double getDuration(){return durationMinutes;}
    
    public int getTopCount(){ makeStatistics();return tCount;}
    public int getCoincidenceCount(){ makeStatistics();return cCount;}
    public int getBottomCount(){ makeStatistics();return bCount;}
 
    public double getTopRate(){ makeStatistics();return tRate;}
    public double getCoincidenceRate(){ makeStatistics();return cRate;}
    public double getBottomRate(){ makeStatistics();return bRate;}    
    
    public double getTopStDev(){ makeStatistics();return tStDev;}
    public double getCoincidenceStDev(){ makeStatistics();return cStDev;}
    public double getBottomStDev(){ makeStatistics();return bStDev;}    
            
    public int[] getTopHistogram(){ makeStatistics();return tHist;}
    public int[] getCoincidenceHistogram(){ makeStatistics();return cHist;}
    public int[] getBottomHistogram(){ makeStatistics();return bHist;}
    
    public double[] getTopNormalisedHistogram(){ makeStatistics();return tNormHist;}
    public double[] getCoincidenceNormalisedHistogram(){ makeStatistics();return cNormHist;}
    public double[] getBottomNormalisedHistogram(){ makeStatistics();return bNormHist;}
    
    public double[] getTopHistogramDouble(){ makeStatistics();return tHistD;}
    public double[] getCoincidenceHistogramDouble(){ makeStatistics();return cHistD;}
    public double[] getBottomHistogramDouble(){ makeStatistics();return bHistD;}

    public double[] getTopPoissonDistribution(){ makeStatistics(); return tPois;}
    public double[] getCoincidencePoissonDistribution(){ makeStatistics(); return cPois;}
    public double[] getBottomPoissonDistribution(){ makeStatistics(); return bPois;}

    public File getFile(){return file;}
    public String getInstrument(){return instrument;}
    public String getSwVersion(){return swVersion;}
    public String getThresholds(){return thresholds;}
    /**
     * setFile must have been called first, since a null file throws here.
     */
    public String getFileName(){return file.getName();}
    public boolean getStatsMade(){return statsMade;}
    
    // Various setters
    
    public void setStartTime(Date startTime){statsMade=false;this.startTime=startTime;}
    public void setEndTime(Date endTime){statsMade=false;this.endTime=endTime;}
    public void setSubrangeStart(Date startTime){statsMade=false;subRangeStart=startTime;}
    public void setSubrangeEnd(Date endTime){statsMade=false;subRangeEnd=endTime;}
    public void setUseSubrange(boolean use){statsMade=false;useSubRange=use;}
    
    /**
     * These setters do not clear statsMade, and the next computation overwrites the counts.
     */
    public void setTopCount(int count){tCount=count;}
    public void setCoincidenceCount(int count){cCount=count;}
    public void setBottomCount(int count){bCount=count;}
       
    public void setFile(File f){file=f;}
    public void setInstrument(String s){instrument=s;}
    public void setSwVersion(String s){swVersion=s;}
    public void setThresholds(String s){thresholds=s;}

    public void forceReCalculation(){statsMade=false;}
    
    /* Calculate the various statistics, if not already done
     *
     */
    public void makeStatistics(){
         boolean debug=false;
         if(debug)System.out.println("MinuteStatistics.makeStatistics() useSubRange="+useSubRange);
         if(debug)System.out.println("   ... Full range start="+df.format(startTime)+",  end="+df.format(endTime));
         if(debug)System.out.println("   ... Subrange   start="+(subRangeStart==null?"null":df.format(subRangeStart))+
                 ",  end="+(subRangeEnd==null?"null":df.format(subRangeEnd)));
        // A null subrange bound takes the full-range value and keeps it, so later changes to
        // startTime or endTime do not move it.
        if(subRangeStart==null)subRangeStart=startTime;
        if(subRangeEnd==null)subRangeEnd=endTime;
        // startTime and endTime must be set before any statistics getter is used, because
        // endT.getTime() is called on them.
        if(useSubRange)
            makeStatistics(subRangeStart,subRangeEnd);
        else
            makeStatistics(startTime,endTime);
    }
    public void makeStatistics(Date startT,Date endT){
        boolean debug=false;
        if(debug)System.out.println(getClass().getName()+".makeStatistics(),  statsMade="+statsMade);
        // Results are cached. The time and subrange setters and forceReCalculation clear the flag,
        // but add() does not, so records added afterwards are ignored until forceReCalculation is
        // called. A direct call with other dates also returns the cached values.
        if(statsMade)return;
        // The divisor is widened to double, so partial minutes are kept. For example, 90,000 ms
        // gives 1.5.
        durationMinutes=(endT.getTime()-startT.getTime())/(double)msPerMinute;
        if(debug)System.out.println("   ... Calculated durationMinutes="+durationMinutes+
                ",  msPerMinute="+msPerMinute+",  endTime="+endT+",  startTime="+startT);
        bCount=0;
        cCount=0;
        tCount=0;
        bCountMax=0;
        cCountMax=0;
        tCountMax=0;
        // Sum of the squared counts for standard deviation
        double tSumSq=0,cSumSq=0,bSumSq=0;
        int count=0;
        for(MinuteRecord mr:minuteStats){
            // Both bounds are exclusive, so a record stamped exactly at startT or endT is not
            // counted.
            if(mr.minute.after(startT)&&mr.minute.before(endT)){
                tCount+=mr.topCount;
                cCount+=mr.cncCount;
                bCount+=mr.botCount;
                tSumSq+=Math.pow(mr.topCount, 2.0);
                cSumSq+=Math.pow(mr.cncCount, 2.0);
                bSumSq+=Math.pow(mr.botCount, 2.0);
                tCountMax=Math.max(tCountMax,mr.topCount);
                cCountMax=Math.max(cCountMax,mr.cncCount);
                bCountMax=Math.max(bCountMax,mr.botCount);
                count++;
            }
        }
        grandTotal=tCount+cCount+bCount;
        if(debug){
            System.out.println("   ... Top:         Count="+tCount+",  SumSq="+tSumSq+", CountMax="+tCountMax);
            System.out.println("   ... Coincidence: Count="+cCount+",  SumSq="+cSumSq+", CountMax="+cCountMax);
            System.out.println("   ... Bottom:      Count="+bCount+",  SumSq="+bSumSq+", CountMax="+bCountMax);
            System.out.println("   ... durationMinutes="+durationMinutes);
            System.out.println("   ... minuteStats.size="+minuteStats.size());
        }
        tRate=(double)tCount/count;
        cRate=(double)cCount/count;
        bRate=(double)bCount/count;
        
        if(debug)System.out.println("   ... useSubRange="+useSubRange+", ");
        // The rates and the mean squares both use the in-range minute count.
        // With no minute in range, count is 0 and the results are NaN.
        tStDev=Math.sqrt(tSumSq/count - Math.pow(tRate,2.0));
        cStDev=Math.sqrt(cSumSq/count - Math.pow(cRate,2.0));
        bStDev=Math.sqrt(bSumSq/count - Math.pow(bRate,2.0));
        tHist=getCountHistogram("T",tCountMax+1,startT,endT);
        
        // We add one to ensure a bin is there for cMaxCount
        cHist=getCountHistogram("C",cCountMax+1,startT,endT);
        bHist=getCountHistogram("B",bCountMax+1,startT,endT);
        tHistD=new double[tHist.length];
        tNormHist=new double[tHist.length];
        for(int i=0;i<tHist.length;i++){
            tHistD[i]=(double)tHist[i];
            // The divisor is the number of minutes counted, so a channel's bins sum to 1. With no
            // minute counted the bins are NaN.
            tNormHist[i]=tHistD[i]/count;
        }
        cHistD=new double[cHist.length];
        cNormHist=new double[cHist.length];
        for(int i=0;i<cHist.length;i++){
            cHistD[i]=(double)cHist[i];
            cNormHist[i]=cHistD[i]/count;
        }
        bHistD=new double[bHist.length];
        bNormHist=new double[bHist.length];
        for(int i=0;i<bHist.length;i++){
            bHistD[i]=(double)bHist[i];
            bNormHist[i]=bHistD[i]/count;
        }
        // Commons Math rejects a mean that is not strictly positive, so a channel with zero counts
        // in the range gets no distribution object and is treated as always zero.
        tPoisson=tRate>0 ? new PoissonDistribution(tRate) : null;
        cPoisson=cRate>0 ? new PoissonDistribution(cRate) : null;
        bPoisson=bRate>0 ? new PoissonDistribution(bRate) : null;
        if(debug)System.out.println("   ... Poissondistributions created.");
        // A non-positive duration gives single-element zero arrays instead of a Poisson tail.
        if(durationMinutes>0.){
            tPois=getPoissonProbabilities(tPoisson, stDevsPoisson);
            cPois=getPoissonProbabilities(cPoisson, stDevsPoisson);
            bPois=getPoissonProbabilities(bPoisson, stDevsPoisson);
        }else{
            tPois=new double[1];
            cPois=new double[1];
            bPois=new double[1];
        }
        if(debug)System.out.println("   ... Poissondistributions arrays calculated.");
        // Scaling by the duration turns each probability into an expected number of minutes with
        // that count, on the same scale as the histogram bins.
        for(int i=0;i<tPois.length;i++)tPois[i]*=durationMinutes;
        for(int i=0;i<cPois.length;i++)cPois[i]*=durationMinutes;
        for(int i=0;i<bPois.length;i++)bPois[i]*=durationMinutes;
        if(debug)System.out.println("   ... Poissondistributions arrays scaled with durationMinutes="+durationMinutes);
        statsMade=true;
    }
    /* Build data samples suitable for a Chart.  Each element of the ArrayList,<MinuteRecord>,
     * represents one minute.  These elements are summed in intervals of 'decimation'
     * records.  The result is a smoothing of the data set and a data series with which
     * a chart may be populated.
     * 
     */
    DecimatedTimeSeries makeDecimatedTimeSeries(int decimation){
        boolean debug=false;
        if(debug)System.out.println("MinuteStatistics.makeDecimatedTimeSeries(decimation="+decimation+")");
        // decimation must be positive. Records past the last whole multiple of decimation are
        // dropped, so 25 records at decimation 10 give 2 bins.
        int nDTS=minuteStats.size()/decimation;
        int mode=TIMESERIES_POINTS;
        if(debug)System.out.println("   ... Initially nDTS="+nDTS+" ,  minuteStats.size()="+minuteStats.size()+
                ",  maxTimeSeriesSquares="+maxTimeSeriesSquares);
        int outSize=nDTS;
        // Below maxTimeSeriesSquares bins, each bin is drawn as a flat step. It gets a point at
        // its own start and another at the next bin's start, so 3 bins give 2*3-1 = 5 points. With
        // no complete bin the series is empty.
        if(nDTS<maxTimeSeriesSquares){
            mode=TIMESERIES_SQUARED;
            outSize=Math.max(0,2*nDTS-1);
            if(debug)System.out.println("   ... SQUARED mode selected, nDTS="+nDTS);
        }
        double[] tC = new double[outSize];
        double[] cC = new double[outSize];
        double[] bC = new double[outSize];
        long[] times = new long[outSize];
        for(int i=0;i<nDTS;i++){
            int s=i*decimation;     // starting point in ArrayList
            double tCC=0.;
            double cCC=0.;
            double bCC=0.;
            for(int j=0;j<decimation;j++){
                MinuteRecord mRec=minuteStats.get(s+j);
                tCC+=mRec.topCount;
                cCC+=mRec.cncCount;
                bCC+=mRec.botCount;
            }
            switch (mode) {
                case TIMESERIES_POINTS:
                    // The time is placed at the bin's midpoint, half of decimation minutes in ms.
                    // For decimation 10 that is 300,000 ms after the first record. This assumes
                    // one record per minute.
                    times[i]=minuteStats.get(s).minute.getTime()+30000*decimation;
                    tC[i]=tCC;
                    cC[i]=cCC;
                    bC[i]=bCC;
                    break;
                case TIMESERIES_SQUARED:
                    if(debug)System.out.println("   ... (SQUARED) Setting times["+i+
                            "],  times.length="+times.length+",  nDTS="+nDTS+",  outSize="+outSize);
                    times[2*i]=minuteStats.get(s).minute.getTime();
                    tC[2*i]=tCC;
                    cC[2*i]=cCC;
                    bC[2*i]=bCC;
                    // The last bin gets no closing point, which keeps the output length at
                    // 2*nDTS-1.
                    if(i<nDTS-1){
                        // The next bin's first record is taken as this bin's end time, so records
                        // must be contiguous and in time order. The last bin has no following bin
                        // and gets only its start point.
                        times[2*i+1]=minuteStats.get(s+decimation).minute.getTime();
                        tC[2*i+1]=tCC;
                        cC[2*i+1]=cCC;
                        bC[2*i+1]=bCC;
                    }
                    break;
                default:
                    error("Unrecognised decimation mode "+mode);
                    break;
            }
        }
        if(debug)
            for(int i=0;i<times.length;i++)
                System.out.println("   ... times["+i+"]="+times[i]+",  cC["+i+"]="+cC[i]);
        return new DecimatedTimeSeries(this,times,tC,cC,bC);
    }

    private void error(String message) {
        JOptionPane.showMessageDialog(null,message,"Fatal ERROR",JOptionPane.ERROR_MESSAGE);
        // The process ends with status 0 even though this reports a fatal error.
        System.exit(0);
    }

    public class DecimatedTimeSeries{
        MinuteStatistics minStats;
        double[] cCounts;       // Coincidence counts in decimated bins
        double[] tCounts;       // Top        counts in decimated bins
        double[] bCounts;       // Bottom     counts in decimated bins
        double cCountsMin;      // Min Coincidence counts
        double tCountsMin;      //  Min Top        counts 
        double bCountsMin;      //  Min Bottom     counts 
        double cCountsMax;      //  Max Coincidence counts 
        double tCountsMax;      //  Max Top        counts 
        double bCountsMax;      //  Max Bottom     counts 
        long[] times;
        int decimation;
        private DecimatedTimeSeries(MinuteStatistics minStats,long[] times,double[] tCounts,double[] cCounts,double[] bCounts) {
            this.minStats=minStats;
            this.times=times;
            this.tCounts=tCounts;
            this.cCounts=cCounts;
            this.bCounts=bCounts;
            // Grab min and max values
            bCountsMin=Double.MAX_VALUE;
            tCountsMin=Double.MAX_VALUE;
            cCountsMin=Double.MAX_VALUE;
            // Double.MIN_VALUE is the smallest positive double, not the most negative. Counts are
            // never negative, so the maxima still come out right. With an empty series the minima
            // stay at MAX_VALUE.
            bCountsMax=Double.MIN_VALUE;
            tCountsMax=Double.MIN_VALUE;
            cCountsMax=Double.MIN_VALUE;
            for(int i=0;i<times.length;i++){
                tCountsMin=Math.min(tCountsMin,tCounts[i]);
                cCountsMin=Math.min(cCountsMin,cCounts[i]);
                bCountsMin=Math.min(bCountsMin,bCounts[i]);
                tCountsMax=Math.max(tCountsMax,tCounts[i]);
                cCountsMax=Math.max(cCountsMax,cCounts[i]);
                bCountsMax=Math.max(bCountsMax,bCounts[i]);
            }
        }
    }

    /* Calculate a Poisson distribution based on the mean rate
     * 
     * @param p the PoissonDistribution
     * @param stDevs how many standard deviations beyond the mean to go
     * @return an array representing the distribution
     */ 
    private double[] getPoissonProbabilities(PoissonDistribution p,double stDevs) {
        // A zero mean puts all probability on a count of zero.
        if(p==null)return new double[]{1.0};
        boolean debug=false;
        if(debug)System.out.println(getClass().getName()+".getPoissonProbabilities(), lambda="+p.getMean()+", stDevs="+stDevs);
        double mean=p.getMean();
        // The array runs to the mean plus stDevs standard deviations. A mean of 9 with 4
        // deviations gives ceil(9+4*3) = 21, so the array has 22 entries for counts 0..21.
        int max=(int)Math.ceil(mean+stDevs*Math.sqrt(mean));
        double[] probs=new double[max+1];
        for (int i=0; i<=max; i++) {
            probs[i]=p.probability(i);
        }
        return probs;
    }
    
   /*!
    * @brief Construct a count histogram for the chosen counts
    * @param type is one of "T","C","B"
    * @return count array of with length maxCount+1, e.g. max=[2,5,1,2]
    *          maxCount=3, length=4, count=0 for 2 minutes, 1 for 5, etc
    *          This is not the full data array
    */
    private int[] getCountHistogram(String type,int maxCount,Date startT,Date endT) {
        int[] count = new int[maxCount+1];
        switch (type) {
            case "T":
                for(MinuteRecord mr:minuteStats){
                    if(mr.minute.after(startT)&&mr.minute.before(endT))
                        count[Math.min(maxCount,mr.topCount)]++;
                }
                break;
            case "C":
                for(MinuteRecord mr:minuteStats){
                    if(mr.minute.after(startT)&&mr.minute.before(endT))
                        count[Math.min(maxCount,mr.cncCount)]++;
                }
                break;
            case "B":
                for(MinuteRecord mr:minuteStats){
                    if(mr.minute.after(startT)&&mr.minute.before(endT))
                        count[Math.min(maxCount,mr.botCount)]++;
                }
                break;
            default:
                System.out.println("MinuteStatistics.getCountHistogram, unrecognised type'"+type+"'");
                // An unrecognised type returns null, and the histogram fields then stay null.
                return null;
        }
        return count;
    }
    
    public void printCoincidenceHistograms(PrintStream ps){
        boolean debug=false;
        if(debug)System.out.println(getClass().getName()+".printCoincidenceHistograms(), "+
                "cHist.length="+(cHist==null?null:cHist.length)+", cPois.length="+(cPois==null?null:cPois.length));
        ps.println("Coincidence Histogram data");
        // This reads cHist, cHistD and cPois directly, so statistics must already have been made.
        // Otherwise the null arrays throw.
        for(int i=0;i<Math.max(cHist.length,cPois.length);i++){
            ps.println("cHist["+i+"]="+(i<cHist.length?cHist[i]:"null")+",   cHistD["+i+"]="+
                    (i<cHistD.length?cHistD[i]:"null")+",   cPois["+i+"]="+(i<cPois.length?cPois[i]:"null"));
        }
    }
@Override
    public String toString(){
        String s="MinuteStatistics '"+name+"'\n";
        s+="+Top:         count="+tCount+",  Rate="+tRate+",  StDev="+tStDev+"\n";
        s+="+Coincidence: count="+cCount+",  Rate="+cRate+",  StDev="+cStDev+"\n";
        s+="+Bottom:      count="+bCount+",  Rate="+bRate+",  StDev="+bStDev+"\n";
        s+="+Duration (mins) ="+this.durationMinutes+"\n";
        return s;
    }
    
    public String list(){
        String s="MinuteStatistics '"+name+"'\n";
        for(MinuteRecord r:minuteStats){
            s+=r.toString()+"\n";
        }
        return s;
    }

}
