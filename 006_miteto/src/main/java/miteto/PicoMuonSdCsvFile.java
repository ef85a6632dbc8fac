package miteto;

import com.obmevio.lang.JSString;
import com.obmevio.util.StringParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JOptionPane;

/**
 * <p>
 * An individual PMD data file, stored in CSV format. Each event record is
 * read in as an EventRecord object. 
 * </p><p>
 * This class is responsible for reading and writing data from these files,
 * running diagnostics, and compiling minute by minute statistics.
 * <em>All</em> instances of this class will contain event-by-event details.
 * It is for this reason that careful control will be needed or we end up 
 * using lots of memory storing large numbers of events.
 * </p><p>
 * PicoMuonSdCsvFile and EventRecord instances are only responsible for reading
 * in CSV files, checking them, running diagnostics and returning sanity checks.
 * The CSV files are in the following format:
 * <pre>
 ######################################################################
 ### UKRAA: The Pico Muon Detector                                  ###
 ### S/W version: 002                                               ###
 ### Detector name: test setup                                      ###
 ### Thresholds: C6012                                              ###
 ######################################################################
 Date,Time,ID,Event,ADC(0-1023),ElapsedTime(mS),DeadTime(mS),Temperature(C),Pressure(hPa)
 2022-01-28,17:19:26,T,0,67,148920,49,23,1013.2
 2022-01-28,17:19:26,C,0,24,148971,10,23,1013.2
 2022-01-28,17:53:10,T,0,352481,3372869,48,23.2,1013.1
 2022-01-28,17:55:48,T,0,352538,3531150,399,23.2,1013.2
    ...
    ...
 </pre>See the class EventRecord helper class for details.
 * </p>
 */
public class PicoMuonSdCsvFile {

    String SW_Version;
    String detectorName;
    String thresholdCode;
    private static final String CLASS_NAME = "PicoMuonSdCsvFile";
    private static long msPerMinute = 60*1000;
 
    File f;
    ArrayList<EventRecord> events = new ArrayList<EventRecord>();
    int topCount;
    int cncCount;
    /**
     * -1 marks a count not yet computed; makeMinuteStatistics sets the counts to 0.
     */
    int botCount = -1;
    
    /**
     * Reset at the start of each makeFromCSVFile and also incremented by the event parser, so they
     * describe the most recent read only. badLines also counts backwards timestamps.
     */
    static int badLines;
    static int lineCount;
    

    long durationMs;
    long durationTimeStamp;

    /**
     * Shared by makeFromCSVFile, writeLogLine and the line parser, and replaced by each read, so
     * only one read may run at a time.
     */
    static BufferedWriter bw;
    /**
     * No zone is set, so log dates are written in the default zone and the z field names it.
     */
    private static final SimpleDateFormat logDf = new SimpleDateFormat("yyyy-MMM-dd HH:mm z");
    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    static {
        // Parsing and getTimeString both use UT, so file times are read and printed without any
        // local offset.
        df.setTimeZone(TimeZone.getTimeZone("UT"));
    }
        private Date startTime;

    /**
     * These defaults stand until a file's header lines overwrite them.
     */
    PicoMuonSdCsvFile() {
        cncCount = -1;
        topCount = -1;
        durationMs = -1;
        SW_Version = "000";
        detectorName = "Count Binface";
        thresholdCode = "No code";
    }
    
    public void empty(){
        events.clear();
    }
    
    /**
     * Sorts by timestamp. makeEventNumbersInMinutes and makeMinuteStatistics both rely on time
     * order, so sort before calling them.
     */
    public void sortEvents(){
        // List.sort is stable, so events with equal timestamps keep their file order.
        events.sort(new Comparator<EventRecord>() {
			@Override
			public int compare(PicoMuonSdCsvFile.EventRecord o1, PicoMuonSdCsvFile.EventRecord o2) {
				return o1.compareTo(o2);
			}
        });
    }

