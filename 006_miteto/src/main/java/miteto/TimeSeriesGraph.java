/*
 * Plots one slot's per-minute detector counts as a time series in a Swing window and lets the user
 * mark a time sub-range on it. The constructor builds the graphing panel, axes and a shaded
 * sub-range rectangle, has the MinuteStatistics build its statistics, then calls update(). Most
 * menu actions call update() too, and it rebuilds the single plotted series from the current count
 * type and bin width. Messages from the bottom zoomer move the rectangle. On mouse release the
 * zoomer ends are converted to dates, stored in the MinuteStatistics as its sub-range, and an
 * owning PicoMiteto is notified with the slot number. Closing asks for confirmation, then exits
 * the JVM when there is no owner frame and only hides the window otherwise.
 */
package miteto;

import com.obmevio.graphing.AnnotationRectangle;
import com.obmevio.graphing.AxisBlank;
import com.obmevio.graphing.AxisLinDouble;
import com.obmevio.graphing.AxisTimeCalendar;
import com.obmevio.graphing.AxisTitle;
import com.obmevio.graphing.AxisZoomer;
import com.obmevio.graphing.GraphMessage;
import com.obmevio.graphing.GraphMessageListener;
import com.obmevio.graphing.GraphSeriesTimeY;
import com.obmevio.graphing.GraphicsBox;
import com.obmevio.graphing.LayerAnnotation;
import com.obmevio.graphing.LayerGraph;
import com.obmevio.util.FramePositioner;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Acts as its own window listener, so the close button runs through closeWindow(). It is also its
 * own graph message listener and receives events from the bottom zoomer.
 */
public class TimeSeriesGraph extends JFrame implements WindowListener, GraphMessageListener 
{
    // The drawing panel and associated objects.
    private GraphicsBox gb;
    /**
     * Graph layer that update() clears and refills. The constructor reassigns it to a second layer
     * before the first update(), so that later layer is the one holding the series.
     */
    private LayerGraph lg;
    /**
     * Annotation layer; like lg it is reassigned in the constructor, and the later instance is the
     * one pickedRectangle is added to.
     */
    private LayerAnnotation la;
    
    private ArrayList<AnnotationRectangle> otherRectangles;
    /**
     * Translucent band marking the chosen sub-range. Its left and right edges follow the zoomer,
     * and update() switches its drawing on or off from the Show sub-range menu item.
     */
    private AnnotationRectangle pickedRectangle;
    /**
     * Light cyan with alpha 0.3, so the plotted line stays visible under the band.
     */
    private Color rectangleFillColour;
    /**
     * Stroke of width 1.5 used for the band's two vertical edges.
     */
    private BasicStroke rectStroke;
    
    // The graph and associated objects.
    private GraphSeriesTimeY graphData;
    /**
     * Y axis; update() retitles it and resets its start for the selected count type.
     */
    private AxisLinDouble leftAxis;
    /**
     * Calendar time axis for x; handleGraphMessage() also uses it to turn zoomer fractions into
     * dates.
     */
    AxisTimeCalendar bottomAxis;
    private AxisTitle topAxis;
    private AxisBlank rightAxis;
    /**
     * The only zoomer created and registered here, so it is the only message source
     * handleGraphMessage() acts on.
     */
    private AxisZoomer zoomBottomAxis;
    private AxisZoomer zoomTopAxis;
    private AxisZoomer zoomLeftAxis;
    private AxisZoomer zoomRightAxis;

    /**
     * Placeholder span for the time axis, from now to ten days later. It is replaced by the
     * statistics' own start and end once they are built.
     */
    private Date startTime;
    private Date endTime;
    
    /**
     * Formats dates as year-month-day 'T' hour:minute:second in UT; used only for the debug print
     * on mouse release.
     */
    private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    static
    {
        // Set once in the static block, so every format call uses UT rather than the machine's
        // zone.
        df.setTimeZone(TimeZone.getTimeZone("UT"));
    }
        
    /**
     * Source of all plotted data and the holder of the selected sub-range, supplied by the caller.
     */
    MinuteStatistics minStats;
    
    private static final String CLASS_NAME = "TimeSeries";
    
