package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * LayerSeriesEditor is the dialog (actually a JDialog) containing the LayerSeriesEditorPane
 * for editing Layerseries
 */
public class LayerSeriesEditor extends JDialog {

   LayerSeries layer;
   LayerSeriesEditorPane editorPane;
   Frame frame;

   /** Creates new form LayerSeriesEditor */
   public LayerSeriesEditor(Frame frame, LayerSeries layer) {
      // Modal, so setVisible(true) blocks the caller until the dialog is hidden.
      super(frame, "Layer Series Properties", true);
      setSize( 250, 300);
      // With no owner frame the dialog keeps its default location.
      if (frame != null) {
         this.setLocation(frame.getLocation().x+10, frame.getLocation().y+10);
      }
      this.frame = frame;
      this.layer = layer;
      getContentPane().setBackground(Color.green);
      getContentPane().setLayout(new BorderLayout());
      editorPane = new LayerSeriesEditorPane(frame, layer);
      getContentPane().add(editorPane);
   }

   /**
    * Display & use layer editor
    */
   @Override
   public void setVisible(boolean b) {
      // The fields are reloaded from the layer on every show, so changes made to the layer while
      // the dialog was hidden appear.
      if (b) { // displaying dialog
         editorPane.getCurrentParameters();
      }
      super.setVisible(b);
   }

   /**
    * main program for testing
    */
   public static void main(String args[]) {
      LayerSeriesEditor ed = new LayerSeriesEditor(null, null);
      ed.setVisible(true);
   }

}