    /**
     * Runs through events counting the number of events for each MINUTE, 
     * storing the counts in the EventRecord.event variable. Each time the event
     * is a different minute, Event gets reset to 0.
     */
    public void makeEventNumbersInMinutes(){
        // Long.MIN_VALUE matches no real minute, so the first event always starts a fresh count at
        // 0. Counting assumes time order (see sortEvents); an earlier minute reappearing later
        // restarts the count.
        long lastMinute = Long.MIN_VALUE;
        int tMinCount = 0;
        int cMinCount = 0;
        int bMinCount = 0;
        for (EventRecord e: events){
            // Minutes are counted from the epoch in UT, so 17:19:26 and 17:19:59 share a minute
            // while 17:20:00 starts a new one. Any change of minute resets all three counters,
            // whatever the type of the event that moves on.
            long eMinute = e.time.getTime() / msPerMinute;
            switch (e.type) {
                case "T":
                    if (eMinute == lastMinute) {
                        tMinCount++;
                    }
                    else {
                        tMinCount = 0;
                        cMinCount = 0;
                        bMinCount = 0;
                    }
                    e.event = tMinCount;
                    break;
                case "C":
                    if (eMinute == lastMinute) {
                        cMinCount++;
                    }
                    else {
                        tMinCount = 0;
                        cMinCount = 0;
                        bMinCount = 0;
                    }
                    e.event = cMinCount;
                    break;
                case "B":
                      if (eMinute == lastMinute) {
                        bMinCount++;
                    }
                      else {
                        tMinCount = 0;
                        cMinCount = 0;
                        bMinCount = 0;
                    }
                     e.event = bMinCount;
                    break;
            }
            // Updated for every event, including types other than T, C and B, whose event number
            // is left unchanged.
            lastMinute = eMinute;
        }
    }
    public void setSoftwareVerion(String sw){
        this.SW_Version = sw;
    }
    public void setDetectorName(String sw){
        this.detectorName = sw;
    }
    public void setThreshold(String sw){
        this.thresholdCode = sw;
    }
    
    public void setStartTime(Date t){
        this.startTime = t;
    }
    
    /**
     * Writes all events to the CSV file.
     * @param f
     * @throws IOException 
     */
    public void writeCsvFile(File f) throws IOException {
        // This local writer shadows the static log writer, so writing a CSV file leaves any open
        // log untouched.
        BufferedWriter  bw = new BufferedWriter(new FileWriter(f));
        bw.append("######################################################################\n");
        bw.append("### UKRAA: The Pico Muon Detector                                  ###\n");
        // Widths 51, 49 and 52 make prefix, padded value and "###" total 70 characters, the border
        // width, for example 16 + 51 + 3.
        bw.append("### S/W version:"+JSString.padRight(SW_Version,51)+"###\n");
        bw.append("### Detector name:"+JSString.padRight(detectorName,49)+"###\n");
        bw.append("### Thresholds:"+JSString.padRight(thresholdCode,52)+"###\n");
        bw.append("######################################################################\n");
        // The extra DetectorName column is ignored on reading, which parses only the first nine
        // fields. This line still starts with "Date,Time,I", so the reader skips it.
        bw.append("Date,Time,ID,Event,ADC(0-1023),ElapsedTime(mS),DeadTime(mS),Temperature(C),Pressure(hPa), DetectorName\n");
        for (EventRecord er:events){
            bw.append(er.getCsvString()+"\n");
        }
        bw.close();
    }