    /**
     * Headroom factor for the y axis: the axis start is set to 1.05 times the series maximum.
     */
    private double vScalMult;
    /**
     * Bin width in minutes passed to makeDecimatedTimeSeries(); it starts at 1, matching the
     * preselected 1 min menu item.
     */
    private int decimation;
    
    /**
     * Shown in the title and passed back to the owner when the sub-range changes.
     */
    private int slotNumber;

    /**
     * Owning frame, or null for a standalone run; null makes a confirmed close exit the JVM.
     */
    private JFrame program;
    
    /**
     * Colour of the band's vertical edge lines.
     */
    private Color slotColour;
    
    /**
     * Wires the graphing panel, axes and band, computes the statistics and draws the first plot;
     * slotNumber and slotColour only label and colour this window.
     */
    public TimeSeriesGraph(final MinuteStatistics minStats, int slotNumber, Color slotColour, JFrame program)
    {
        boolean debug = false;
        if (debug) System.out.println(CLASS_NAME+" constructor()");
        // Must come first: it creates graphP and the menu items that the lines below and update()
        // use.
        initComponents();
        
        this.minStats = minStats;
        this.program = program;
        this.slotNumber = slotNumber;
        this.slotColour = slotColour;
        vScalMult = 1.05;
        
        // Create GraphicsBox.
        graphP.add(gb = new GraphicsBox());
        
        // Create graph layer.
        gb.addLayer(lg = new LayerGraph(this));
        
        // Create the annotation layer.
        gb.addLayer(la = new LayerAnnotation(this));     
        
        // Add the zoom bottom axis.
        zoomBottomAxis = new AxisZoomer(this, 20, 0, 1);
        // Zoomer events reach handleGraphMessage() only through this registration.
        zoomBottomAxis.addGraphMessageListener(this);
        // Point mode matches the Zoomers - Point mode item preselected in the Debug menu.
        zoomBottomAxis.setModePoint();
        gb.addBottomAxis(zoomBottomAxis);
        
        // Create the y axis.
        leftAxis = new AxisLinDouble(this, 35, 100, 0, 10, 5, "Generic count");
        // The pattern groups thousands, e.g. 12345 is shown as 12,345.
        leftAxis.setAnnotationFormat("#,##0");
        gb.addLeftAxis(leftAxis);
        
        // Create the time axis.
        startTime = new Date();   // Now.
        // 1000*60*60*24*10 is 864,000,000 ms, ten days. It is computed in int arithmetic and is
        // still below Integer.MAX_VALUE.
        endTime = new Date(startTime.getTime() + 1000 * 60 * 60 * 24 * 10);   

        double rotation = 0;
        bottomAxis = new AxisTimeCalendar(gb, 45, startTime, endTime, "Time");
        gb.addBottomAxis(bottomAxis);
        
        // Top title
        topAxis = new AxisTitle(gb, 35, "Time series graph");
        gb.addTopAxis(topAxis);
        
        // Right side axis is a blank placeholder.
        rightAxis = new AxisBlank(gb, 35, "");
        gb.addRightAxis(rightAxis);
        
        // The x axis is at the bottom and the y axis is on the left hand side .
        lg = new LayerGraph(this);
        // lg now points at this layer, so this is the one update() fills.
        gb.addLayer(lg);
        
        // Position the window on the screen.
        FramePositioner.positionOnScreen(this, 0.3, 0.3, 0.3, 0.3);
        setTitle("Time series");
        // Overrides the EXIT_ON_CLOSE set in initComponents(), so a window close goes only through
        // windowClosing() and the confirmation in closeWindow(). Cancelling there then leaves the
        // window open.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
                
        // Statistics are built before the axis reads their start and end times below and before
        // update() asks for a decimated series.
        minStats.makeStatistics();
        decimation = 1;
                
        // Replaces the ten-day placeholder with the span of the loaded data.
        bottomAxis.setStart(minStats.getStartTime()).setEnd(minStats.getEndTime());  // TODO: automatically set graph scales.
        
        la = new LayerAnnotation(this);
        gb.addLayer(la);
        otherRectangles = new ArrayList<AnnotationRectangle>();         
        rectangleFillColour = new Color(0.5f, 1.0f, 1.0f, 0.3f);
        rectStroke = new BasicStroke(1.5f);
        // The band is placed by fractions, the same form in which the zoomer and the right-side
        // menu later give its edge positions.
        pickedRectangle = AnnotationRectangle.makeProportionalAnnotationRectangle(
                this, 0.2f, 0.0f, 0.4f, 1.0f, rectangleFillColour, slotColour);
        // Only the vertical edges are drawn, in the slot colour; null removes the top and bottom
        // lines.
        pickedRectangle.setTopLineColour(null).setBottomLineColour(null).
                setLeftLineColour(slotColour).setRightLineColour(slotColour);
        pickedRectangle.setLeftLineStroke(rectStroke).setRightLineStroke(rectStroke);
        la.add(pickedRectangle);
                
        // First draw. Show sub-range starts unchecked, so the band stays hidden until the user
        // checks it or moves the zoomer slider.
        update();
    }  // constructor()
    
