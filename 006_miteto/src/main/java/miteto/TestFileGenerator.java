package miteto;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.math3.distribution.PoissonDistribution;

/**
 * Writes a synthetic PicoMuon CSV file, for trying the examiner on data of known rates. Each
 * minute's top, coincidence and bottom counts are drawn from Poisson distributions with the rates
 * asked for (counts per minute), and the events fall at random times within their minute, with
 * ElapsedTime(mS) counted from the start time.
 */
public class TestFileGenerator extends JFrame {

    private static final String DETECTOR_NAME = "Test file generator";
    private static final String SW_VERSION = "TFG";
    private static final String THRESHOLDS = "None";
    private static final int MS_PER_MINUTE = PicoMiteto.MS_PER_MINUTE;
    /** The examiner's UT time format, in which the start time is typed. */
    private static final SimpleDateFormat df = PicoMiteto.tDateFormat;

    private final Random random = new Random();
    JTextField fileTF;
    JTextField startTF;
    JTextField durationTF;
    JTextField topRateTF;
    JTextField cncRateTF;
    JTextField botRateTF;
    JButton generateB;

    /**
     * @param program the examiner's window, which opens this one
     */
    public TestFileGenerator(JFrame program) {
        setTitle("Test file generator");
        // The examiner keeps one generator and shows it again, so closing only hides it.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        JPanel p = new JPanel(new GridBagLayout());
        int row = 0;
        fileTF = addField(p, row++, "Output file (.CSV)",
                new File(System.getProperty("user.home"), "TEST_0001.CSV").getAbsolutePath());
        startTF = addField(p, row++, "Start time (UT)", df.format(new Date(new Date().getTime() / MS_PER_MINUTE * MS_PER_MINUTE)));
        durationTF = addField(p, row++, "Duration (minutes)", "180");
        topRateTF = addField(p, row++, "Top rate (cpm)", "12");
        cncRateTF = addField(p, row++, "Coincidence rate (cpm)", "3");
        botRateTF = addField(p, row++, "Bottom rate (cpm)", "10");
        generateB = new JButton("Generate");
        generateB.addActionListener(evt -> generate());
        JButton closeB = new JButton("Close");
        closeB.addActionListener(evt -> setVisible(false));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = row;
        gbc.insets = new Insets(8, 5, 5, 5);
        p.add(generateB, gbc);
        p.add(closeB, gbc);
        getContentPane().add(p);
        pack();
    }

    private JTextField addField(JPanel p, int row, String label, String value) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = row;
        gbc.insets = new Insets(2, 5, 2, 5);
        gbc.anchor = GridBagConstraints.WEST;
        p.add(new JLabel(label), gbc);
        JTextField tf = new JTextField(value, 18);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        p.add(tf, gbc);
        return tf;
    }

    /**
     * Reads the fields, writes the file and reports what was written, or what is wrong with a
     * field.
     */
    void generate() {
        File file = new File(fileTF.getText().trim());
        Date start;
        int minutes;
        double[] rates = new double[3];
        if (!file.getName().endsWith(".CSV")) {
            message("The output file name must end in upper-case .CSV, as the examiner lists.", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            start = df.parse(startTF.getText().trim());
        } catch (ParseException ex) {
            message("Start time '" + startTF.getText() + "' is not yyyy-MM-ddTHH:mm:ss.", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            minutes = Integer.parseInt(durationTF.getText().trim());
            rates[0] = Double.parseDouble(topRateTF.getText().trim());
            rates[1] = Double.parseDouble(cncRateTF.getText().trim());
            rates[2] = Double.parseDouble(botRateTF.getText().trim());
        } catch (NumberFormatException ex) {
            message("The duration must be a whole number and the rates numbers: " + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The examiner's statistics need counts in every channel (PoissonDistribution takes only a
        // positive mean).
        if (minutes < 2 || !(rates[0] > 0 && rates[1] > 0 && rates[2] > 0)) {
            message("The duration must be at least 2 minutes and the rates positive.", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            int n = write(file, start, minutes, rates);
            message("Wrote " + n + " events over " + minutes + " minutes to '" + file.getAbsolutePath() + "'.", JOptionPane.INFORMATION_MESSAGE);
        } catch (IOException ex) {
            message("Can't write '" + file.getAbsolutePath() + "': " + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds the events minute by minute and writes them as a PicoMuon CSV file.
     *
     * @return the number of events written
     */
    int write(File file, Date start, int minutes, double[] rates) throws IOException {
        String[] types = {"T", "C", "B"};
        PicoMuonSdCsvFile pmcf = new PicoMuonSdCsvFile();
        pmcf.setSoftwareVerion(SW_VERSION);
        pmcf.setDetectorName(DETECTOR_NAME);
        pmcf.setThreshold(THRESHOLDS);
        pmcf.setStartTime(start);
        int n = 0;
        for (int m = 0; m < minutes; m++) {
            for (int t = 0; t < types.length; t++) {
                int count = new PoissonDistribution(rates[t]).sample();
                for (int k = 0; k < count; k++) {
                    long elapsed = (long) m * MS_PER_MINUTE + random.nextInt(MS_PER_MINUTE);
                    pmcf.addEventRecord(new PicoMuonSdCsvFile.EventRecord(new Date(start.getTime() + elapsed),
                            types[t], 0, random.nextInt(1024), elapsed, random.nextInt(50), 20.0, 1013.25, DETECTOR_NAME));
                    n++;
                }
            }
        }
        pmcf.sortEvents();
        pmcf.makeEventNumbersInMinutes();
        pmcf.writeCsvFile(file);
        return n;
    }

    private void message(String text, int type) {
        JOptionPane.showMessageDialog(this, text, getTitle(), type);
    }
}