    /**
     * Reads in PMD data from CSV file f, which must be in the new format 
     * detailed above.
     * All entries are added to the events ArrayList for processing.
     * @param f
     * @param logDir
     * @return the new instance, or null if the file could not be read
     */
    public static PicoMuonSdCsvFile makeFromCSVFile(File f, File logDir) {
        boolean debug = false;
        if (debug){
            System.out.println("PicoMuonSdCsvFile.makeFromCSVFile('"+f.getAbsolutePath()+"', '"+logDir.getAbsolutePath()+"'");
        }
        
        BufferedReader br = null;
        File logFile=null;
        // Without a log folder this read logs nothing, rather than into the last read's closed log.
        bw = null;
        if (logDir !=null && logDir.exists() && logDir.isDirectory()){
            /* create a log file */
            if (debug){
                System.out.println("   ... makeLogFile");
            }
            // Only an upper-case ".CSV" is removed: "UKRAA_0003.CSV" gives "UKRAA_0003.log", but
            // "run.csv" gives "run.csv.log".
            logFile = new File(logDir, f.getName().replace(".CSV", "")+".log");
            if (debug){
                System.out.println("   ... logFile = '"+logFile.getAbsolutePath());
            }
            try {
                // If the log cannot be opened, bw is null and writeLogLine does nothing for the
                // rest of the read.
                bw = new BufferedWriter(new FileWriter(logFile));
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "Can't open '"+logFile.getAbsolutePath()+"'");
                bw = null;
            }
            writeLogLine("Log file generated by PicoMuonSdCsvFile.makeFromCSVFile");
            writeLogLine("Input file : "+f.getAbsolutePath());
            writeLogLine("Written at "+logDf.format(new Date()));
        }
        else if (debug){
            System.out.println("   ... logDir doesn't exist, or isn't directory.");
        }
        
