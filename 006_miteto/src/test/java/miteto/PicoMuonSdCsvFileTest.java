/*
 * Tests the reading of PicoMuon CSV files into PicoMuonSdCsvFile and the MinuteStatistics made
 * from them. It covers counts, rates, standard deviation and header fields, sub-ranges and
 * normalised histograms, the repair of timestamps that do not advance, a run with no coincidences,
 * and files that are not PicoMuon data or do not exist. Test files are built from HEADER and event
 * lines in a temporary folder. SMALL_RUN, event, ms and loadSmallRun are shared with the histogram
 * and time-series tests.
 */
package miteto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PicoMuonSdCsvFileTest {

    /**
     * Six banner lines carry the UKRAA tag, software version, detector name and thresholds, then
     * comes the column line; the assertions on instrument, S/W version and thresholds read these
     * values back.
     */
    static final String HEADER = "######################################################################\n"
            + "### UKRAA: The Pico Muon Detector                                  ###\n"
            + "### S/W version: 002                                               ###\n"
            + "### Detector name: bench one                                       ###\n"
            + "### Thresholds: C6012                                              ###\n"
            + "######################################################################\n"
            + "Date,Time,ID,Event,ADC(0-1023),ElapsedTime(mS),DeadTime(mS),Temperature(C),Pressure(hPa)\n";

    /**
     * Four minutes from 10:00:05 to 10:03:30. Minute 0 lies before the first event's time, so
     * statistics count minutes 1 to 3: T 2+1+1, C 1, B 1+1+1 over 3 whole minutes.
     */
    static final String SMALL_RUN = HEADER
            + event("10:00:05", "T", ms(0, 5)) + event("10:00:20", "C", ms(0, 20))
            + event("10:01:10", "T", ms(1, 10)) + event("10:01:15", "T", ms(1, 15)) + event("10:01:40", "B", ms(1, 40))
            + event("10:02:00", "T", ms(2, 0)) + event("10:02:30", "C", ms(2, 30)) + event("10:02:31", "B", ms(2, 31))
            + event("10:03:10", "T", ms(3, 10)) + event("10:03:30", "B", ms(3, 30));

    /** The small run, loaded as the program loads a dropped file, with its statistics made. */
    static MinuteStatistics loadSmallRun(File dir) throws Exception {
        File f = new File(dir, "SMALL.CSV");
        Files.write(f.toPath(), SMALL_RUN.getBytes(StandardCharsets.UTF_8));
        // makeFromCSVFile reads the file, makeMinuteStatistics groups its events by minute, and
        // makeStatistics then works out the counts and rates that the tests read.
        MinuteStatistics stats = PicoMuonSdCsvFile.makeFromCSVFile(f, null).makeMinuteStatistics();
        stats.makeStatistics();
        return stats;
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Event line at 2022-01-28 HH:MM:SS, its elapsed ms counted from 10:00:00. */
    static String event(String hms, String type, long elapsedMs) {
        // Every line has the same fields after the event type: 0, ADC 67, dead time 49, 23.0 C and
        // 1013.2 hPa. Only the time, type and elapsed ms differ between events.
        return "2022-01-28," + hms + "," + type + ",0,67," + elapsedMs + ",49,23.0,1013.2\n";
    }

    static long ms(int m, int s) {
        // For example ms(1, 40) is (60 + 40) * 1000 = 100000 ms, done in long arithmetic.
        return (m * 60L + s) * 1000L;
    }

    @Test
    public void loadsCountsRatesAndHeaderAndWritesALog() throws Exception {
        File f = write("RUN_0001.CSV", SMALL_RUN);
        File logDir = tmp.newFolder("Logs");
        PicoMuonSdCsvFile pmcf = PicoMuonSdCsvFile.makeFromCSVFile(f, logDir);
        MinuteStatistics stats = pmcf.makeMinuteStatistics();
        stats.makeStatistics();

        // Only minutes 1 to 3 are counted, so the top event at 10:00:05 and the coincidence at
        // 10:00:20 are left out: top 2 + 1 + 1 = 4, and coincidence 1.
        assertEquals(4, stats.getTopCount());
        assertEquals(1, stats.getCoincidenceCount());
        assertEquals(3, stats.getBottomCount());
        // 10:00:05 to 10:03:30 is 205 s
        assertEquals(205 / 60.0, stats.getDuration(), 1e-12);
        // Rates divide by the 3 whole minutes counted, not by the 205 s duration: 4 / 3 for top
        // and 3 / 3 for bottom.
        assertEquals(4 / 3.0, stats.getTopRate(), 1e-12);
        assertEquals(1.0, stats.getBottomRate(), 1e-12);
        // Top counts per minute are 2, 1 and 1. The mean of their squares, (4 + 1 + 1) / 3 = 2,
        // minus the squared mean 16 / 9 gives the variance, so the divisor is 3 and not 2.
        assertEquals(Math.sqrt(6 / 3.0 - 16 / 9.0), stats.getTopStDev(), 1e-12);
        assertEquals("bench one", stats.getInstrument());
        assertEquals("002", stats.getSwVersion());
        assertEquals("C6012", stats.getThresholds());
        assertEquals(f, stats.getFile());
        // The 17 lines are the 7 header lines and the 10 events. The log takes the CSV file's name
        // with .log and is written into the folder given.
        assertTrue(new String(Files.readAllBytes(new File(logDir, "RUN_0001.log").toPath()), StandardCharsets.UTF_8)
                .contains("Finished reading data: 17 lines processed, 0 bad lines"));
    }

    @Test
    public void subRangeRatesAndNormalisedBinsAreOverTheMinutesCounted() throws Exception {
        MinuteStatistics stats = loadSmallRun(tmp.getRoot());
        // top counts 2, 1, 1 in the minutes counted: each bin the fraction of those 3 minutes
        assertArrayEquals(new double[] {0, 2 / 3.0, 1 / 3.0, 0}, stats.getTopNormalisedHistogram(), 1e-12);
        // 10:01:30 to 10:03:20 holds the 10:02 and 10:03 minutes, with 1 top count each
        long m0 = stats.getStartTime().getTime() / 60000 * 60000;
        stats.setSubrangeStart(new Date(m0 + ms(1, 30)));
        stats.setSubrangeEnd(new Date(m0 + ms(3, 20)));
        stats.setUseSubrange(true);
        // The 10:01 minute begins before the sub-range start and is not counted. Two minutes of
        // one count each give a rate of 1 and, with every count equal, a standard deviation of 0.
        assertEquals(2, stats.getTopCount());
        assertEquals(1.0, stats.getTopRate(), 1e-12);
        assertEquals(0.0, stats.getTopStDev(), 1e-12);
    }

    @Test
    public void staticTimestampsAreRepairedFromElapsedMilliseconds() throws Exception {
        StringBuilder sb = new StringBuilder(HEADER);
        for (int m = 0; m < 5; m++) {
            // Every event is stamped 10:00:00, but its elapsed ms keeps growing: minute m holds T,
            // C and B at 1 s + m minutes + 30, 40 and 50 s.
            sb.append(event("10:00:00", "T", 1000 + ms(m, 30))).append(event("10:00:00", "C", 1000 + ms(m, 40)))
                    .append(event("10:00:00", "B", 1000 + ms(m, 50)));
        }
        PicoMuonSdCsvFile pmcf = PicoMuonSdCsvFile.makeFromCSVFile(write("STATIC.CSV", sb.toString()), null);
        pmcf.makeMinuteStatistics();
        // With every timestamp the same, the duration by timestamps is 0 before the repair.
        assertEquals(0, pmcf.durationTimeStamp);

        assertTrue(pmcf.repairTimeStampsFromMsData());
        MinuteStatistics stats = pmcf.makeMinuteStatistics();
        stats.makeStatistics();
        // The repaired timestamps span the elapsed ms from the first event, 1000 + 30000, to the
        // last, 1000 + 290000: that is 260000 ms, or 4 min 20 s.
        assertEquals(ms(4, 20), pmcf.durationTimeStamp);
        assertEquals(260 / 60.0, stats.getDuration(), 1e-12);
        // Four of the five top events, one per minute, are counted, so one minute is again left
        // out, as minute 0 is in the small run.
        assertEquals(4, stats.getTopCount());
    }

    @Test
    public void aRunWithNoCoincidencesModelsEveryMinuteAtZero() throws Exception {
        MinuteStatistics stats = PicoMuonSdCsvFile.makeFromCSVFile(write("NO_C.CSV", HEADER
                + event("10:00:05", "T", ms(0, 5)) + event("10:01:10", "T", ms(1, 10)) + event("10:02:30", "B", ms(2, 30))
                + event("10:03:30", "T", ms(3, 30))), null).makeMinuteStatistics();
        stats.makeStatistics();
        assertEquals(0, stats.getCoincidenceCount());
        // With no coincidences, the modelled distribution has a single bin, for zero counts, and
        // it holds the whole 205 / 60 minutes.
        assertArrayEquals(new double[] {205 / 60.0}, stats.getCoincidencePoissonDistribution(), 1e-12);
    }

    @Test
    public void aFileThatIsNotPicoMuonDataGivesNull() throws Exception {
        // The column line is present, but the banner with the UKRAA tag is not.
        File f = write("OTHER.CSV", "Date,Time,ID,Event,ADC(0-1023),ElapsedTime(mS),DeadTime(mS),Temperature(C),Pressure(hPa)\n"
                + event("10:00:05", "T", 5000));
        // DialogCloser dismisses the error dialogs that the loader shows and keeps their texts, so
        // the test does not wait on anyone to close them.
        try (DialogCloser closer = new DialogCloser()) {
            // loaded on the event thread, as the window's file drop does, so each message closes in its own loop
            Object[] loaded = {"not loaded", "not loaded"};
            SwingUtilities.invokeAndWait(() -> {
                loaded[0] = PicoMuonSdCsvFile.makeFromCSVFile(f, null);
                loaded[1] = PicoMuonSdCsvFile.makeFromCSVFile(new File(tmp.getRoot(), "MISSING.CSV"), null);
            });
            // Both loads give null: the first for the missing tag, and the second for a file that
            // was never written.
            assertNull(loaded[0]);
            assertNull(loaded[1]);
            String all = String.join("\n", closer.messages);
            // The joined message texts also serve as the failure text, so a failed check shows
            // every message that was seen.
            assertTrue(all, all.contains("Didn't find ### UKRAA: tag in '" + f + "'"));
            assertTrue(all, all.contains("Can't find file"));
        }
    }
}
