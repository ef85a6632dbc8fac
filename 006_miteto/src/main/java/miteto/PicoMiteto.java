/*
 * Shows detector recordings read from CSV files in a desktop window. A file dropped onto the frame
 * is read into the next free slot, out of six, and turned into per-minute statistics. Those
 * statistics fill count, rate and standard-deviation fields and a histogram of counts per minute,
 * drawn against a Poisson model. The per-slot arrays (pmf, minStats, the slot buttons and fields,
 * tsGraph, slotColour) share one index: nSlot counts the filled slots and cSlot names the slot
 * whose figures fill the information fields. The slot buttons, the view and legend menus, the
 * normalise checkbox and loadAndProcess all finish by calling updateHistogramPlot, which reads
 * that state and redraws the histogram panel. The constructor must run initComponents before
 * makeSlotTextFields, because the slot table is inserted into the generated grid below the label
 * reading "Slot #".
 */
package miteto;

import com.obmevio.util.FramePositioner;
import com.obmevio.util.TextTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

/**
 * Main class for review of Picomuon data held in CSV files.
 */
public class PicoMiteto extends javax.swing.JFrame implements WindowListener, ActionListener, MouseListener {

  // local file data
  File file;
  /**
   * Folder of the most recently dropped file, set by the drop handler. The Logs and Statistics
   * folders made by ensure live inside it.
   */
  File dir;
  /**
   * Folder passed to the CSV reader for its logs; created or re-pointed by ensure on every load.
   */
  File logDir;
  /**
   * Folder that receives exported statistics tables; resolved by ensure on each export.
   */
  File statsDir;
  File minuteDir;
  /**
   * Every name in dir ending in upper-case ".CSV", sorted, rebuilt on each drop.
   */
  File[] fileList;
  /**
   * Position of the dropped file in fileList as returned by Arrays.binarySearch; negative when the
   * file is not in the list.
   */
  int fileIndex;
  /**
   * Number of files that can be held at once. Every per-slot array is sized by it, and the
   * constructor stops the program if it exceeds the eight entries of COMPARE_COLOURS.
   */
  private static final int NSLOTS = 6;
  /**
   * Parsed file per slot; entry i is filled when slot i is loaded, and may be left filled by an
   * aborted load without nSlot advancing.
   */
  private PicoMuonSdCsvFile[] pmf;
  /**
   * Per-minute statistics built from pmf for each slot. The redraw and the slot handlers read
   * minStats[i] only for filled slots or for cSlot.
   */
  private MinuteStatistics[] minStats;
  /**
   * One current-slot button per slot. These buttons are grouped in slotBG so that at most one is
   * on.
   */
  private JRadioButton[] cSelectB;
  /**
   * Per-slot "include in histogram" buttons; several can be on, and the compare views draw every
   * filled slot whose button is on.
   */
  private JRadioButton[] hSelectB;
  /**
   * Per-slot sub-range buttons; their state is copied into the slot's statistics through
   * setUseSubrange.
   */
  private JRadioButton[] subRangeB;
  private JTextField[] sLabelTF;
  private JTextField[] colourTF;
  private JTextField[] slotNumTF;
  /**
   * Time-series windows, created lazily on the first click on a slot's file-name field.
   */
  private TimeSeriesGraph[] tsGraph;
  /**
   * Colour of each slot in the compare views. It starts from COMPARE_COLOURS and can be changed by
   * clicking the colour field.
   */
  private Color[] slotColour;
  /**
   * Slots 0 to nSlot-1 hold data. Slots are filled in order, and the shown code only ever
   * increments this count, after a load completes.
   */
  int nSlot; // next filled slot
  /**
   * Index of the slot whose statistics fill the information fields and whose histograms the
   * single-slot views draw; it stays 0 until something changes it.
   */
  int cSlot; // current selected slot.
  /**
   * 60 × 1000 = 60000 ms, used to turn a millisecond span into minutes.
   */
  static final int MS_PER_MINUTE = 60 * 1000;

  Date versionDate;
  Date warnDate; // you should start getting warnings about this program expiring
  Date dieDate;  // this program will stop after this date
  /**
   * Day-level format for the dates shown in the About messages and in the export version line, set
   * to UT by the static block.
   */
  static final SimpleDateFormat showDateFormat = new SimpleDateFormat("yyyy-MMM-dd");
  /**
   * Second-level timestamp format with no zone suffix. It is used both to parse the built-in dates
   * and to print start, end and export times, all in UT.
   */
  static final SimpleDateFormat tDateFormat;

  static {
    showDateFormat.setTimeZone(TimeZone.getTimeZone("UT"));
    tDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    tDateFormat.setTimeZone(TimeZone.getTimeZone("UT"));
  }
  /**
   * Two-decimal format with thousands grouping, so 1234.5 prints as "1,234.50" and 4 as "4.00".
   */
  private static DecimalFormat dp2 = new DecimalFormat("#,##0.00");

  /**
   * Used as the window title, as the title of warning dialogs, and in the "By program" row of
   * exported tables.
   */
  static final String PROGRAM = "JS_PicoMuon Examiner (3)";

   // data plot
  private HistogramPanel hPanel;
  private int marker;

  private static final String CLASS_NAME = "PicoMiteto";
  /**
   * Initial colour of each slot, indexed by slot number. Its length must be at least NSLOTS.
   */
  private static final Color[] COMPARE_COLOURS =
      {Color.MAGENTA, Color.GREEN, Color.CYAN, Color.BLACK, Color.LIGHT_GRAY, Color.RED, Color.BLUE, Color.DARK_GRAY };
  /**
   * Background of the data fields when the whole recording is used.
   */
  private static Color backGroundColourFullRange = Color.WHITE;
  /**
   * Background used when the current slot has a sub-range selected, matching the notice text
   * "Yellow fields indicate...".
   */
  private static Color backGroundColourSubRange = Color.YELLOW;

  private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

  static {
    df.setTimeZone(TimeZone.getTimeZone("UT"));
  }

  /**
   * Test file window, built on first use and kept for later openings.
   */
  private TestFileGenerator tfg;