        try {
            br = new BufferedReader(new FileReader(f));
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Can't find file '"+f+"' in PicoMuonSdCsvFile.makeFromCSVFile");
            writeLogLine("Can't find file '"+f.getAbsolutePath()+"' in "+CLASS_NAME+".makeFromCSVFile");
            closeLog();
            return null;
        }
        PicoMuonSdCsvFile pmcf = new PicoMuonSdCsvFile();
        pmcf.f = f;
        String line = "";
        boolean gotID = false;
        EventRecord previousEvent = null;
        EventRecord firstEvent = null;
        try {
            badLines = 0; 
            // lineCount counts every line, header lines included, so logged line numbers are
            // 1-based positions in the file.
            lineCount = 0;
            // Integer.MAX_VALUE sets no practical limit on lines read.
            int maxLineCount = Integer.MAX_VALUE;
            while ((line = br.readLine())!=null && lineCount <= maxLineCount){
                lineCount++;
                // Checked before the "### " prefixes, which have a space in the fourth position
                // and so never match here.
                if (line.startsWith("######")){
                    /* Header border line - do nothing here */
                }
                else if (line.startsWith("### UKRAA:")){
                    gotID = true;
                }
                else if (line.startsWith("### S/W version:")){
                    pmcf.SW_Version = getStringValue(line);
                }
                else if (line.startsWith("### Detector name:")){
                    pmcf.detectorName = getStringValue(line);
                }
                else if (line.startsWith("### Thresholds:")){
                    pmcf.thresholdCode = getStringValue(line);
                }
                else if (line.startsWith("Date,Time,I")){
                    /* Column header line - do nothing here */
                }
                else {
                    // Any other line, blank or unknown header lines included, goes to the event
                    // parser, which logs it and counts it as bad if it does not parse.
                    EventRecord event = EventRecord.getEventFromInputLine(line, lineCount, bw);
                    if (event != null){
                        event.detectorName = pmcf.detectorName;
                        pmcf.addEventRecord(event);
                        if (previousEvent!=null){
                            // Only a backwards step of the wall-clock timestamp is flagged, and
                            // the event is still kept. The other differences feed only the debug
                            // print. With the header sample, from the first T to the 17:53:10 T,
                            // elapsedMs is 3372869 - 148920 = 3223949 and elapsedTimeStamp is
                            // 2024000, a discrepancy of 1199949 ms.
                            long deltaTimeStamp = event.time.getTime() - previousEvent.time.getTime();
                            long deltaMs = event.elapsedmS - previousEvent.elapsedmS;
                            long elapsedTimeStamp = event.time.getTime() - firstEvent.time.getTime();
                            long elapsedMs = event.elapsedmS - firstEvent.elapsedmS;
                            long elapsedDiscrepancy = elapsedMs - elapsedTimeStamp;
                            if (debug){
                                System.out.println("   => Test "+
                                    "deltaTimeStamp="+deltaTimeStamp+
                                    ",  deltaMs="+deltaMs+
                                    ",  elapsedTimeStamp="+elapsedTimeStamp+
                                    ", elapsedMs="+elapsedMs+
                                    ",  elapsedDiscrepancy="+elapsedDiscrepancy
                                    );
                            }
                            
                            if (deltaTimeStamp < 0){
                                writeLogLine(event.getTimeString()+" Negative timestamp change");
                                writeLogLine("     previous event at "+previousEvent.getTimeString());
                                badLines++;
                            }
                        }
                        else{
                            firstEvent = event;
                        }
                        previousEvent = event;
                    }
                }
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "IO/Exception reading '"+f+"' in PicoMuonSdCsvFile.makeFromCSVFile: "+ex.getMessage());
            writeLogLine("IO/Exception: "+ex.getMessage());
            return null;
        }
        // A file without the "### UKRAA:" line is rejected and null is returned, even if its
        // events parsed.
        if (gotID){
            writeLogLine("Finished reading data: "+lineCount+" lines processed, "+badLines+" bad lines");
        }
        else{
            JOptionPane.showMessageDialog(null, "Didn't find ### UKRAA: tag in '"+f+"'. PicoMuonSdCsvFile.makeFromCSVFile");
            writeLogLine("\"Didn't find ### UKRAA: tag in file: No data saved");
             badLines++;
            closeLog();
            try {
                br.close();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "IOException closing input file: "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
            return null;
        }
        closeLog();
        try {
            br.close();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "IOException closing input file: "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        return pmcf;
    }
    
    private static void writeLogLine(String message){
        if (bw!=null){
            try {
                // Each line is flushed so the log holds everything up to the last message even if
                // the read stops early. After a write failure, logging stays off for later calls.
                bw.write(message+"\n");
                bw.flush();
            } catch (IOException ex1) {
                JOptionPane.showMessageDialog(null, "Error writing log file", "Error", JOptionPane.ERROR_MESSAGE);
                bw = null;
            }
        }
    }

    /**
     * Closes the log file, if one is open.
     */
    private static void closeLog(){
        if (bw!=null){
            try {
                bw.close();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, "IOException closing log file: "+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * @param event
     */
    public void addEventRecord(EventRecord event) {
        this.events.add(event);
    }

    public static class  EventRecord {

        Date time;
        String type;      // Primary type
        String detectorName;
        int event; // Event number within the period
        int adc;
        int deadmS;
        long elapsedmS;
        private static long msPerMinute = 60*1000;
        double temp;
        double press;
        private static String CLASS_NAME = "EventRecord";
        private static final SimpleDateFormat writeTime = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss");

        static {
            writeTime.setTimeZone(TimeZone.getTimeZone("UT"));
        }

        private EventRecord() {
        }

        /**
         *
         * @param time
         * @param type T,C,B
         * @param event 0,1,2,.. events within the current minute, or second.
         * Must be reset for each period.
         * @param adc
         * @param elapsed
         * @param temp
         * @param press
         */
        EventRecord(Date time, String type, int event, int adc,
                long elapsed, int dead, double temp, double press, String detectorName) {
            this.time = time;
            this.type = type;
            this.event = event;
            this.adc = adc;
            this.elapsedmS = elapsed;
            this.deadmS = dead;
            this.temp = temp;
            this.press = press;
            this.detectorName = detectorName;
        }

        /**
         * Creates and returns an event from a comma separated input line. See
         * class header for details. The read in is quite fierce to make sure the
         * format is good.
         *
         * @param line
         * @param lineNo
         * @param bw
         * @return
         */
        static EventRecord getEventFromInputLine(String line, int lineNo, BufferedWriter bw) {
            boolean debug = false;
            if (debug) {
                System.out.println(CLASS_NAME + ".getEvent(" + line + ")");
            }
            EventRecord er = new EventRecord();
            StringParser sp = new StringParser(line);
            /* Date and time */
            String word = sp.getWord() + "T" + sp.getWord();
            if (debug) {
                System.out.println("   ... time string = '" + word + "'");
            }
            try {
                er.time = df.parse(word);
            } catch (ParseException ex) {
                writeLogLine("Line " + lineNo + ": Date format error '" + chop(line, 100));
                badLines++;
                return null;
            }
            /* Now parse remaining elements on text line */
            try {
                // Fields are read in fixed column order, and anything after pressure is ignored.
                // The type is not checked here; unknown types surface in makeMinuteStatistics.
                er.type = sp.getWord();
                er.event = Integer.parseInt(sp.getWord());
                er.adc = Integer.parseInt(sp.getWord());
                er.elapsedmS = Long.parseLong(sp.getWord());
                er.deadmS = Integer.parseInt(sp.getWord());
                er.temp = Double.parseDouble(sp.getWord());
                er.press = Double.parseDouble(sp.getWord());
            } catch (NumberFormatException ex) {
                writeLogLine("Line " + lineNo + ": Number format error '" + chop(line, 100));
                badLines++;
                return null;
            }
            return er;
        }

        /**
         * Returns the time in standard format
         *
         * @return
         */
        String getTimeString() {
            return df.format(this.time);
        }

        /**
         * Returns a string corresponding to CSV line. First two items are time
         * string.
         *
         * @return
         */
        private String getCsvString() {
            // The comma in the writeTime pattern yields the Date and Time columns together, in UT
            // to match the reader. Doubles print via Double.toString, so 23 is written as "23.0".
            return writeTime.format(this.time) 
                    +","+type
                    +","+event
                    +","+Integer.toString(adc)
                    +","+Long.toString(elapsedmS)
                    +","+Integer.toString(deadmS)
                    +","+Double.toString(temp)+","+
                    Double.toString(press)
                    +","+detectorName;
        }

        /**
         * Orders by timestamp only; sortEvents uses it.
         */
        public int compareTo(EventRecord that) {
            return this.time.compareTo(that.time);
        }

    }

    /**
     * Modifies the timestamps for each event, starting with first timestamp
     * value, and using the elapsed time in mS.
     * It is called if we have a file with known improper timestamps. It is up 
     * to the user of this method to detect situations where this is needed...
     * @return   true if it exeecutes
     */
    public boolean repairTimeStampsFromMsData(){
        boolean debug = false;
        if (debug){
            System.out.println("PicoMuonSdCsvFile.repairTimeStampsFromMsData()");
        }
        /* Take the time from the first entry as correct */
        long startTimeStamp = events.get(0).time.getTime();
        // The anchor is the first event's timestamp minus its elapsed count, so every event
        // becomes anchor + elapsedmS. For the header sample, 17:19:26 minus 148920 ms gives
        // 17:16:57.080, and elapsed 3372869 then maps to 18:13:09.949.
        startTimeStamp -= events.get(0).elapsedmS;
        for (EventRecord e:events){
            Date oldTime = e.time;
            e.time = new Date(startTimeStamp+e.elapsedmS);
            if (debug){
                System.out.println("   ==> old="+df.format(oldTime)+",  newTime="+df.format(e.time)+",  e.elapsedmS="+e.elapsedmS);
            }
        }
        return true;
    }
    
        

    private static String chop(String s, int n) {
        if (s.length() <= n) {
            return s;
        } else {
            // Keeps n - 1 characters and adds "....", so with n = 100 a long line becomes 103
            // characters.
            return s.substring(0, n - 1) + "....";
        }
    }

    /**
     * Method to report on the data stored in this object in terms of one minute
     * sampling periods.
     */
    public MinuteStatistics makeMinuteStatistics() {
        boolean debug = false;
        if (debug){
            System.out.println("PicoMuonSdCsvFile.makeMinuteStatistics()");
        }
       
        // Both spans use the first and last list entries, so sort first, and at least one event is
        // required. With the header sample, durationMs is 3531150 - 148920 = 3382230 while
        // durationTimeStamp is 2182000 (17:19:26 to 17:55:48).
        this.durationMs = events.get(events.size() - 1).elapsedmS - events.get(0).elapsedmS;
        this.durationTimeStamp = events.get(events.size() - 1).time.getTime() - events.get(0).time.getTime();
        this.botCount = 0;
        this.cncCount = 0;
        this.topCount = 0;

        /* Run through event by event, making a running sum for each minute. */
        MinuteStatistics minuteStats = new MinuteStatistics("Mickey Mouse", null);
        minuteStats.setFile(this.f);
        minuteStats.setStartTime(this.events.get(0).time);
        minuteStats.setEndTime(this.events.get(events.size() - 1).time);

        MinuteRecord ms = new MinuteRecord(events.get(0).time);
        minuteStats.add(ms);

        double temp = 0.0;
        double press = 0.0;
        int mcount = 0;
        int tCount = 0;
        int cCount = 0;
        int bCount = 0;

        if (debug){
            System.out.println("PicoMuonSdCsvFile.makeMinuteStatistics()");
        }

        
        for (EventRecord e : this.events) {
            /* Is the tme for the current event in the period suggested by ms? */

            if (!ms.belongsToThisMinute(e.time)) {
                /* Finish off the minute as we have moved onto a new one. Then make new minute */
                // Record the average temperature and pressure for this minute.
                ms.temp = temp / mcount;
                ms.press = press / mcount;

                // Now ready to start a new period
                ms = new MinuteRecord(e.time);
                minuteStats.add(ms);
                press = 0.0;
                temp = 0.0;
                mcount = 0;
            }
            mcount++;
            temp += e.temp;
            press += e.press;

            // Increment the counters.
            switch (e.type) {
                case "T":
                    ms.topCount++;
                    tCount++;
                    break;
                case "C":
                    ms.cncCount++;
                    cCount++;
                    break;
                case "B":
                    ms.botCount++;
                    bCount++;
                    break;
                // An unknown type only raises a dialog; the event still counts toward that
                // minute's temperature and pressure means.
                default:
                    JOptionPane.showMessageDialog(null,
                            "EventRecord '" + e + "' has unknown type '"
                            + e.type + "'");
            }
        }

        // The last minute has no following event to close it, so its means are set here.
        ms.temp = temp / mcount;
        ms.press = press / mcount;
        minuteStats.setSwVersion(this.SW_Version);
        minuteStats.setThresholds(this.thresholdCode);
        minuteStats.setInstrument(this.detectorName);
        return minuteStats;
    }
    
    /**
     * Returns the text after the first colon, with every '#' removed, trimmed: "### S/W version:
     * 002    ###" gives "002". Without a colon the result is an empty string.
     */
    private static String getStringValue(String line){
        int index = line.indexOf(':');
        if (index < 0){
            return "";
        }
        return line.substring(index+1).replace("#", "").trim();
    }
        
    @Override
    public String toString(){
        String s = "PicoMuonSdCsvFile instance created from '"+this.f.getAbsolutePath()+"'\n";
        s += "   S/W version: "+SW_Version+"\n";
        s += "   Detector name: "+detectorName+"\n";
        s += "   Threshold code: "+thresholdCode+"\n";
        s += "   "+events.size()+" events stored.\n";
        // Guarded so an empty list prints no first or last event.
        if (events.size()>0){
            s += "   First event at "+events.get(0).getTimeString()+"\n";
            s += "   Last  event at "+events.get(events.size()-1).getTimeString()+"\n";
        }
        return s;
    }

    /**
     * Test method;
     *
     * @param args
     */
    public static void main(String args[]) {
        File f = new File("F:\\MuonDetector\\FieldSite\\UKRAA_0003.CSV");
        
        File logDir = new File(f.getParentFile(), "Logs");
        System.out.println("main: making logDir: " + logDir.getAbsolutePath());
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        PicoMuonSdCsvFile pmcf = PicoMuonSdCsvFile.makeFromCSVFile(f, logDir);
        System.out.println(pmcf);
        MinuteStatistics mstats = pmcf.makeMinuteStatistics();
        mstats.makeStatistics();
        
        System.out.println("\n\nminute statistics:\n" + mstats);
        pmcf.repairTimeStampsFromMsData();
       
        // Statistics are rebuilt after the repair so the two printouts can be compared.
        mstats = pmcf.makeMinuteStatistics();
        mstats.makeStatistics();
        System.out.println("\n\nminute statistics after repair:\n" + mstats);
        

    }
}
