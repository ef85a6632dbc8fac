/*
 * A Swing window that lays out one or more Palette objects against a shared value axis, one
 * category per palette. The constructor builds the menus through initComponents, positions the
 * frame, then setUpGraphics stacks a GraphicsBox with a left value axis, a top title axis and a
 * bottom category axis, and adds a LayerGraph holding a GraphPalettes built from the first palette
 * and both axes. addPalette hands further palettes to that GraphPalettes and rewrites the category
 * names, so it only works after setUpGraphics has created gp and xAxis. View menu check boxes
 * switch divider drawing on gp and repaint; every close path goes through a confirmation dialog
 * before ending the JVM.
 */
package com.obmevio.graphing;

import com.obmevio.util.FramePositioner;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PaletteEditor extends JFrame implements WindowListener {


    /**
     * First palette shown; if it is null when setUpGraphics runs, a 20-colour rainbow over 0.0 to
     * 10.0 replaces it.
     */
    Palette palette;
    /**
     * Holds only the first palette's name; later names come from gp.getPaletteNames() in
     * addPalette.
     */
    String[] pNames;            //array of palette names
    private GraphPalettes gp;   //the graphing entity
    private AxisCategory xAxis; //needed so new names can be added
    
    
    /**
     * Passes null, so setUpGraphics falls back to the rainbow palette and shows a message dialog
     * first.
     */
    PaletteEditor() {
        this(null);
    }
    
    
    public PaletteEditor(Palette p) {
        // Must come before setUpGraphics, which adds to plotP and reads the divider check boxes;
        // both are null until initComponents creates them.
        initComponents();
        palette = p;
        FramePositioner.positionOnScreen(this, .5, .4, .3, .3);
        // Replaces the EXIT_ON_CLOSE set in initComponents so the window's close box does nothing
        // by itself and windowClosing can ask for confirmation; the constant condition makes this
        // unconditional.
        if (true) setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
        setUpGraphics();
    }// constructor
    
    
    void setUpGraphics() {

        boolean debug = true;   //debugging
        // The fallback palette becomes the first category and sets the value axis range.
        if (palette == null) {
            JOptionPane.showMessageDialog(this, "No palette for Palette Editor. Using rainbow");
            palette = Palette.makeRainbowPalette(20, 0.0, 10.0);
        }

        GraphicsBox gb = new GraphicsBox();
        plotP.add(gb);


        // The axis spans the first palette's vStart to vEnd, e.g. 0.0 to 10.0 for the fallback
        // rainbow.
        AxisLinDouble yAxis;

        // layer the graphing boxes on top of each other
       
        
        yAxis = new AxisLinDouble(this, 30, palette.getVStart(), palette.getVEnd(), 1.0, 5, "Palette values");
        
        gb.addLeftAxis(yAxis);
        AxisTitle tAxis = new AxisTitle(this, 30, "Palettes");
        gb.addTopAxis(tAxis);
        pNames = new String[1];
        pNames[0] = palette.getName();
        // Starts with a single category; addPalette later replaces the whole list.
        xAxis = new AxisCategory(this, pNames, 30, "palette");
        gb.addBottomAxis(xAxis);
        
        gp = new GraphPalettes(palette, xAxis, yAxis);
        // Initial flags mirror the menu defaults: vertical dividers checked, horizontal unchecked.
        gp.setDrawVerticalDividers(showVerticalDividersMI.isSelected());
        gp.setDrawHorizontalDividers(showHorizontalDividersMI.isSelected());

        // gp is drawn through this single layer; the axes were attached to gb before it.
        LayerGraph lg = new LayerGraph(this);
        lg.add(gp);
        gb.addLayer(lg);
    }
    
    
    /**
     * Adds p to gp, then resets the bottom axis from gp's full name list so the labels stay in
     * step with every palette gp holds, including the first.
     */
    public void addPalette(Palette p) {
        gp.addPalette(p);
        xAxis.setCategories(gp.getPaletteNames());
    }
    
    
    /**
     * Prints a debugging message and repaints the plot panel.
     */
    void update() {
        boolean debug = true;   // do some debugging
        if (debug) {
            System.out.println(getClass().getName() + ".update()");
        }
        // Repaints after a divider flag changes so the new setting shows at once.
        plotP.repaint();
    }// method update
    
    
    /**
     * Asks the user to confirm closing, and exits the application if confirmed.
     */
    void closeWindow() {
        // With OK_CANCEL_OPTION the OK button returns OK_OPTION, which has the same value as
        // YES_OPTION, so only OK exits; Cancel or closing the dialog leaves the window open.
        int rsp = JOptionPane.showConfirmDialog(rootPane, "Close?", "Closing", JOptionPane.OK_CANCEL_OPTION);
        if (rsp == JOptionPane.YES_OPTION) {
            System.exit(0);
        }
    }
    
    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        plotP = new javax.swing.JPanel();
        jMenuBar1 = new javax.swing.JMenuBar();
        fileM = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();
        exitMI = new javax.swing.JMenuItem();
        editM = new javax.swing.JMenu();
        viewM = new javax.swing.JMenu();
        showVerticalDividersMI = new javax.swing.JCheckBoxMenuItem();
        showHorizontalDividersMI = new javax.swing.JCheckBoxMenuItem();
        verticalDividerAppearanceMI = new javax.swing.JMenuItem();
        horizontalDividerAppearanceMI = new javax.swing.JMenuItem();

        // The constructor overrides this with DO_NOTHING_ON_CLOSE straight after initComponents
        // returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        plotP.setLayout(new java.awt.BorderLayout());
        getContentPane().add(plotP, java.awt.BorderLayout.CENTER);

        fileM.setText("File");

        // No listener is attached, so choosing Open does nothing.
        jMenuItem1.setText("Open");
        fileM.add(jMenuItem1);

        exitMI.setText("Exit");
        exitMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMIActionPerformed(evt);
            }
        });
        fileM.add(exitMI);

        jMenuBar1.add(fileM);

        editM.setText("Edit");
        jMenuBar1.add(editM);

        viewM.setText("View");

        // Read by setUpGraphics, so vertical dividers are on from the start.
        showVerticalDividersMI.setSelected(true);
        showVerticalDividersMI.setText("Show vertical dividers");
        showVerticalDividersMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showVerticalDividersMIActionPerformed(evt);
            }
        });
        viewM.add(showVerticalDividersMI);

        showHorizontalDividersMI.setText("Show horizontal dividers");
        showHorizontalDividersMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showHorizontalDividersMIActionPerformed(evt);
            }
        });
        viewM.add(showHorizontalDividersMI);

        verticalDividerAppearanceMI.setText("Vertical divider appearance");
        verticalDividerAppearanceMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                verticalDividerAppearanceMIActionPerformed(evt);
            }
        });
        viewM.add(verticalDividerAppearanceMI);

        horizontalDividerAppearanceMI.setText("Horizontal divider appearance");
        horizontalDividerAppearanceMI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                horizontalDividerAppearanceMIActionPerformed(evt);
            }
        });
        viewM.add(horizontalDividerAppearanceMI);

        jMenuBar1.add(viewM);

        setJMenuBar(jMenuBar1);

        // Sizes the frame before the constructor positions it on screen.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    
    private void exitMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitMIActionPerformed
        closeWindow();
    }//GEN-LAST:event_exitMIActionPerformed
    
    
    private void showVerticalDividersMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showVerticalDividersMIActionPerformed
        // The check box has already toggled when the action fires, so isSelected gives the new
        // state.
        gp.setDrawVerticalDividers(showVerticalDividersMI.isSelected());
        update();
}//GEN-LAST:event_showVerticalDividersMIActionPerformed
    
    private void verticalDividerAppearanceMIActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_verticalDividerAppearanceMIActionPerformed
         // Only informs the user; no appearance setting changes.
         JOptionPane.showMessageDialog(this,
                "Vertical Divider appearance editor not yet implemented",
                "Option not available", JOptionPane.INFORMATION_MESSAGE);
}//GEN-LAST:event_verticalDividerAppearanceMIActionPerformed
    
    private void showHorizontalDividersMIActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_showHorizontalDividersMIActionPerformed
        // Same pattern as the vertical toggle, using the horizontal check box state.
        gp.setDrawHorizontalDividers(showHorizontalDividersMI.isSelected());
        update();
    }//GEN-LAST:event_showHorizontalDividersMIActionPerformed
    
    private void horizontalDividerAppearanceMIActionPerformed(
        java.awt.event.ActionEvent evt) {//GEN-FIRST:event_horizontalDividerAppearanceMIActionPerformed
        JOptionPane.showMessageDialog(this,
                "Horizontal Divider appearance editor not yet implemented",
                "Option not available", JOptionPane.INFORMATION_MESSAGE);
}//GEN-LAST:event_horizontalDividerAppearanceMIActionPerformed
    
    
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Switches to the Windows look and feel only when it is installed; otherwise the default
        // stays. Each failure is logged and startup continues.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Windows".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(PaletteEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PaletteEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PaletteEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PaletteEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built without a palette, so the rainbow fallback is the first category; the five
                // palettes below are added after the frame is visible.
                PaletteEditor pe = new PaletteEditor();
                pe.setVisible(true);
                // Palettes differ in colour count and value range, e.g. 75 greys over 0.0 to 150.0
                // against 15 colours over 0.0 to 15.0, while the left axis keeps the first
                // palette's 0.0 to 10.0 range.
                pe.addPalette(Palette.makeGreyPalette(75, 0.0, 150.0));
                pe.addPalette(Palette.makeReverseRainbowPalette(15, 0.0, 15.0));
                pe.addPalette(Palette.makeReverseGreyPalette(75, 0.0, 150.0));
                pe.addPalette(Palette.makeGreyGreenYellowPalette(40, 0.0, 10.0));
                pe.addPalette(Palette.makeHeatmapPalette(40, 0.0, 10.0));
            }
        });
    }
    
    // Variables declaration 
    private javax.swing.JMenu editM;
    private javax.swing.JMenuItem exitMI;
    private javax.swing.JMenu fileM;
    private javax.swing.JMenuItem horizontalDividerAppearanceMI;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel plotP;
    private javax.swing.JCheckBoxMenuItem showHorizontalDividersMI;
    private javax.swing.JCheckBoxMenuItem showVerticalDividersMI;
    private javax.swing.JMenuItem verticalDividerAppearanceMI;
    private javax.swing.JMenu viewM;
    // End of variables declaration//GEN-END:variables
    
    
    public void windowOpened(WindowEvent e) {
    }
    
    
    /**
     * Routes the frame's close box through the same confirmation as the Exit menu item.
     */
    public void windowClosing(WindowEvent e) {
        closeWindow();
    }
    
    
    public void windowClosed(WindowEvent e) {
    }
    
    
    public void windowIconified(WindowEvent e) {
    }
    
    
    public void windowDeiconified(WindowEvent e) {
    }
    
    
    public void windowActivated(WindowEvent e) {
    }
    
    
    public void windowDeactivated(WindowEvent e) {
    }
}