  /**
   * Creates new form PicoMiteto and displays empty histogram plot
   */
  public PicoMiteto() {
    // Builds the generated widgets. Every later step, including resetInformation and
    // makeSlotTextFields, uses those fields and would hit null references if it ran first.
    initComponents();
    // Replaces the EXIT_ON_CLOSE set inside initComponents, so closing the window goes through
    // windowClosing and the confirmation in exit() instead of ending at once.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(this);
    setTitle(PROGRAM);
    // handler is an instance field with an initialiser, so it is already built when the
    // constructor body runs; installing it makes the whole frame a drop target for files.
    setTransferHandler(handler);
    FramePositioner.positionOnScreen(this, 0.3, 0.3, 0.3, 0.3);
    resetInformation();
    // set version and expiry dates
    try {
      // The built-in version, warning and expiry moments are parsed with tDateFormat in UT. A
      // parse failure shows an error and ends the program.
      versionDate = tDateFormat.parse("2026-07-23T00:00:00");
    } catch (ParseException ex) {
      JOptionPane.showMessageDialog(this.rootPane,
          "Issue setting Version Date. Please inform maintainer@author.example",
          "Error",
          JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }
    try {
      warnDate = tDateFormat.parse("2026-08-15T00:00:00"); // warnings appear after this date
    } catch (ParseException ex) {
      JOptionPane.showMessageDialog(this.rootPane,
          "Issue setting Warning Date. Please inform maintainer@author.example",
          "Error",
          JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }
    try {
      dieDate = tDateFormat.parse("2026-09-15T00:00:00"); // last day program will run
    } catch (ParseException ex) {
      JOptionPane.showMessageDialog(this.rootPane,
              "Issue setting Die Date. Please inform maintainer@author.example",
              "Error",
              JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }
    // The current time is checked against the expiry moment first, which ends the program, and
    // then against the warning moment, which only shows a notice before start-up continues.
    Date now = new Date();
    if (now.after(dieDate)) {
      JOptionPane.showMessageDialog(this.rootPane,
          "Sorry, this program has expired. Please contact Sam Carter (maintainer@author.example) about getting a newer version.",
          "EXPIRED",
          JOptionPane.ERROR_MESSAGE);
      System.exit(0);
    }
    if (now.after(warnDate)) {
      JOptionPane.showMessageDialog(this.rootPane,
          "This program will not run after " + showDateFormat.format(dieDate) + ". Please contact Sam Carter (maintainer@author.example) about getting a newer version.",
          "EXPIRY WARNING",
          JOptionPane.WARNING_MESSAGE);
    }
    // Both per-slot data arrays start with every entry null; loadAndProcess fills them in slot
    // order.
    pmf = new PicoMuonSdCsvFile[NSLOTS];
    minStats = new MinuteStatistics[NSLOTS];
    // Clears the information fields, whose generated placeholder texts would otherwise show until
    // the first file is loaded.
    blankTextFields();

    // graphP sits in the CENTER of a BorderLayout, so the histogram panel takes the space left
    // below the information panel placed NORTH.
    hPanel = new HistogramPanel(this, 40, 130.0);
    graphP.add(hPanel);

    // build slot controls and time-series placeholders
    if (NSLOTS > COMPARE_COLOURS.length) {
      // With NSLOTS 6 and eight colours this check passes. Raising NSLOTS above the number of
      // colours stops the program here, before the loop below would index past the end of
      // COMPARE_COLOURS.
      fatalError("Not enough colours for all slots: COMPARE_COLOURS.length=" + COMPARE_COLOURS.length + ", NSLOTS=" + NSLOTS);
    }
    tsGraph = new TimeSeriesGraph[NSLOTS];
    slotColour = new Color[NSLOTS];
    for (int i=0; i<NSLOTS; i++) {
      slotColour[i] = COMPARE_COLOURS[i];
    }
    // Must follow the colour loop, because each colour field takes its background from
    // slotColour[i].
    makeSlotTextFields();
  }

  /**
   * The slot radio buttons need to be kept in sync. This is called when
   * the sub-range of a slot changes.
   *
   * @param slotNumber slot whose sub-range changed
   */
  void notifyChangeInSubRange(int slotNumber) {
    // Prints each call to standard output while the flag is true.
    boolean debug = true;
    if (debug) System.out.println("PicoMiteto.notifyChangeInSubRange(slotNumber=" + slotNumber + ")" );
    // Makes the changed slot current and ticks its current-slot and sub-range buttons. setSelected
    // fires no ActionEvent, so actionPerformed is not re-entered, and the redraw is requested
    // explicitly; the redraw then sees the sub-range on, turns the fields yellow and switches the
    // statistics to the sub-range.
    cSlot = slotNumber;
    cSelectB[slotNumber].setSelected(true);
    subRangeB[slotNumber].setSelected(true);
    updateHistogramPlot();
  }

  /**
   * The slot number, use and colour are arranged so that the slot data can
   * be displayed in a constrained layout. This method populates that area
   */
  private void makeSlotTextFields() {
    boolean debug = false;
    if (debug) System.out.println("PicoMiteto.makeSlotTextFields()");

     // find the 'Slot #' label and place the slot controls below it
    LayoutManager lm = rPadPanel.getLayout();
    if (!(lm instanceof GridBagLayout)) {
      fatalError("controlP doesn't have GridBagLayout");
    }
    GridBagLayout gbl = (GridBagLayout)lm;
    Component[] components = rPadPanel.getComponents();
    JLabel slotLabel = null;
    GridBagConstraints gbc = null;
    for (Component c : components) {
      if (c instanceof JLabel) {
        JLabel l = (JLabel)c;
        if (debug) System.out.println("  ... JLabel: text=" + l.getText());
        // Matches the exact text "Slot #", which is the generated jLabel19 at gridx 6, gridy 4. If
        // that text changes, slotLabel stays null and start-up ends in fatalError; this also keeps
        // the null gbc from being cloned below.
        if (l.getText().equals("Slot #")) {
          slotLabel = l;
          gbc = gbl.getConstraints(c);
          break;
        }
      }
    }
    if (slotLabel == null) {
        fatalError("Can't locate label 'Slots'");
    }
    if (debug) {
        System.out.println("  ... GridBagContrints gbc for 'Slots' JLabel: ");
        System.out.println("  ... gridX, gridY=" + gbc.gridx + ", " + gbc.gridy );

    }
    // The GridBagConstraints for the label are its coordinates which should then be increased for
    // slotNumTF[i] and each of the components it is holding.
    cSelectB = new JRadioButton[NSLOTS];
    hSelectB = new JRadioButton[NSLOTS];
    sLabelTF = new JTextField[NSLOTS];
    colourTF = new JTextField[NSLOTS];
    slotNumTF = new JTextField[NSLOTS];
    subRangeB = new JRadioButton[NSLOTS];
    // build the 'working' GridBagConstraints for each slot column
    GridBagConstraints c0 = (GridBagConstraints) gbc.clone();
    GridBagConstraints c1 = (GridBagConstraints) c0.clone();
    c1.gridx ++; // JRadioButton for 'current slot'
    GridBagConstraints c2 = (GridBagConstraints) c1.clone();
    c2.gridx ++; // JRadioButton for histogram
    GridBagConstraints c3 = (GridBagConstraints) c2.clone();
    c3.gridx ++; // JTextField with filename
    GridBagConstraints c4 = (GridBagConstraints) c3.clone();
    c4.gridx ++; // JTextField with colour.
    GridBagConstraints c5 = (GridBagConstraints) c4.clone();
    c5.gridx ++; // JRadioButton for sub-range use
    // c1 to c5 were cloned before this assignment, but they inherit the label's gridwidth and
    // gridheight, which the generated code leaves at their default of 1.
    c0.gridwidth = 1;
    c0.gridheight = 1;
    // Shared preferred size for the file-name and colour fields, so that every row has the same
    // width.
    Dimension preferredSize = new Dimension(120, 10);
    // Each column reuses one constraint object and bumps its gridy before each add, so slot i
    // lands on grid row 5 + i: rows 5 to 10 for six slots. GridBagLayout keeps its own copy of the
    // constraints on add, so later bumps do not move rows already placed.
    for (int i = 0; i < NSLOTS; i++) {
      c0.gridy ++;
      // The number shown starts at 1 while the arrays start at 0, so the user's slot 1 is index 0.
      slotNumTF[i] = new JTextField(Integer.toString(i+1));
      slotNumTF[i].setEditable(false);
      this.rPadPanel.add(slotNumTF[i], c0);

      c1.gridy ++;
      cSelectB[i] = new JRadioButton("");
      cSelectB[i].addActionListener(this);
      cSelectB[i].setBorderPainted(true);
      // Only the current-slot buttons join slotBG. The histogram and sub-range buttons are
      // independent toggles.
      this.slotBG.add(cSelectB[i]);
      rPadPanel.add(cSelectB[i], c1);

      hSelectB[i] = new JRadioButton("");
      hSelectB[i].addActionListener(this);
      hSelectB[i].setBorderPainted(true);
      c2.gridy ++;
      rPadPanel.add(hSelectB[i], c2);

      // The file-name field is not editable; it only displays the file name, and its mouse
      // listener routes clicks to mouseClicked, which opens the slot's time-series window.
      sLabelTF[i] = new JTextField("");
      sLabelTF[i].setPreferredSize(preferredSize);
      sLabelTF[i].setEditable(false);
      sLabelTF[i].addMouseListener(this);
      c3.gridy ++;
      rPadPanel.add(sLabelTF[i], c3);

      // The colour field shows the slot colour as its background and has no text. Clicking it
      // opens a colour chooser through mouseClicked.
      colourTF[i] = new JTextField("");
      colourTF[i].setPreferredSize(preferredSize);
      colourTF[i].setEditable(false);
      colourTF[i].setBackground(slotColour[i]);
      colourTF[i].addMouseListener(this);
      c4.gridy ++;
      rPadPanel.add(colourTF[i], c4);

      subRangeB[i] = new JRadioButton("");
      subRangeB[i].setBorderPainted(true);
      subRangeB[i].setSelected(false);
      subRangeB[i].addActionListener(this);
      c5.gridy ++;
      rPadPanel.add(subRangeB[i], c5);
    }
    // nSlot is still 0 here, so every slot control starts disabled, and only cSelectB[0] is ticked
    // because cSlot is 0.
    setButtonsEnabled();
  }

  /**
   * Responding to the slot radio buttons being clicked
   *
   * @param e event
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    boolean debug = true;
    if (debug) System.out.println("PicoMiteto.actionPerformed(e) source =" + e.paramString());
    // Finds the slot whose button raised the event. setButtonsEnabled disables the buttons of
    // unfilled slots, so a click can only come from a slot that has statistics.
    for (int i=0; i<NSLOTS; i++) {
      if (e.getSource().equals(cSelectB[i])) { // current slot selection
        if (debug) System.out.println("   ... cSelectB[" + i +"] pressed");
        // Makes the clicked slot current, so that the redraw fills the information fields from its
        // statistics.
        cSlot = i;
        // All three branches copy the slot's sub-range button into its statistics before
        // redrawing, so the statistics follow the button whichever control was used.
        minStats[i].setUseSubrange(subRangeB[i].isSelected());
        updateHistogramPlot();
        return;
      } else if (e.getSource().equals(hSelectB[i])) { // include in histograms 
        if (debug) System.out.println("   ... hSelectB[" + i +"] pressed");
        // Ticking or unticking the Hist button changes only which slots the compare views draw.
        // The sub-range is re-synced first for the same reason as above.
        minStats[i].setUseSubrange(subRangeB[i].isSelected());
        updateHistogramPlot();
        return;
      } else if (e.getSource().equals(subRangeB[i])) { // use sub-range for slot
        if (debug) System.out.println("   ... subRangeB[" + i + "] pressed");
        // This branch is the only one in the listener that can turn a slot's sub-range off; the
        // redraw itself only ever switches it on.
        minStats[i].setUseSubrange(subRangeB[i].isSelected());
        updateHistogramPlot();
        return;
      }
    }
    // any other case
    JOptionPane.showMessageDialog(this.rootPane, ".action performed() not handled: e=" + e.getSource(), PROGRAM, JOptionPane.WARNING_MESSAGE);

  }

  /**
   * The slot labels can be clicked on to make a time series plot appear.
   * The colour fields respond to mouse clicks to select a new colour for histogram plots
   *
   * @param e mouse event
   */
  @Override
  public void mouseClicked(MouseEvent e) {
    boolean debug = true;
    if (debug) System.out.println("PicoMiteto.mouseClicked(e) source =" + e.paramString()+ ",  nSlot=" + nSlot);
    // Clicks are ignored until a file has been loaded, because with nSlot at 0 every slot is
    // empty.
    if (nSlot <= 0 ) {  // no files loaded into slot[i]
      return;
    }
    for (int i=0; i<NSLOTS; i++) {
      if (e.getSource().equals(sLabelTF[i])) {
        if (debug) System.out.println("   ... sLabelTF[" + i +"] clicked");
        // The window for a slot is created and shown on the first click only. Later clicks on the
        // same field only redraw the histograms.
        if (tsGraph[i] == null) {
          // The window receives the slot's statistics, its index and colour, and this frame, which
          // notifyChangeInSubRange is called on.
          tsGraph[i] = new TimeSeriesGraph(this.minStats[i], i, this.slotColour[i], this);
          tsGraph[i].setVisible(true);
        }
        updateHistogramPlot();
        return;
      } else if (e.getSource().equals(colourTF[i])) {
        if (debug) System.out.println("   ... colourTF[" + i +"] cicked");
        // The chooser opens on the slot's current colour, and the title adds the file name when
        // statistics exist. Cancelling returns null and keeps the old colour.
        Color newColour = JColorChooser.showDialog(this, "Select new Colour" + (minStats[i] == null ? "" : " for" + minStats[i].getName()), slotColour[i]);
        if (newColour != null) {
          slotColour[i] = newColour;
          colourTF[i].setBackground(newColour);
        }
        // Redraws so that a compare view picks up the new colour for this slot.
        updateHistogramPlot();
        return;
      } else if (e.getSource().equals(subRangeB[i])) {
        minStats[i].setUseSubrange(subRangeB[i].isSelected());
        updateHistogramPlot();
        return;
      }
    }
    // any other case
    JOptionPane.showMessageDialog(this.rootPane, ".mouseClicked(): event not handled: e=" + e.getSource(), PROGRAM, JOptionPane.WARNING_MESSAGE);

  }

  private void setButtonsEnabled() {
    for (int i=0; i<NSLOTS; i++) {
      // Each call resets the slot buttons from the two indices. For example, nSlot 2 and cSlot 1
      // enable the buttons of slots 0 and 1, tick cSelectB[1], and tick the Hist button of both
      // filled slots, which re-includes every filled slot in the compare views after each load.
      cSelectB[i].setEnabled(i < nSlot);
      cSelectB[i].setSelected(i == cSlot);
      hSelectB[i].setEnabled(i < nSlot);
      hSelectB[i].setSelected(i < nSlot);
      subRangeB[i].setEnabled(i < nSlot);
    }
  }

  /**
   * Shows an error message and exits the program.
   */
  private void fatalError(String message) {
    // Exit status 0 is used even though this follows an error.
    JOptionPane.showMessageDialog(this.rootPane, message, "Fatal error", JOptionPane.ERROR_MESSAGE);
    System.exit(0);
  }

  /**
   * Writes the statistics and histograms of the current slot into a CSV file
   * in the Statistics folder. Sub-ranges are not yet supported.
   */
  private void exportHistogram() {
    boolean debug = false;
    if (debug) System.out.println(this.getClass().getName() + ".exportHistogram");
    // Only the current slot is exported. An empty slot gives a warning and no file is written.
    if (this.pmf[cSlot] == null) {
      JOptionPane.showMessageDialog(this, "No data loaded in slot "+cSlot+", can't export", "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The export refuses while the current slot's sub-range button is on, so the table always
    // describes the full recording.
    if (subRangeB[cSlot].isSelected()) {
      JOptionPane.showMessageDialog(this, "Exporting of subrange not yet implemented (slot=" + cSlot + ").", "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // Builds the statistics from the parsed file if the slot has none yet.
    if (minStats[cSlot] == null) {
      minStats[cSlot] = pmf[cSlot].makeMinuteStatistics();
    }
    // Resolves the Statistics folder inside the folder of the last dropped file; see ensure for
    // how an existing value is reused or replaced.
    this.statsDir = ensure(statsDir, "Statistics");
    if (debug) System.out.println("  ... statsDir=" + statsDir.getAbsolutePath() +",  " + (statsDir.exists() ? "exists" : "doesn't exist"));
    // The output name is the input name with ".CSV" changed to ".csv", so "RUN01.CSV" is written
    // as Statistics/RUN01.csv; a name without ".CSV" is kept unchanged. An existing file of that
    // name is overwritten if writeCsvFile replaces files.
    File statsFile = new File(statsDir, minStats[cSlot].getFile().getName().replace(".CSV", ".csv"));

    // build the table of statistics in String form
    TextTable tt = new TextTable();
    // Each label and its value share a row, and the increment on the value cell moves down. The
    // seven header rows therefore take rows 0 to 6, the row++ after them leaves row 7 blank, and
    // the detector headings fall on row 8.
    int row = 0;
    tt.setTextAt(row, 0, "Statistics for file ");
    tt.setTextAt(row++, 1, minStats[cSlot].getFile().getAbsolutePath());
    tt.setTextAt(row, 0, "Written at ");
    tt.setTextAt(row++, 1, tDateFormat.format(new Date()));
    tt.setTextAt(row , 0, "By program ");
    tt.setTextAt(row++, 1, PROGRAM);
    tt.setTextAt(row, 0, "Version: ");
    tt.setTextAt(row++, 1, showDateFormat.format(versionDate));
    tt.setTextAt(row, 0, "Start time: ");
    tt.setTextAt(row++, 1, tDateFormat.format(minStats[cSlot].getStartTime()));
    tt.setTextAt(row, 0, "End time: ");
    tt.setTextAt(row++, 1, tDateFormat.format(minStats[cSlot].getEndTime()));
    // Partial minutes are kept: 150,000 ms gives 2.5.
    double durationMins = (minStats[cSlot].getEndTime().getTime() - minStats[cSlot].getStartTime().getTime()) / (double) MS_PER_MINUTE;
    tt.setTextAt(row, 0, "Duration (mins:");
    tt.setTextAt(row++, 1, durationMins);
    row++;

    tt.setTextAt(row, 1, "Top");
    tt.setTextAt(row, 2, "Coincidence");
    tt.setTextAt(row++, 3, "Bottom");
    // Counts and rates come from the statistics as they stand for this slot; the rates are counts
    // per minute.
    int tCount = minStats[cSlot].getTopCount();
    int cCount = minStats[cSlot].getCoincidenceCount();
    int bCount = minStats[cSlot].getBottomCount();
    double tRate = minStats[cSlot].getTopRate();
    double cRate = minStats[cSlot].getCoincidenceRate();
    double bRate = minStats[cSlot].getBottomRate();
    tt.setTextAt(row, 0, "Counts");
    // Row 9 holds the counts and row 10 the counts per minute, under the Top, Coincidence and
    // Bottom headings.
    tt.setTextAt(row, 1, tCount);
    tt.setTextAt(row, 2, cCount);
    tt.setTextAt(row++, 3, bCount);

    tt.setTextAt(row, 0, "CPM");
    tt.setTextAt(row, 1, tRate);
    tt.setTextAt(row, 2, cRate);
    tt.setTextAt(row++, 3, bRate);
    // plot a histogram to 2 times the highest rate observed.
    int histMax = (int)(2.0 * Math.max(Math.max(tRate, cRate), bRate));
    int[] tHist = minStats[cSlot].getTopHistogram();
    int[] cHist = minStats[cSlot].getCoincidenceHistogram();
    int[] bHist = minStats[cSlot].getBottomHistogram();
    double[] tPois = minStats[cSlot].getTopPoissonDistribution();
    double[] cPois = minStats[cSlot].getCoincidencePoissonDistribution();
    double[] bPois = minStats[cSlot].getBottomPoissonDistribution();
    // Row 11 stays blank, "Histograms" goes on row 12, and the two heading rows take 13 and 14, so
    // the first bin lands on row 15.
    row++; // leave a gap
    tt.setTextAt(row++, 0, "Histograms");
    tt.setTextAt(row, 1, "Top");
    tt.setTextAt(row, 2, "Top");
    tt.setTextAt(row, 3, "Coinc");
    tt.setTextAt(row, 4, "Coinc");
    tt.setTextAt(row, 5, "Bot");
    tt.setTextAt(row++, 6, "Bot");

    tt.setTextAt(row, 1, "Meas");
    tt.setTextAt(row, 2, "Theory");
    tt.setTextAt(row, 3, "Meas");
    tt.setTextAt(row, 4, "Theory");
    tt.setTextAt(row, 5, "Meas");
    tt.setTextAt(row++, 6, "Theory");
    if (debug) {
      System.out.println("  ... Stats arrays made: tHist.length=" + tHist.length + ", cHist.length= " + cHist.length + ", bHist.length= " + bHist.length + "  histMax=" + histMax);
    }
    if (debug) {
      System.out.println("  ...                    tPois.length=" + tPois.length + ", cPois.length= " + cPois.length + ", bPois.length= " + bPois.length );
    }
    // Column 0 holds the count per minute i. The other columns are measured and model values for
    // each detector, written only while i is inside that array.
    for (int i=0; i<histMax; i++) {
      tt.setTextAt(row, 0, i);
      // The measured histograms may be shorter than histMax, so the check leaves those cells empty
      // instead of reading past the array.
      if (i < tHist.length) tt.setTextAt(row, 1, tHist[i]);
      // The theory column is the expected number of minutes with i counts: the Poisson arrays
      // are already scaled by the duration in minutes. Cells past the end of an array are left
      // empty.
      if (i < tPois.length) tt.setTextAt(row, 2, tPois[i]);
      if (i < cHist.length) tt.setTextAt(row, 3, cHist[i]);
      if (i < cPois.length) tt.setTextAt(row, 4, cPois[i]);
      if (i < bHist.length) tt.setTextAt(row, 5, bHist[i]);
      if (i < bPois.length) tt.setTextAt(row, 6, bPois[i]);
      row++;
    }

    // A write failure, whether an IOException or a runtime error, is only reported in a dialog; no
    // partial-file cleanup or retry follows.
    try {
      tt.writeCsvFile(statsFile);
    } catch (RuntimeException ex) {
      JOptionPane.showMessageDialog(this.rootPane, this.getClass().getName() + ".exportHistogram(): Saving stats csv file got RuntimeException:" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(this.rootPane, this.getClass().getName() + ".exportHistogram(): Saving stats csv file got IOException:" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }

  }

  private void loadAndProcess(File f) {
    boolean debug = true;
    if (debug) System.out.println(getClass().getName() +".loadAndProcess(" + f.getAbsolutePath() + ")");
    // A seventh file is refused with a warning, because no slot is free and nothing is replaced.
    if (nSlot >= NSLOTS) {
      JOptionPane.showMessageDialog(this.rootPane, "All " + NSLOTS + " slots are in use, can't load " + f.getName(), "Warning", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // Points logDir at the Logs folder inside the data folder before the reader is called.
    this.logDir = ensure(this.logDir, "Logs");
    // Reads the field file rather than the parameter f. importData sets file to the dropped file
    // just before calling load, so both name the same file on that path.
    pmf[nSlot] = PicoMuonSdCsvFile.makeFromCSVFile(file, logDir);
    // null after the reader's own message (not PicoMuon data, missing or unreadable): nothing to load.
    if (pmf[nSlot] == null) return;
    if (debug) System.out.println("   ==> file loaded");
    // The statistics are built and then computed. The zero-duration test below reads the parsed
    // file, not these statistics.
    minStats[nSlot] = pmf[nSlot].makeMinuteStatistics();
    minStats[nSlot].makeStatistics();
    if (debug) System.out.println("   ==> minStats made, first time, duration="+minStats[nSlot].getDuration());
    // A durationTimeStamp of 0 means the recorded timestamps give no time span. The user chooses
    // between abandoning the load and rebuilding the timestamps from the elapsed-millisecond data.
    if (pmf[nSlot].durationTimeStamp == 0) { // static timestamps
        if (debug) System.out.println("   ==> minStats made, first time, duration="+minStats[nSlot].getDuration());
        String[] options = {"Abort loading this file.", "Attempt repair using elapsed ms"};
        // showOptionDialog returns 0 or 1 for the two options, or -1 when the dialog is closed
        // without a choice.
        int result = JOptionPane.showOptionDialog(
              this,
              "File " + file.getName() +" has zero duration - probably static timestamps!",
              "Error",
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.ERROR_MESSAGE,
              null,
              options,
              options[0]);
        switch(result) {
            case 0:  // Abort loading this file.
              // Abort returns with pmf[nSlot] and minStats[nSlot] still filled but nSlot
              // unchanged. The slot therefore stays disabled and the next load overwrites it.
              return;
            case 1: // Attempt repair using elapsed ms
              // After the repair, the statistics are rebuilt, because the ones made above came
              // from the unrepaired timestamps.
              pmf[nSlot].repairTimeStampsFromMsData();
              minStats[nSlot] = pmf[nSlot].makeMinuteStatistics();
              minStats[nSlot].makeStatistics();
              break;
            // Closing the dialog lands here and continues loading with the zero-duration
            // statistics unchanged.
            default: // Continue anyway
          }
    }
    if (debug) System.out.println("   ==> minute statistics made\n"+minStats[nSlot]);
    if (debug) System.out.println("   ==> nSlot=" + nSlot + ",   cSlot=" + cSlot);
    // The slot's file-name field shows the bare file name; the full path goes to fileTF through
    // setInstrumentInformation.
    this.sLabelTF[nSlot].setText(file.getName());
    if (debug) System.out.println("   ==> sLabelTF[" + nSlot + "].setText(" + file.getName() +")");
    setDataInformation(minStats[nSlot], backGroundColourFullRange);
    // cSlot is set before nSlot is advanced, so it points at the slot just filled.
    // setButtonsEnabled runs after the increment so that this slot's buttons become enabled.
    cSlot = nSlot; // ensure the loaded file is the current slot
    this.cSelectB[cSlot].setSelected(true);
    nSlot++;
    setButtonsEnabled();
    if (debug) System.out.println("   ==> text fields loaded");
    updateHistogramPlot();
  }

   /**
    * Returns the folder named name inside dir, creating it when needed, and reuses subDir only
    * when it is an existing directory with that name directly in dir. The return value must be
    * stored by the caller, because a new File is made in every case except the last.
    */
   private File ensure(File subDir, String name) {
     // subDir is null, missing or not in the data directory
     if (subDir == null || !subDir.exists() || !subDir.getParentFile().equals(this.dir)) {
       subDir = new File(this.dir, name);
       // mkdirs does nothing when the folder already exists, so this path also covers an existing
       // folder that the field did not yet point at.
       subDir.mkdirs();
       return subDir;
     }
     // move a plain file out of the way and make the directory
     if (!subDir.isDirectory()) {
       // An existing plain file in the way is moved aside with "_renamed" appended to its name
       // before the folder is made.
       subDir.renameTo(new File(subDir.getParentFile(), subDir.getName() + "_renamed"));
       subDir = new File(this.dir, name);
       subDir.mkdirs();
       return subDir;
     }
     // ensure that the name matches if it's not right
     if (!subDir.getName().equals(name)) {
       subDir = new File(this.dir, name);
       subDir.mkdirs();
       return subDir;
     }
     return subDir;
   }

  private void viewTestFileGenerator() {
    // The generator window is built once and kept. Each menu use repositions it and shows it
    // again.
    if (tfg == null) {
      this.tfg = new TestFileGenerator(this);
    }
    FramePositioner.positionOnScreen(this.tfg, 0.6, 0.2, 0.2, 0.6);
    tfg.setVisible(true);
  }

 private void updateHistogramPlot() {
    boolean debug = true;
    if (debug) System.out.println("PicoMiteto.updateHistogramPlot(), cSlot="+cSlot+",  subrange?=" + (cSlot < 1 ? "null" : subRangeB[cSlot].isSelected())+",  minStats.statsMade=" +  (cSlot < 0 || minStats[cSlot] == null ? "null" : minStats[cSlot].getStatsMade()));
    // Every histogram is drawn with this one outline colour.
    Color outlineColour = Color.BLACK; // potential to add later
    // The legend's horizontal position is passed as a fraction: 0 for Left, 0.5 for Centre and 1
    // for Right. If none of the three items is selected, the panel keeps its previous position.
    if (legendLeftMI.isSelected()) {
      hPanel.positionLegendHorizontal(0f);
    } else if (legendCentreMI.isSelected()) {
      hPanel.positionLegendHorizontal(0.5f);
    } else if (legendRightMI.isSelected()) {
      hPanel.positionLegendHorizontal(1f);
    }
    // Chooses white or yellow for the data fields from the current slot's sub-range button. When
    // the button is on, it also switches the statistics to the sub-range; this method never
    // switches the sub-range off.
    Color bc = backGroundColourFullRange;
    if (subRangeB[cSlot].isSelected())  {
      bc = backGroundColourSubRange;
      minStats[cSlot].setUseSubrange(true);
    }
    // Before the first successful drop, file is null, so nothing is drawn and the panel keeps its
    // earlier contents.
    if (file == null || minStats[cSlot] == null) {
      return;
    }
    // The view items belong to viewBG, and Coincidence is selected at start, so only one of these
    // branches runs on each redraw.
    if (this.viewTopMI.isSelected()) {
      if (debug) System.out.println("   ... Top Histograms");
      // The single-detector views fill both information areas and draw the current slot's measured
      // histogram in red over its Poisson model in blue.
      setDataInformation(minStats[cSlot], bc);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Top detector" + "    (file:" + minStats[cSlot].getFile().getName() + ")");
      hPanel.clearHistograms();
      hPanel.addHistogram(minStats[cSlot].getTopHistogramDouble(), "Measured", Color.RED, outlineColour);
      hPanel.addHistogram(minStats[cSlot].getTopPoissonDistribution(), "Modelled", Color.BLUE, outlineColour);
    } else if (this.viewCncMI.isSelected()) {
      if (debug) System.out.println("   ... Coincidences Histograms,  cSlot=" + cSlot);
      setDataInformation(minStats[cSlot], bc);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Coincidences" + "    (file:" + minStats[cSlot].getFile().getName() + ")");
      hPanel.clearHistograms();
      hPanel.addHistogram(minStats[cSlot].getCoincidenceHistogramDouble(), "Measured", Color.RED, outlineColour);
      hPanel.addHistogram(minStats[cSlot].getCoincidencePoissonDistribution(), "Modelled", Color.BLUE, outlineColour);
    } else if (this.viewBotMI.isSelected()) {
      if (debug) System.out.println("   ... Bottom Histograms,  cSlot=" + cSlot);
      setDataInformation(minStats[cSlot], bc);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Bottom detector" + "    (file:" + minStats[cSlot].getFile().getName() + ")");
      hPanel.clearHistograms();
      hPanel.addHistogram(minStats[cSlot].getBottomHistogramDouble(), "Measured", Color.RED, outlineColour);
      hPanel.addHistogram(minStats[cSlot].getBottomPoissonDistribution(), "Modelled", Color.BLUE, outlineColour);
    } else if (this.allThreeDetectorsMI.isSelected()) {
      // This view draws three measured histograms of the current slot in red, green and blue. It
      // blanks the per-detector numeric fields but keeps the file and instrument details.
      if (debug) System.out.println("   ... All three Histograms (measured),  cSlot=" + cSlot);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Top, coincidence and bottom histograms (measured)" + "    (file:" + minStats[cSlot].getFile().getName() + ")");
      blankDataTextFields();
      hPanel.clearHistograms();
      hPanel.addHistogram(minStats[cSlot].getTopHistogramDouble(), "Top", Color.RED, outlineColour);
      hPanel.addHistogram(minStats[cSlot].getCoincidenceHistogramDouble(), "Coincidence", Color.GREEN, outlineColour);
      hPanel.addHistogram(minStats[cSlot].getBottomHistogramDouble(), "Bottom", Color.BLUE, outlineColour);
    } else if (this.tCompareMI.isSelected()) {
      // The compare views still fill the information fields from the current slot, but draw one
      // histogram for every filled slot whose Hist button is on, each in its slot colour and
      // labelled with its file name.
      if (debug) System.out.println("   ... Compare Top (measured)");
      setDataInformation(minStats[cSlot], bc);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Compare top detectors" + (normaliseHistogramsCB.isSelected() ? " (normalised, measured)" : " (measured)"));
      hPanel.clearHistograms();
      for (int i=0; i<nSlot; i++){
        if (hSelectB[i].isSelected()) {
          // With the checkbox ticked, each slot's normalised histogram is used, so recordings of
          // different lengths can be overlaid; otherwise raw counts per bin are drawn.
          if (normaliseHistogramsCB.isSelected()) {
            hPanel.addHistogram(minStats[i].getTopNormalisedHistogram(), minStats[i].getFile().getName(), slotColour[i], outlineColour);
          } else {
            hPanel.addHistogram(minStats[i].getTopHistogramDouble(), minStats[i].getFile().getName(), slotColour[i], outlineColour);

          }
        }
      }
    } else if (this.cCompareMI.isSelected()) {
      if (debug) System.out.println("   ... Compare Coincidences (measured)");
      setDataInformation(minStats[cSlot], bc);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Compare coincidence detections" + (normaliseHistogramsCB.isSelected() ? " (normalised, measured)" : " (measured)"));
      hPanel.clearHistograms();
      for (int i=0; i<nSlot; i++){
        if (hSelectB[i].isSelected()) {
          if (normaliseHistogramsCB.isSelected()) {
            hPanel.addHistogram(minStats[i].getCoincidenceNormalisedHistogram(), minStats[i].getFile().getName(), slotColour[i], outlineColour);
          } else {
            hPanel.addHistogram(minStats[i].getCoincidenceHistogramDouble(), minStats[i].getFile().getName(), slotColour[i], outlineColour);

          }
        }
      }
    } else if (this.bCompareMI.isSelected()) {
      if (debug) System.out.println("   ... Compare Bottom (measured)");
      setDataInformation(minStats[cSlot], bc);
      setInstrumentInformation(minStats[cSlot], bc);
      hPanel.tAxis.setTitle("Compare bottom detectors" + (normaliseHistogramsCB.isSelected() ? " (normalised, measured)" : " (measured)"));
      hPanel.clearHistograms();
      for (int i=0; i<nSlot; i++){
        if (hSelectB[i].isSelected()) {
          if (normaliseHistogramsCB.isSelected()) {
            hPanel.addHistogram(minStats[i].getBottomNormalisedHistogram(), minStats[i].getFile().getName(), slotColour[i], outlineColour);
          } else {
            hPanel.addHistogram(minStats[i].getBottomHistogramDouble(), minStats[i].getFile().getName(), slotColour[i], outlineColour);

          }
        }
      }
    }

    // The panel is repainted and then revalidated after its histogram list has been replaced.
    hPanel.repaint();
    hPanel.revalidate();
  }

  private void exit() {
    // Quits only on Yes. No or closing the dialog keeps the window, because the frame's own close
    // action was set to do nothing.
    int result = JOptionPane.showConfirmDialog(
      this.rootPane,
      "Exit?",
      "Confirm",
      JOptionPane.YES_NO_OPTION,
      JOptionPane.QUESTION_MESSAGE);

      if (result == JOptionPane.YES_OPTION) {
      System.exit(0);
    }

  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // Placeholder widgets created by the form builder. The shown code never adds them to any
    // container.
    jTextField5 = new javax.swing.JTextField();
    jMenuItem1 = new javax.swing.JMenuItem();
    viewBG = new javax.swing.ButtonGroup();
    jSeparator1 = new javax.swing.JSeparator();
    positionLegendBG = new javax.swing.ButtonGroup();
    legendAlignmentBG = new javax.swing.ButtonGroup();
    legendVerticlaPositionBG = new javax.swing.ButtonGroup();
    slotBG = new javax.swing.ButtonGroup();
    graphP = new javax.swing.JPanel();
    rPadPanel = new javax.swing.JPanel();
    fileTF = new javax.swing.JTextField();
    jLabel1 = new javax.swing.JLabel();
    coincidenceL = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jLabel4 = new javax.swing.JLabel();
    topL = new javax.swing.JLabel();
    topCountTF = new javax.swing.JTextField();
    topRateTF = new javax.swing.JTextField();
    cncCountTF = new javax.swing.JTextField();
    cncRateTF = new javax.swing.JTextField();
    bottomL = new javax.swing.JLabel();
    botCountTF = new javax.swing.JTextField();
    botRateTF = new javax.swing.JTextField();
    jLabel7 = new javax.swing.JLabel();
    jLabel8 = new javax.swing.JLabel();
    topStdMeasTF = new javax.swing.JTextField();
    cncStdMeasTF = new javax.swing.JTextField();
    botStdMeasTF = new javax.swing.JTextField();
    botStdTheoryTF = new javax.swing.JTextField();
    cncStdTheoryTF = new javax.swing.JTextField();
    topStdTheoryTF = new javax.swing.JTextField();
    fillP = new javax.swing.JPanel();
    startL = new javax.swing.JLabel();
    durationL = new javax.swing.JLabel();
    endL = new javax.swing.JLabel();
    jLabel12 = new javax.swing.JLabel();
    instrumentTF = new javax.swing.JTextField();
    startTF = new javax.swing.JTextField();
    durationTF = new javax.swing.JTextField();
    endTF = new javax.swing.JTextField();
    thresholdsTF = new javax.swing.JTextField();
    jLabel13 = new javax.swing.JLabel();
    jLabel14 = new javax.swing.JLabel();
    swVersionTF = new javax.swing.JTextField();
    slotL = new javax.swing.JLabel();
    jLabel15 = new javax.swing.JLabel();
    jLabel16 = new javax.swing.JLabel();
    jLabel17 = new javax.swing.JLabel();
    jLabel18 = new javax.swing.JLabel();
    jSeparator2 = new javax.swing.JSeparator();
    jSeparator3 = new javax.swing.JSeparator();
    jSeparator4 = new javax.swing.JSeparator();
    jSeparator5 = new javax.swing.JSeparator();
    normaliseHistogramsCB = new javax.swing.JCheckBox();
    jLabel19 = new javax.swing.JLabel();
    jLabel20 = new javax.swing.JLabel();
    jLabel21 = new javax.swing.JLabel();
    jLabel5 = new javax.swing.JLabel();
    subRangeNoticeTF = new javax.swing.JTextField();
    jSeparator8 = new javax.swing.JSeparator();
    jSeparator9 = new javax.swing.JSeparator();
    lPadPanel = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    jLabel6 = new javax.swing.JLabel();
    jLabel10 = new javax.swing.JLabel();
    jMenuBar1 = new javax.swing.JMenuBar();
    fileM = new javax.swing.JMenu();
    exitMI = new javax.swing.JMenuItem();
    viewM = new javax.swing.JMenu();
    viewTopMI = new javax.swing.JRadioButtonMenuItem();
    viewCncMI = new javax.swing.JRadioButtonMenuItem();
    viewBotMI = new javax.swing.JRadioButtonMenuItem();
    allThreeDetectorsMI = new javax.swing.JRadioButtonMenuItem();
    jSeparator6 = new javax.swing.JPopupMenu.Separator();
    tCompareMI = new javax.swing.JRadioButtonMenuItem();
    cCompareMI = new javax.swing.JRadioButtonMenuItem();
    bCompareMI = new javax.swing.JRadioButtonMenuItem();
    jSeparator10 = new javax.swing.JPopupMenu.Separator();
    testFileGeneratorMI = new javax.swing.JMenuItem();
    jSeparator7 = new javax.swing.JPopupMenu.Separator();
    positionLegentM = new javax.swing.JMenu();
    legendLeftMI = new javax.swing.JRadioButtonMenuItem();
    legendCentreMI = new javax.swing.JRadioButtonMenuItem();
    legendRightMI = new javax.swing.JRadioButtonMenuItem();
    exportStatsMI = new javax.swing.JMenu();
    exportMI = new javax.swing.JMenuItem();
    aboutM = new javax.swing.JMenu();
    versionDateMI = new javax.swing.JMenuItem();
    warningDateMI = new javax.swing.JMenuItem();
    dieDateMI = new javax.swing.JMenuItem();
    debugM = new javax.swing.JMenu();
    putTextInSlot0MI = new javax.swing.JMenuItem();

    jTextField5.setText("jTextField5");

    jMenuItem1.setText("jMenuItem1");

    // Overridden by the constructor with DO_NOTHING_ON_CLOSE straight after this method returns.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

    // The histogram area fills the CENTER of the frame; the information panel is added NORTH near
    // the end of this method.
    graphP.setLayout(new java.awt.BorderLayout());
    getContentPane().add(graphP, java.awt.BorderLayout.CENTER);

    // The information and slot headings share one grid. Columns 1 to 5 hold the file and detector
    // figures, and columns 6 to 11 hold the slot table that makeSlotTextFields adds later.
    rPadPanel.setLayout(new java.awt.GridBagLayout());

    fileTF.setText("jTextField1");
    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    // The file path field spans four columns on row 2, to the right of the "File" label in column
    // 1.
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 7;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(fileTF, gridBagConstraints);

    jLabel1.setText("File");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(jLabel1, gridBagConstraints);

    coincidenceL.setText("Coincidence");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(coincidenceL, gridBagConstraints);

    // Row 4 carries the column headings, and rows 5, 6 and 7 hold the top, coincidence and bottom
    // figures in columns 2 to 5.
    jLabel3.setText("Count");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(jLabel3, gridBagConstraints);

    jLabel4.setText("Rate (cpm)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(jLabel4, gridBagConstraints);

    topL.setText("Top");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(topL, gridBagConstraints);

    topCountTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    topCountTF.setText("jTextField1");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(topCountTF, gridBagConstraints);

    topRateTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    topRateTF.setText("jTextField2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(topRateTF, gridBagConstraints);

    cncCountTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    cncCountTF.setText("jTextField3");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(cncCountTF, gridBagConstraints);

    cncRateTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    cncRateTF.setText("topRateTF");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(cncRateTF, gridBagConstraints);

    bottomL.setText("Bottom");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(bottomL, gridBagConstraints);

    botCountTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    botCountTF.setText("jTextField6");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(botCountTF, gridBagConstraints);

    botRateTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    botRateTF.setText("jTextField7");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(botRateTF, gridBagConstraints);

    jLabel7.setText("StDev (Meas)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(jLabel7, gridBagConstraints);

    jLabel8.setText("StDev (Th)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(jLabel8, gridBagConstraints);

    topStdMeasTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    topStdMeasTF.setText("jTextField1");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(topStdMeasTF, gridBagConstraints);

    cncStdMeasTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    cncStdMeasTF.setText("jTextField2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(cncStdMeasTF, gridBagConstraints);

    botStdMeasTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    botStdMeasTF.setText("jTextField3");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(botStdMeasTF, gridBagConstraints);

    botStdTheoryTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    botStdTheoryTF.setText("jTextField4");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(botStdTheoryTF, gridBagConstraints);

    cncStdTheoryTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    cncStdTheoryTF.setText("jTextField6");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(cncStdTheoryTF, gridBagConstraints);

    topStdTheoryTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    topStdTheoryTF.setText("jTextField7");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(topStdTheoryTF, gridBagConstraints);

    // The empty panel in column 0, row 1 keeps that grid column occupied.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    rPadPanel.add(fillP, gridBagConstraints);

    // Rows 8 and 9 hold start, end, duration and thresholds, and row 3 holds the instrument and
    // software version.
    startL.setText("Start");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(startL, gridBagConstraints);

    durationL.setText("Duration (mins)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(durationL, gridBagConstraints);

    endL.setText("End");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(endL, gridBagConstraints);

    jLabel12.setText("Instrument");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(jLabel12, gridBagConstraints);

    instrumentTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    instrumentTF.setText("jTextField1");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(instrumentTF, gridBagConstraints);

    startTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    startTF.setText("jTextField2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(startTF, gridBagConstraints);

    durationTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    durationTF.setText("jTextField3");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(durationTF, gridBagConstraints);

    endTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    endTF.setText("jTextField4");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(endTF, gridBagConstraints);

    thresholdsTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    thresholdsTF.setText("jTextField6");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(thresholdsTF, gridBagConstraints);

    jLabel13.setText("S/W version");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(jLabel13, gridBagConstraints);

    jLabel14.setText("Thresholds");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(jLabel14, gridBagConstraints);

    swVersionTF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
    swVersionTF.setText("jTextField7");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(swVersionTF, gridBagConstraints);

    // This large "Slots" heading is not the label that makeSlotTextFields looks for; that one is
    // jLabel19.
    slotL.setFont(new java.awt.Font("Times New Roman", 0, 24)); // NOI18N
    slotL.setText("Slots");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(slotL, gridBagConstraints);

    jLabel15.setText("Hist");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel15, gridBagConstraints);

    jLabel16.setText("File");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 9;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel16, gridBagConstraints);

    jLabel17.setText("Info");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel17, gridBagConstraints);

    jLabel18.setFont(new java.awt.Font("Times New Roman", 0, 24)); // NOI18N
    jLabel18.setText("Information");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
    rPadPanel.add(jLabel18, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 1;
    rPadPanel.add(jSeparator2, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 8;
    gridBagConstraints.gridy = 1;
    rPadPanel.add(jSeparator3, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 9;
    gridBagConstraints.gridy = 1;
    rPadPanel.add(jSeparator4, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 10;
    gridBagConstraints.gridy = 1;
    rPadPanel.add(jSeparator5, gridBagConstraints);

    normaliseHistogramsCB.setFont(new java.awt.Font("Segoe UI", 0, 18)); // NOI18N
    normaliseHistogramsCB.setText("Normalise histograms   ");
    normaliseHistogramsCB.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
    normaliseHistogramsCB.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        normaliseHistogramsCBActionPerformed(evt);
      }
    });
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 6;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(normaliseHistogramsCB, gridBagConstraints);

    // makeSlotTextFields finds this label by its exact text and places the slot rows beneath it,
    // so changing the text stops the program at start-up.
    jLabel19.setText("Slot #");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 6;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel19, gridBagConstraints);

    jLabel20.setText("Colour ");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 10;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel20, gridBagConstraints);

    jLabel21.setText("Use");
    jLabel21.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 11;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel21, gridBagConstraints);

    jLabel5.setText("subrange");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 11;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel5, gridBagConstraints);

    subRangeNoticeTF.setEditable(false);
    subRangeNoticeTF.setText("Yellow fields indicate that a sub-range is in use");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    rPadPanel.add(subRangeNoticeTF, gridBagConstraints);

    // These three components use default constraints, whose RELATIVE position places each one
    // after the last component added.
    gridBagConstraints = new java.awt.GridBagConstraints();
    rPadPanel.add(jSeparator8, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    rPadPanel.add(jSeparator9, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    rPadPanel.add(lPadPanel, gridBagConstraints);

    jLabel2.setText("(Click to ");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 9;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel2, gridBagConstraints);

    jLabel6.setText("(Click to change)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 10;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel6, gridBagConstraints);

    jLabel10.setText("edit range)");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 9;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 40, 0, 0);
    rPadPanel.add(jLabel10, gridBagConstraints);

    // The whole information grid sits NORTH of the histogram area.
    getContentPane().add(rPadPanel, java.awt.BorderLayout.NORTH);

    fileM.setText("File");

    exitMI.setText("Exit");
    exitMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        exitMIActionPerformed(evt);
      }
    });
    fileM.add(exitMI);

    jMenuBar1.add(fileM);

    viewM.setText("View");

    // All seven view items join viewBG, so exactly one view is chosen at a time.
    viewBG.add(viewTopMI);
    viewTopMI.setText("Top");
    viewTopMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        viewTopMIActionPerformed(evt);
      }
    });
    viewM.add(viewTopMI);

    viewBG.add(viewCncMI);
    // Coincidence is the view selected when the window opens.
    viewCncMI.setSelected(true);
    viewCncMI.setText("Coincidence");
    viewCncMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        viewCncMIActionPerformed(evt);
      }
    });
    viewM.add(viewCncMI);

    viewBG.add(viewBotMI);
    viewBotMI.setText("Bottom");
    viewBotMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        viewBotMIActionPerformed(evt);
      }
    });
    viewM.add(viewBotMI);

    viewBG.add(allThreeDetectorsMI);
    allThreeDetectorsMI.setText("All three detectors");
    allThreeDetectorsMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        allThreeDetectorsMIActionPerformed(evt);
      }
    });
    viewM.add(allThreeDetectorsMI);
    viewM.add(jSeparator6);

    viewBG.add(tCompareMI);
    tCompareMI.setText("Compare Top");
    tCompareMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        tCompareMIActionPerformed(evt);
      }
    });
    viewM.add(tCompareMI);

    viewBG.add(cCompareMI);
    cCompareMI.setText("Compare Coincidence");
    cCompareMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cCompareMIActionPerformed(evt);
      }
    });
    viewM.add(cCompareMI);

    viewBG.add(bCompareMI);
    bCompareMI.setText("Compare Bottom");
    bCompareMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        bCompareMIActionPerformed(evt);
      }
    });
    viewM.add(bCompareMI);
    viewM.add(jSeparator10);

    testFileGeneratorMI.setText("Test file generator");
    testFileGeneratorMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        testFileGeneratorMIActionPerformed(evt);
      }
    });
    viewM.add(testFileGeneratorMI);
    viewM.add(jSeparator7);

    positionLegentM.setText("Position Legend");

    positionLegendBG.add(legendLeftMI);
    // The legend starts on the left.
    legendLeftMI.setSelected(true);
    legendLeftMI.setText("Left");
    legendLeftMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        legendLeftMIActionPerformed(evt);
      }
    });
    positionLegentM.add(legendLeftMI);

    positionLegendBG.add(legendCentreMI);
    legendCentreMI.setText("Centre");
    legendCentreMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        legendCentreMIActionPerformed(evt);
      }
    });
    positionLegentM.add(legendCentreMI);

    positionLegendBG.add(legendRightMI);
    legendRightMI.setText("Right");
    legendRightMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        legendRightMIActionPerformed(evt);
      }
    });
    positionLegentM.add(legendRightMI);

    viewM.add(positionLegentM);

    jMenuBar1.add(viewM);

    exportStatsMI.setText("Export");

    exportMI.setText("Stats as .cvs");
    exportMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        exportMIActionPerformed(evt);
      }
    });
    exportStatsMI.add(exportMI);

    jMenuBar1.add(exportStatsMI);

    aboutM.setText("About");

    versionDateMI.setText("Version");
    versionDateMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        versionDateMIActionPerformed(evt);
      }
    });
    aboutM.add(versionDateMI);

    warningDateMI.setText("Warning date");
    warningDateMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        warningDateMIActionPerformed(evt);
      }
    });
    aboutM.add(warningDateMI);

    dieDateMI.setText("Die date");
    dieDateMI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        dieDateMIActionPerformed(evt);
      }
    });
    aboutM.add(dieDateMI);

    jMenuBar1.add(aboutM);

    debugM.setText("Debug");

    // This debug item only writes fixed text into the first slot's file-name field.
    putTextInSlot0MI.setText("Put text in slot 0 ");
    putTextInSlot0MI.setBorderPainted(false);
    putTextInSlot0MI.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        putTextInSlot0MIActionPerformed(evt);
      }
    });
    debugM.add(putTextInSlot0MI);

    jMenuBar1.add(debugM);

    setJMenuBar(jMenuBar1);

    // Sizes the frame to the generated layout. The slot rows are added afterwards by the
    // constructor.
    pack();
  }// </editor-fold>//GEN-END:initComponents

  private void exitMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMIActionPerformed
    // Goes through the same confirmation as closing the window.
    exit();
  }//GEN-LAST:event_exitMIActionPerformed

  private void dieDateMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dieDateMIActionPerformed
    // Shows the expiry day from dieDate, formatted in UT.
    JOptionPane.showMessageDialog(this.rootPane,
              "This program will expire on " +  showDateFormat.format(dieDate) +".\n Please contact the author (maintainer@author.example) to get an updated version.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
  }//GEN-LAST:event_dieDateMIActionPerformed

  private void versionDateMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_versionDateMIActionPerformed
    JOptionPane.showMessageDialog(this.rootPane,
            "Version: " +  showDateFormat.format(versionDate),
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
  }//GEN-LAST:event_versionDateMIActionPerformed

  private void warningDateMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_warningDateMIActionPerformed
    JOptionPane.showMessageDialog(this.rootPane,
              "You should start getting warnings about this program expiring from " +  showDateFormat.format(warnDate) +".\n Please contact the author (maintainer@author.example) to get an updated version.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
  }//GEN-LAST:event_warningDateMIActionPerformed

  private void exportMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exportMIActionPerformed
    // Exports the current slot; see exportHistogram for the conditions under which nothing is
    // written.
    exportHistogram();
  }//GEN-LAST:event_exportMIActionPerformed

  private void viewTopMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewTopMIActionPerformed
    // Each view, compare and legend menu item only triggers a redraw; updateHistogramPlot reads
    // which item is selected.
    updateHistogramPlot();
  }//GEN-LAST:event_viewTopMIActionPerformed

  private void viewCncMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewCncMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_viewCncMIActionPerformed

  private void viewBotMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_viewBotMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_viewBotMIActionPerformed

  private void allThreeDetectorsMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_allThreeDetectorsMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_allThreeDetectorsMIActionPerformed

  private void legendLeftMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_legendLeftMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_legendLeftMIActionPerformed

  private void legendCentreMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_legendCentreMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_legendCentreMIActionPerformed

  private void legendRightMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_legendRightMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_legendRightMIActionPerformed

  private void putTextInSlot0MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_putTextInSlot0MIActionPerformed
    // Writes fixed text into slot index 0, the user's slot 1, without loading anything or changing
    // nSlot.
    this.sLabelTF[0].setText("This is slot 0");
  }//GEN-LAST:event_putTextInSlot0MIActionPerformed

  private void tCompareMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tCompareMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_tCompareMIActionPerformed

  private void cCompareMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cCompareMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_cCompareMIActionPerformed

  private void bCompareMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCompareMIActionPerformed
    updateHistogramPlot();
  }//GEN-LAST:event_bCompareMIActionPerformed

  private void normaliseHistogramsCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_normaliseHistogramsCBActionPerformed
    // The redraw reads the checkbox state directly; it only affects the three compare views.
    updateHistogramPlot();
  }//GEN-LAST:event_normaliseHistogramsCBActionPerformed

  private void testFileGeneratorMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_testFileGeneratorMIActionPerformed
    // Opens the test file generator window, building it on first use.
    viewTestFileGenerator();
  }//GEN-LAST:event_testFileGeneratorMIActionPerformed

  private void resetInformation() {
    // Only the file field is reset here; blankTextFields clears the rest.
    fileTF.setText("No file loaded");
  }

  /**
   * Shows the counts, rates and standard deviations of the given statistics.
   *
   * @param stats statistics to show
   * @param textBackgroundColour background colour of the fields, showing whether a sub-range is in use
   */
  private void setDataInformation(MinuteStatistics stats, Color textBackgroundColour) {
    // The notice field takes the same background, so it turns yellow together with the data fields
    // when a sub-range is in use.
    subRangeNoticeTF.setBackground(textBackgroundColour);
    topCountTF.setText(Integer.toString(stats.getTopCount()));
    topCountTF.setBackground(textBackgroundColour);
    cncCountTF.setText(Integer.toString(stats.getCoincidenceCount()));
    cncCountTF.setBackground(textBackgroundColour);
    botCountTF.setText(Integer.toString(stats.getBottomCount()));
    botCountTF.setBackground(textBackgroundColour);
    // Rates are shown with two decimals, while counts are shown as plain integers.
    topRateTF.setText(dp2.format(stats.getTopRate()));
    topRateTF.setBackground(textBackgroundColour);
    cncRateTF.setText(dp2.format(stats.getCoincidenceRate()));
    cncRateTF.setBackground(textBackgroundColour);
    botRateTF.setText(dp2.format(stats.getBottomRate()));
    botRateTF.setBackground(textBackgroundColour);
    topStdMeasTF.setText(dp2.format(stats.getTopStDev()));
    topStdMeasTF.setBackground(textBackgroundColour);
    cncStdMeasTF.setText(dp2.format(stats.getCoincidenceStDev()));
    cncStdMeasTF.setBackground(textBackgroundColour);
    botStdMeasTF.setText(dp2.format(stats.getBottomStDev()));
    botStdMeasTF.setBackground(textBackgroundColour);
    // The theory column is the Poisson standard deviation, the square root of the mean rate, so
    // 4.00 cpm shows 2.00. It can be compared directly with the measured standard deviation in the
    // column beside it.
    topStdTheoryTF.setText(dp2.format(Math.sqrt(stats.getTopRate())));
    topStdTheoryTF.setBackground(textBackgroundColour);
    cncStdTheoryTF.setText(dp2.format(Math.sqrt(stats.getCoincidenceRate())));
    cncStdTheoryTF.setBackground(textBackgroundColour);
    botStdTheoryTF.setText(dp2.format(Math.sqrt(stats.getBottomRate())));
    botStdTheoryTF.setBackground(textBackgroundColour);
  }

  private void setInstrumentInformation(MinuteStatistics stats, Color textBackgroundColour) {
    // Only the file path comes from stats; every other field reads minStats[cSlot]. The two
    // therefore agree only when the caller passes minStats[cSlot], as each call in this class
    // does.
    fileTF.setText(stats.getFile().getAbsolutePath());
    startTF.setText(tDateFormat.format(minStats[cSlot].getStartTime()));
    startTF.setBackground(textBackgroundColour);
    endTF.setText(tDateFormat.format(minStats[cSlot].getEndTime()));
    endTF.setBackground(textBackgroundColour);
    instrumentTF.setText(minStats[cSlot].getInstrument());
    swVersionTF.setText(minStats[cSlot].getSwVersion());
    // Duration is shown in minutes with two decimals, and its background follows the sub-range
    // colour like the start and end fields.
    durationTF.setText(dp2.format(minStats[cSlot].getDuration()));
    durationTF.setBackground(textBackgroundColour);
    thresholdsTF.setText(minStats[cSlot].getThresholds());
  }

  /**
   * Clears every information field and puts back the "No file loaded" text; the constructor calls
   * it before any slot exists.
   */
  private void blankTextFields() {
    fileTF.setText("No file loaded");
    String blank = "";
    topCountTF.setText(blank);
    cncCountTF.setText(blank);
    botCountTF.setText(blank);
    topRateTF.setText(blank);
    cncRateTF.setText(blank);
    botRateTF.setText(blank);
    topStdMeasTF.setText(blank);
    cncStdMeasTF.setText(blank);
    botStdMeasTF.setText(blank);
    topStdTheoryTF.setText(blank);
    cncStdTheoryTF.setText(blank);
    botStdTheoryTF.setText(blank);
    startTF.setText(blank);
    endTF.setText(blank);
    instrumentTF.setText(blank);
    swVersionTF.setText(blank);
    durationTF.setText(blank);
    thresholdsTF.setText(blank);
  }

  /**
   * Clears only the per-detector figures and leaves the file, time and instrument fields, for the
   * view that shows all three detectors at once.
   */
  private void blankDataTextFields() {
    String blank = "";
    topCountTF.setText(blank);
    cncCountTF.setText(blank);
    botCountTF.setText(blank);
    topRateTF.setText(blank);
    cncRateTF.setText(blank);
    botRateTF.setText(blank);
    topStdMeasTF.setText(blank);
    cncStdMeasTF.setText(blank);
    botStdMeasTF.setText(blank);
    topStdTheoryTF.setText(blank);
    cncStdTheoryTF.setText(blank);
    botStdTheoryTF.setText(blank);
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    /* Use the Windows look and feel if it is available, otherwise stay with the default */
    //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
    try {
      // Switches to the look and feel named "Windows" when it is installed, and otherwise keeps
      // the default.
      for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
        if ("Windows".equals(info.getName())) {
          javax.swing.UIManager.setLookAndFeel(info.getClassName());
          break;
        }
      }
    } catch (ClassNotFoundException ex) {
      // Any failure to set the look and feel is only logged, and start-up continues with the
      // default.
      java.util.logging.Logger.getLogger(PicoMiteto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (InstantiationException ex) {
      java.util.logging.Logger.getLogger(PicoMiteto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (IllegalAccessException ex) {
      java.util.logging.Logger.getLogger(PicoMiteto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    } catch (javax.swing.UnsupportedLookAndFeelException ex) {
      java.util.logging.Logger.getLogger(PicoMiteto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    //</editor-fold>

    /* Create and display the form */
    java.awt.EventQueue.invokeLater(new Runnable() {
      // The frame is built and shown on the event dispatch thread, where all later handlers in
      // this class also run.
      public void run() {
        new PicoMiteto().setVisible(true);
      }
    });
  }
  private javax.swing.JMenu aboutM;

  private javax.swing.JRadioButtonMenuItem allThreeDetectorsMI;
  private javax.swing.JRadioButtonMenuItem bCompareMI;
  private javax.swing.JTextField botCountTF;
  private javax.swing.JTextField botRateTF;
  private javax.swing.JTextField botStdMeasTF;
  private javax.swing.JTextField botStdTheoryTF;
  private javax.swing.JLabel bottomL;
  private javax.swing.JRadioButtonMenuItem cCompareMI;
  private javax.swing.JTextField cncCountTF;
  private javax.swing.JTextField cncRateTF;
  private javax.swing.JTextField cncStdMeasTF;
  private javax.swing.JTextField cncStdTheoryTF;
  private javax.swing.JLabel coincidenceL;
  private javax.swing.JMenu debugM;
  private javax.swing.JMenuItem dieDateMI;
  private javax.swing.JLabel durationL;
  private javax.swing.JTextField durationTF;
  private javax.swing.JLabel endL;
  private javax.swing.JTextField endTF;
  private javax.swing.JMenuItem exitMI;
  private javax.swing.JMenuItem exportMI;
  private javax.swing.JMenu exportStatsMI;
  private javax.swing.JMenu fileM;
  private javax.swing.JTextField fileTF;
  private javax.swing.JPanel fillP;
  /**
   * Container for the histogram panel, filled by the constructor.
   */
  private javax.swing.JPanel graphP;
  private javax.swing.JTextField instrumentTF;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel12;
  private javax.swing.JLabel jLabel13;
  private javax.swing.JLabel jLabel14;
  private javax.swing.JLabel jLabel15;
  private javax.swing.JLabel jLabel16;
  private javax.swing.JLabel jLabel17;
  private javax.swing.JLabel jLabel18;
  private javax.swing.JLabel jLabel19;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel20;
  private javax.swing.JLabel jLabel21;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenuItem jMenuItem1;
  private javax.swing.JSeparator jSeparator1;
  private javax.swing.JPopupMenu.Separator jSeparator10;
  private javax.swing.JSeparator jSeparator2;
  private javax.swing.JSeparator jSeparator3;
  private javax.swing.JSeparator jSeparator4;
  private javax.swing.JSeparator jSeparator5;
  private javax.swing.JPopupMenu.Separator jSeparator6;
  private javax.swing.JPopupMenu.Separator jSeparator7;
  private javax.swing.JSeparator jSeparator8;
  private javax.swing.JSeparator jSeparator9;
  private javax.swing.JTextField jTextField5;
  private javax.swing.JPanel lPadPanel;
  private javax.swing.ButtonGroup legendAlignmentBG;
  private javax.swing.JRadioButtonMenuItem legendCentreMI;
  private javax.swing.JRadioButtonMenuItem legendLeftMI;
  private javax.swing.JRadioButtonMenuItem legendRightMI;
  private javax.swing.ButtonGroup legendVerticlaPositionBG;
  /**
   * Chooses between normalised and raw histograms in the compare views.
   */
  private javax.swing.JCheckBox normaliseHistogramsCB;
  private javax.swing.ButtonGroup positionLegendBG;
  private javax.swing.JMenu positionLegentM;
  private javax.swing.JMenuItem putTextInSlot0MI;
  /**
   * The GridBagLayout panel that holds the information fields and the run-time slot table.
   */
  private javax.swing.JPanel rPadPanel;
  /**
   * Groups the current-slot buttons that makeSlotTextFields adds, so selecting one clears the
   * others.
   */
  private javax.swing.ButtonGroup slotBG;
  private javax.swing.JLabel slotL;
  private javax.swing.JLabel startL;
  private javax.swing.JTextField startTF;
  private javax.swing.JTextField subRangeNoticeTF;
  private javax.swing.JTextField swVersionTF;
  private javax.swing.JRadioButtonMenuItem tCompareMI;
  private javax.swing.JMenuItem testFileGeneratorMI;
  private javax.swing.JTextField thresholdsTF;
  private javax.swing.JTextField topCountTF;
  private javax.swing.JLabel topL;
  private javax.swing.JTextField topRateTF;
  private javax.swing.JTextField topStdMeasTF;
  private javax.swing.JTextField topStdTheoryTF;
  private javax.swing.JMenuItem versionDateMI;
  /**
   * Makes the seven view items mutually exclusive.
   */
  private javax.swing.ButtonGroup viewBG;
  private javax.swing.JRadioButtonMenuItem viewBotMI;
  private javax.swing.JRadioButtonMenuItem viewCncMI;
  private javax.swing.JMenu viewM;
  private javax.swing.JRadioButtonMenuItem viewTopMI;
  private javax.swing.JMenuItem warningDateMI;
  // End of variables declaration

  /**
   * Window listener callback methods
   */
  @Override
  public void windowOpened(WindowEvent e) {
  }

  /**
   * Window listener callback methods
   */
  @Override
  public void windowClosing(WindowEvent e) {
    // Because the default close action is DO_NOTHING, this confirmation is the only way a window
    // close ends the program.
    exit();
  }

  /**
   * Window listener callback methods
   */
  @Override
  public void windowClosed(WindowEvent e) {
  }

  /**
   * Window listener callback methods
   */
  @Override
  public void windowIconified(WindowEvent e) {
  }

  /**
   * Window listener callback methods
   */
  @Override
  public void windowDeiconified(WindowEvent e) {
  }

  /**
   * Window listener callback methods
   */
  @Override
  public void windowActivated(WindowEvent e) {
  }

  /**
   * Window listener callback methods
   */
  @Override
  public void windowDeactivated(WindowEvent e) {
  }

  /**
   * Check for dropped files
   */
  private TransferHandler handler = new TransferHandler() {
    @Override
      public boolean canImport(TransferHandler.TransferSupport support) {
        // Only drags that carry a list of files are accepted; text or other flavours are refused.
        if (!support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          return false;
        }
        return true;
      }
    // Forwards to loadAndProcess, which reads the field file; importData sets that field before
    // calling.
    private void load(File file) {
      loadAndProcess(file);
    }
      @Override
      public boolean importData(TransferHandler.TransferSupport support) {
        boolean debug = false;
        if (debug) System.out.println(getClass().getName() + ".importData()");
        // Re-checks the flavour, because importData can be reached without a prior canImport call,
        // for example through paste.
        if (!canImport(support)) {
          return false;
        }
        // Fetch the Transferable and its data
        Transferable t = support.getTransferable();
        try {
            @SuppressWarnings("unchecked")
            List<File> files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
            // Several dropped files give a warning, and only the first in the list is loaded.
            if (files.size() > 1) {
              JOptionPane.showMessageDialog(rootPane, "More than one file dropped. Only the first will be used", "Warning", JOptionPane.WARNING_MESSAGE);
            }
            // Sets file and dir before loading, because loadAndProcess reads file and ensure
            // builds the Logs and Statistics folders inside dir.
            file = files.get(0);
            dir = file.getParentFile();
            // Only names ending in upper-case ".CSV" are listed, so "run.csv" in the same folder
            // is left out.
            fileList = dir.listFiles(new FileFilter() {
              @Override
              public boolean accept(File pathname) {
              String leaf = pathname.getName();
              if (!leaf.endsWith(".CSV")) {
                return false;
              }
              return true;
              }
            });
            // Sorts by File.compareTo, which binarySearch needs in order to find the dropped file.
            Arrays.sort(fileList);
            // When the dropped file is not in the list, for example a lower-case ".csv" name, the
            // result is negative: -(insertion point) - 1.
            fileIndex = Arrays.binarySearch(fileList, file);
            // Returns true even when the load is refused because all slots are full, or the reader
            // gives nothing; only transfer errors return false.
            load(file);
             return true;
        } catch (UnsupportedFlavorException e) {
            // An unreadable drop is declined without a message, and no slot changes.
            return false;
        } catch (IOException e) {
            return false;
        }
      }
  };

  // mouse listener callback methods
  @Override
  public void mousePressed(MouseEvent e) {
  }

  // mouse listener callback methods
  @Override
  public void mouseReleased(MouseEvent e) {
  }

  // mouse listener callback methods
  @Override
  public void mouseEntered(MouseEvent e) {
  }

  // mouse listener callback methods
  @Override
  public void mouseExited(MouseEvent e) {
  }
}
