package miteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestFileGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void generatedFileReadsBackAtTheRatesAsked() throws Exception {
        File f = new File(tmp.getRoot(), "GEN_0001.CSV");
        TestFileGenerator tfg = new TestFileGenerator(null);
        tfg.fileTF.setText(f.getAbsolutePath());
        tfg.startTF.setText("2024-03-01T12:00:00");
        tfg.durationTF.setText("180");
        tfg.topRateTF.setText("12");
        tfg.cncRateTF.setText("3");
        tfg.botRateTF.setText("10");
        try (DialogCloser closer = new DialogCloser()) {
            tfg.durationTF.setText("three hours");
            // clicked on the event thread, as the program's button is, so each message closes in its own loop
            SwingUtilities.invokeAndWait(tfg.generateB::doClick);
            assertFalse(f.exists());
            tfg.durationTF.setText("180");
            SwingUtilities.invokeAndWait(tfg.generateB::doClick);
            assertTrue(closer.messages.get(0).startsWith("The duration must be a whole number"));
            assertTrue(closer.messages.get(1).startsWith("Wrote "));
        }

        PicoMuonSdCsvFile pmcf = PicoMuonSdCsvFile.makeFromCSVFile(f, tmp.newFolder("Logs"));
        MinuteStatistics stats = pmcf.makeMinuteStatistics();
        stats.makeStatistics();
        assertEquals("Test file generator", stats.getInstrument());
        assertEquals(0, PicoMuonSdCsvFile.badLines);
        // about 179 whole minutes are counted: four standard deviations of each mean rate
        assertEquals(179, stats.getDuration(), 1);
        assertEquals(12, stats.getTopRate(), 4 * Math.sqrt(12 / 179.0));
        assertEquals(3, stats.getCoincidenceRate(), 4 * Math.sqrt(3 / 179.0));
        assertEquals(10, stats.getBottomRate(), 4 * Math.sqrt(10 / 179.0));
        // ElapsedTime(mS) agrees with the timestamps, to the second they are written in
        assertEquals(pmcf.durationTimeStamp, pmcf.durationMs, 1000);
        tfg.dispose();
    }
}