    /**
     * Rebuilds the plotted series from the current bin width and count choice and retitles both
     * axes. The decimated series is recomputed on every call, including changes that only affect
     * the band.
     */
    private void update()
    {
        boolean debug = false;
        if (debug) System.out.println(CLASS_NAME+".update()");
        
        // Set up plot scaling, title and y axis title.
        MinuteStatistics.DecimatedTimeSeries ts = minStats.makeDecimatedTimeSeries(decimation);
        double[] yPlot;
        // The three count items share one ButtonGroup, so one is selected at a time; the final
        // else branch therefore means Bottom counts.
        if (tCountsMI.isSelected())
        {
            if (debug) System.out.println("   ... Top selected, minCounts="+
                    ts.tCountsMin+",  maxCounts="+ts.tCountsMax);
            yPlot = ts.tCounts;
            topAxis.setTitle("Time series for slot "+slotNumber+",  file "+minStats.getFileName()+
                    " Top counts, every "+decimationString());
            leftAxis.setTitle("Top detector counts");
            // The start is 5% above the series maximum, e.g. a maximum of 2000 counts gives 2100.
            leftAxis.setStart(vScalMult * ts.tCountsMax);
        }
        else if (cCountsMI.isSelected())
        {
            if (debug) System.out.println("   ... Coincidence selected, minCounts="+
                    ts.cCountsMin+",  maxCounts="+ts.cCountsMax);
            yPlot = ts.cCounts;            
            topAxis.setTitle("Time series for slot "+slotNumber+",  file "+minStats.getFileName()+
                    " Coincidence counts, every "+decimationString());
            leftAxis.setTitle("Coincidence counts");
            leftAxis.setStart(vScalMult * ts.cCountsMax);
        }
        else  // bCountsMI.isSelected()
        {
            if (debug) System.out.println("   ... Bottom selected, minCounts="+
                    ts.bCountsMin+",  maxCounts="+ts.bCountsMax);
            yPlot = ts.bCounts;
            topAxis.setTitle("Time series for slot "+slotNumber+",  file "+minStats.getFileName()+
                    " Bottom counts, every "+decimationString());
            leftAxis.setTitle("Bottom detector counts");
            leftAxis.setStart(vScalMult * ts.bCountsMax);
        }
        
        // Tick spacing is recomputed after the start changes, since it depends on the new scale.
        leftAxis.setSuitableBigTickIncrement();
        
        // Plot the data
        graphData = new GraphSeriesTimeY(ts.times, yPlot, "PicoMuonData", bottomAxis, leftAxis);
        
        // Do/do not display a selected range.
        pickedRectangle.setDrawingEnabled(selectSlotRangeMI.isSelected());
        
        // Clearing first keeps a single series on the layer; without it each update() would add
        // another line.
        lg.clearGraphData();
        lg.add(graphData);
        gb.repaint();
    }  // update()
    
    /**
     * Uses the current bin width, e.g. decimation 15 gives the title suffix every 15 mins.
     */
    private String decimationString()
    {
        return(decimationString(decimation));
    }  // decimationString()
    
    // d is the bin width in minutes.
    private String decimationString(int d)
    {
        // Examples: 1 gives minute, 45 gives 45 mins, 90 gives 1 hours, 30 mins, and 120 gives 2
        // hours, 0 mins. Zero or negative values fall into the mins branch.
        if (d == 1) return("minute");
        else if (d <60) return(d+" mins");
        else return(d/60+" hours, "+d%60+" mins");
    }  // decimationString(int)
    
    /**
     * Acts only on zoomer events; a message from any other source is printed and otherwise
     * ignored.
     */
    public void handleGraphMessage(GraphMessage m)  
    {
        // Debug output is on here, so every message is printed to standard output.
        boolean debug = true;
        
        if (debug) System.out.println(CLASS_NAME+".handleGraphMessage("+m.toString()+")");
        if (m.getSource().equals(zoomBottomAxis))
        {
            if (debug) System.out.println("   ... Source is zoomBottomAxis)");
            switch (m.getType())
            {
                case 753:   // Left slider moved.
                    // Each single-end case takes the position carried by the message, narrowed to
                    // float.
                    pickedRectangle.setLeftPositiontAsFraction((float) m.getDoubleValue());
                    break;
                case 754:   // Right slider moved.
                    pickedRectangle.setRightPosition((float) m.getDoubleValue());
                    break;
                case 759:   // Slider moved: follow both ends of the zoomer.
                    // Both ends are re-read from the zoomer, so the whole band matches it after
                    // the move.
                    pickedRectangle.setLeftPositiontAsFraction(zoomBottomAxis.getLeftPositionFraction());
                    pickedRectangle.setRightPosition(zoomBottomAxis.getRightPositionFraction());
                    // Checking the item makes the following update() enable drawing of the band.
                    selectSlotRangeMI.setSelected(true);
                    update();
                    break;
                case 760:   // Mouse released.
                {
                    // The zoomer fractions are mapped to dates through the time axis, so the
                    // sub-range uses the same time frame as the plot.
                    Date leftTime = bottomAxis.getDateFromPositionFraction(zoomBottomAxis.getLeftPositionFraction());
                    Date rightTime = bottomAxis.getDateFromPositionFraction(zoomBottomAxis.getRightPositionFraction());
                    if (debug) System.out.println("   ... MOUSE_RELEASED: leftTime="+df.format(leftTime)+
                            "   ("+leftTime+"),  rightTime="+df.format(rightTime)+"  ("+rightTime+")");
                    // Start and end are stored on the statistics before the owner is notified, so
                    // the owner already sees the new range when told.
                    minStats.setSubrangeStart(leftTime);
                    minStats.setSubrangeEnd(rightTime);
                    // The owner is told only when it is a PicoMiteto. A null owner, as in a
                    // standalone run, or any other frame just gets the statistics updated.
                    if (program != null && program instanceof PicoMiteto)
                    {
                        ((PicoMiteto) program).notifyChangeInSubRange(slotNumber);
                    }
                    break;
                }
                default:
                    // Other event types from the zoomer are printed and dropped.
                    if (debug) System.out.println("   ... Unhandled GraphMessage");
            }
        }
        // TODO:   May need to select all rectangles and change if 1 is selected.
    }  // handleGraphMessage(GraphMessage)
    
    /**
     * Asks for confirmation. OK with no owner exits the JVM, OK with an owner hides the window,
     * and Cancel or dismissing the dialog leaves it open.
     */
    private void closeWindow()
    {
        int result = JOptionPane.showConfirmDialog(rootPane, "Close this window?", "Confirm", 
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (result == JOptionPane.OK_OPTION && program == null)  // Standalone instance, not called from another program.
        {
            System.exit(0);
        }
        if (result == JOptionPane.OK_OPTION)
        {
            // Hiding keeps the frame and its state rather than disposing it.
            setVisible(false);
        }
    }  // closeWindow()

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The preselected items below agree with the constructor's starting state: coincidence
        // counts, 1 minute bins and point mode.
        decimationBG = new javax.swing.ButtonGroup();
        plotDataBG = new javax.swing.ButtonGroup();
        debugZoomModeBG = new javax.swing.ButtonGroup();
        rightSideBG = new javax.swing.ButtonGroup();
        graphP = new javax.swing.JPanel();
        menuBar = new javax.swing.JMenuBar();
        fileM = new javax.swing.JMenu();
        exitMI = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        plotDataM = new javax.swing.JMenu();
        tCountsMI = new javax.swing.JRadioButtonMenuItem();
        cCountsMI = new javax.swing.JRadioButtonMenuItem();
        bCountsMI = new javax.swing.JRadioButtonMenuItem();
        decimationM = new javax.swing.JMenu();
        min1MI = new javax.swing.JRadioButtonMenuItem();
        min2MI = new javax.swing.JRadioButtonMenuItem();
        min3MI = new javax.swing.JRadioButtonMenuItem();
        min5MI = new javax.swing.JRadioButtonMenuItem();
        min7MI = new javax.swing.JRadioButtonMenuItem();
        min10MI = new javax.swing.JRadioButtonMenuItem();
        min15MI = new javax.swing.JRadioButtonMenuItem();
        min20MI = new javax.swing.JRadioButtonMenuItem();
        min30MI = new javax.swing.JRadioButtonMenuItem();
        min45MI = new javax.swing.JRadioButtonMenuItem();
        hour1MI = new javax.swing.JRadioButtonMenuItem();
        hour2MI = new javax.swing.JRadioButtonMenuItem();
        selectSlotRangeMI = new javax.swing.JCheckBoxMenuItem();
        debugM = new javax.swing.JMenu();
        zoomModePoint = new javax.swing.JRadioButtonMenuItem();
        setModeZoomB = new javax.swing.JRadioButtonMenuItem();
        dragMiddleMI = new javax.swing.JCheckBoxMenuItem();
        jMenu1 = new javax.swing.JMenu();
        rsFractpt100MI = new javax.swing.JRadioButtonMenuItem();
        rsFractpt090MI = new javax.swing.JRadioButtonMenuItem();
        rsFractpt080MI = new javax.swing.JRadioButtonMenuItem();

        // The constructor replaces this with DO_NOTHING_ON_CLOSE once this method returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        graphP.setBackground(new java.awt.Color(204, 255, 255));
        graphP.setMinimumSize(new java.awt.Dimension(400, 400));
        graphP.setLayout(new java.awt.BorderLayout());
        // graphP fills the frame's centre and later receives the GraphicsBox.
        getContentPane().add(graphP, java.awt.BorderLayout.CENTER);

        fileM.setText("File");

        exitMI.setText("Close");
        exitMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMIActionPerformed(evt);
            }
        });
        fileM.add(exitMI);

        menuBar.add(fileM);

        jMenu2.setText("View");

        plotDataM.setText("Plot data");

        plotDataBG.add(tCountsMI);
        tCountsMI.setText("Top counts");
        tCountsMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tCountsMIActionPerformed(evt);
            }
        });
        plotDataM.add(tCountsMI);

        plotDataBG.add(cCountsMI);
        // Coincidence counts is the default plot.
        cCountsMI.setSelected(true);
        cCountsMI.setText("Coincidence counts");
        cCountsMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cCountsMIActionPerformed(evt);
            }
        });
        plotDataM.add(cCountsMI);

        plotDataBG.add(bCountsMI);
        bCountsMI.setText("Bottom counts");
        bCountsMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bCountsMIActionPerformed(evt);
            }
        });
        plotDataM.add(bCountsMI);

        jMenu2.add(plotDataM);

        decimationM.setText("Binning");

        decimationBG.add(min1MI);
        // Matches decimation = 1 set in the constructor.
        min1MI.setSelected(true);
        min1MI.setText("1 min");
        min1MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min1MIActionPerformed(evt);
            }
        });
        decimationM.add(min1MI);

        decimationBG.add(min2MI);
        min2MI.setText("2 min");
        min2MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min2MIActionPerformed(evt);
            }
        });
        decimationM.add(min2MI);

        decimationBG.add(min3MI);
        min3MI.setText("3 min");
        min3MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min3MIActionPerformed(evt);
            }
        });
        decimationM.add(min3MI);

        decimationBG.add(min5MI);
        min5MI.setText("5 min");
        min5MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min5MIActionPerformed(evt);
            }
        });
        decimationM.add(min5MI);

        decimationBG.add(min7MI);
        min7MI.setText("7 min");
        min7MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min7MIActionPerformed(evt);
            }
        });
        decimationM.add(min7MI);

        decimationBG.add(min10MI);
        min10MI.setText("10 min");
        min10MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min10MIActionPerformed(evt);
            }
        });
        decimationM.add(min10MI);

        decimationBG.add(min15MI);
        min15MI.setText("15 min");
        min15MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min15MIActionPerformed(evt);
            }
        });
        decimationM.add(min15MI);

        decimationBG.add(min20MI);
        min20MI.setText("20 min");
        min20MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min20MIActionPerformed(evt);
            }
        });
        decimationM.add(min20MI);

        decimationBG.add(min30MI);
        min30MI.setText("30 min");
        min30MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min30MIActionPerformed(evt);
            }
        });
        decimationM.add(min30MI);

        decimationBG.add(min45MI);
        min45MI.setText("45 min");
        min45MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                min45MIActionPerformed(evt);
            }
        });
        decimationM.add(min45MI);

        decimationBG.add(hour1MI);
        hour1MI.setText("1 hour");
        hour1MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hour1MIActionPerformed(evt);
            }
        });
        decimationM.add(hour1MI);

        decimationBG.add(hour2MI);
        hour2MI.setText("2 hour");
        hour2MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hour2MIActionPerformed(evt);
            }
        });
        decimationM.add(hour2MI);

        jMenu2.add(decimationM);

        // Unchecked at start, so update() hides the sub-range band.
        selectSlotRangeMI.setText("Show sub-range");
        selectSlotRangeMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectSlotRangeMIActionPerformed(evt);
            }
        });
        jMenu2.add(selectSlotRangeMI);

        menuBar.add(jMenu2);

        debugM.setText("Debug");

        debugZoomModeBG.add(zoomModePoint);
        zoomModePoint.setSelected(true);
        zoomModePoint.setText("Zoomers - Point mode");
        zoomModePoint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zoomModePointActionPerformed(evt);
            }
        });
        debugM.add(zoomModePoint);

        debugZoomModeBG.add(setModeZoomB);
        setModeZoomB.setText("Zoomers - Zoom mode");
        setModeZoomB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setModeZoomBActionPerformed(evt);
            }
        });
        debugM.add(setModeZoomB);

        // Checked at start; its state reaches the zoomer only through
        // dragMiddleMIActionPerformed().
        dragMiddleMI.setSelected(true);
        dragMiddleMI.setText("Drag middle?");
        dragMiddleMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dragMiddleMIActionPerformed(evt);
            }
        });
        debugM.add(dragMiddleMI);

        jMenu1.setText("Right side");

        // The right-side items set the band's right edge to a fixed fraction.
        rightSideBG.add(rsFractpt100MI);
        rsFractpt100MI.setSelected(true);
        rsFractpt100MI.setText("1.0");
        rsFractpt100MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rsFractpt100MIActionPerformed(evt);
            }
        });
        jMenu1.add(rsFractpt100MI);

        rightSideBG.add(rsFractpt090MI);
        rsFractpt090MI.setText("0.9");
        rsFractpt090MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rsFractpt090MIActionPerformed(evt);
            }
        });
        jMenu1.add(rsFractpt090MI);

        rightSideBG.add(rsFractpt080MI);
        rsFractpt080MI.setText("0.8");
        rsFractpt080MI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rsFractpt080MIActionPerformed(evt);
            }
        });
        jMenu1.add(rsFractpt080MI);

        debugM.add(jMenu1);

        menuBar.add(debugM);

        setJMenuBar(menuBar);

        // Sizes the frame from its contents, including the panel's 400 by 400 minimum, before the
        // constructor positions the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void exitMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMIActionPerformed
        // The Close item goes through the same confirmation as the window's close button.
        closeWindow();
    }//GEN-LAST:event_exitMIActionPerformed

    private void min1MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min1MIActionPerformed
        // Each binning item stores its width in minutes and redraws; the series is re-decimated
        // from the statistics each time.
        decimation = 1;
        update();
    }//GEN-LAST:event_min1MIActionPerformed

    private void min2MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min2MIActionPerformed
        decimation = 2;
        update();
    }//GEN-LAST:event_min2MIActionPerformed

    private void min3MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min3MIActionPerformed
        decimation = 3;
        update();
    }//GEN-LAST:event_min3MIActionPerformed

    private void min5MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min5MIActionPerformed
        decimation = 5;
        update();
    }//GEN-LAST:event_min5MIActionPerformed

    private void min7MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min7MIActionPerformed
        decimation = 7;
        update();
    }//GEN-LAST:event_min7MIActionPerformed

    private void min10MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min10MIActionPerformed
        decimation = 10;
        update();
    }//GEN-LAST:event_min10MIActionPerformed

    private void min15MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min15MIActionPerformed
        decimation = 15;
        update();
    }//GEN-LAST:event_min15MIActionPerformed

    private void min20MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min20MIActionPerformed
        decimation = 20;
        update();
    }//GEN-LAST:event_min20MIActionPerformed

    private void min30MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min30MIActionPerformed
        decimation = 30;
        update();
    }//GEN-LAST:event_min30MIActionPerformed

    private void min45MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_min45MIActionPerformed
        decimation = 45;
        update();
    }//GEN-LAST:event_min45MIActionPerformed

    private void hour1MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hour1MIActionPerformed
        // One hour is 60 one-minute bins, shown in the title as 1 hours, 0 mins.
        decimation = 60;
        update();
    }//GEN-LAST:event_hour1MIActionPerformed

    private void hour2MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hour2MIActionPerformed
        // Two hours is 120 minutes, shown as 2 hours, 0 mins.
        decimation = 120;
        update();
    }//GEN-LAST:event_hour2MIActionPerformed

    private void tCountsMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_tCountsMIActionPerformed
        // The radio group has already changed the selection, so update() reads the new choice.
        update();
    }//GEN-LAST:event_tCountsMIActionPerformed

    private void cCountsMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cCountsMIActionPerformed
        update();
    }//GEN-LAST:event_cCountsMIActionPerformed

    private void bCountsMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bCountsMIActionPerformed
        update();
    }//GEN-LAST:event_bCountsMIActionPerformed

    private void zoomModePointActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zoomModePointActionPerformed
        // A zoomer mode change affects only the zoomer, so no redraw is requested here.
        zoomBottomAxis.setModePoint();
    }//GEN-LAST:event_zoomModePointActionPerformed

    private void setModeZoomBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_setModeZoomBActionPerformed
        zoomBottomAxis.setModeZoom();
    }//GEN-LAST:event_setModeZoomBActionPerformed

    private void selectSlotRangeMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectSlotRangeMIActionPerformed
        // update() reads the checkbox and shows or hides the band.
        update();
    }//GEN-LAST:event_selectSlotRangeMIActionPerformed

    private void dragMiddleMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dragMiddleMIActionPerformed
        // Passes the checkbox state to the zoomer, then redraws.
        zoomBottomAxis.setDragMiddleEnabled(dragMiddleMI.isSelected());
        update();
    }//GEN-LAST:event_dragMiddleMIActionPerformed

    private void rsFractpt100MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rsFractpt100MIActionPerformed
        // Sets the right edge as a fraction and redraws; the band is drawn only if Show sub-range
        // is checked.
        pickedRectangle.setRightPosition(1.0f);
        update();
    }//GEN-LAST:event_rsFractpt100MIActionPerformed

    private void rsFractpt080MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rsFractpt080MIActionPerformed
        pickedRectangle.setRightPosition(0.8f);
        update();
    }//GEN-LAST:event_rsFractpt080MIActionPerformed

    private void rsFractpt090MIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rsFractpt090MIActionPerformed
        pickedRectangle.setRightPosition(0.9f);
        update();
    }//GEN-LAST:event_rsFractpt090MIActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        /* Use the Windows look and feel if it is installed, otherwise stay with the default. */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try
        {
            // Looks for an installed look and feel named Windows. If none is found the default
            // stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels())
            {
                if ("Windows".equals(info.getName())) 
                {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex)
        {
            // Each failure is logged and the program continues with the current look and feel.
            java.util.logging.Logger.getLogger(TimeSeriesGraph.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex)
        {
            java.util.logging.Logger.getLogger(TimeSeriesGraph.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex)
        {
            java.util.logging.Logger.getLogger(TimeSeriesGraph.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (javax.swing.UnsupportedLookAndFeelException ex)
        {
            java.util.logging.Logger.getLogger(TimeSeriesGraph.class.getName()).log(Level.SEVERE, null, ex);
        }

        //</editor-fold>
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            // Runs on the event dispatch thread, where Swing components are meant to be created.
            public void run()
            {
                // A standalone run reads one fixed CSV file path.
                File f = new File("F:\\MuonDetector\\ExampleSite\\UKRAA_0003_Purged.CSV");
                
                PicoMuonSdCsvFile pmf = PicoMuonSdCsvFile.makeFromCSVFile(f, null);
                // The per-minute statistics come from the parsed file and are handed to the graph,
                // which builds them further itself.
                MinuteStatistics minStats = pmf.makeMinuteStatistics();
                
                // Slot 20 in blue with a null owner, so a confirmed close exits the JVM.
                new TimeSeriesGraph(minStats, 20, Color.BLUE, null).setVisible(true);
            }
        });
    }  // main(String[])

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JRadioButtonMenuItem bCountsMI;
    private javax.swing.JRadioButtonMenuItem cCountsMI;
    private javax.swing.JMenu debugM;
    private javax.swing.ButtonGroup debugZoomModeBG;
    private javax.swing.ButtonGroup decimationBG;
    private javax.swing.JMenu decimationM;
    private javax.swing.JCheckBoxMenuItem dragMiddleMI;
    private javax.swing.JMenuItem exitMI;
    private javax.swing.JMenu fileM;
    private javax.swing.JPanel graphP;
    private javax.swing.JRadioButtonMenuItem hour1MI;
    private javax.swing.JRadioButtonMenuItem hour2MI;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JRadioButtonMenuItem min10MI;
    private javax.swing.JRadioButtonMenuItem min15MI;
    private javax.swing.JRadioButtonMenuItem min1MI;
    private javax.swing.JRadioButtonMenuItem min20MI;
    private javax.swing.JRadioButtonMenuItem min2MI;
    private javax.swing.JRadioButtonMenuItem min30MI;
    private javax.swing.JRadioButtonMenuItem min3MI;
    private javax.swing.JRadioButtonMenuItem min45MI;
    private javax.swing.JRadioButtonMenuItem min5MI;
    private javax.swing.JRadioButtonMenuItem min7MI;
    private javax.swing.ButtonGroup plotDataBG;
    private javax.swing.JMenu plotDataM;
    private javax.swing.ButtonGroup rightSideBG;
    private javax.swing.JRadioButtonMenuItem rsFractpt080MI;
    private javax.swing.JRadioButtonMenuItem rsFractpt090MI;
    private javax.swing.JRadioButtonMenuItem rsFractpt100MI;
    /**
     * Read by update() to decide whether the band is drawn, and set by handleGraphMessage() when
     * the zoomer slider moves.
     */
    private javax.swing.JCheckBoxMenuItem selectSlotRangeMI;
    private javax.swing.JRadioButtonMenuItem setModeZoomB;
    private javax.swing.JRadioButtonMenuItem tCountsMI;
    private javax.swing.JRadioButtonMenuItem zoomModePoint;
    // End of variables declaration//GEN-END:variables

    
    @Override
    public void windowOpened(WindowEvent e) {    }
    
    @Override
    public void windowClosing(WindowEvent e) 
    {
        // With DO_NOTHING_ON_CLOSE set, this confirmation is the only thing that can hide the
        // window or end the program.
        closeWindow();
    }  // windowClosing(WindowEvent)
    
    @Override
    public void windowClosed(WindowEvent e) {    }
    
    @Override
    public void windowIconified(WindowEvent e) {    }
    
    @Override
    public void windowDeiconified(WindowEvent e) {    }
    
    @Override
    public void windowActivated(WindowEvent e) {    }
    
    @Override
    public void windowDeactivated(WindowEvent e) {    }

}
