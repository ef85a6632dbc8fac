/*
 * Builds a grid editor for a seismic layer, whose combos map their item index to the layer's
 * integer codes through parallel name and code arrays. getCurrentParameters reads the layer into
 * the controls with loading raised. Handlers write straight to the layer setters, with no separate
 * update call. A numeric field given unparsable input calls getCurrentParameters, which rewrites
 * every field from the layer and so discards any other typed but unapplied text.
 */
package com.obmevio.graphing;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * LayerSeismicEditorPane is JPanel for editing LayerSeismic: trace colour and form, the positive
 * and negative fills, rendering, sample point annotation, interpolation and the time window. Text
 * fields apply on Enter, and a value that does not parse reloads the fields from the layer.
 */
public class LayerSeismicEditorPane extends JPanel {

   Frame frame;
   LayerSeismic layer;
   /**
    * Set while getCurrentParameters fills the controls, so that loading writes nothing back.
    */
   boolean loading;

   /** Item order matches the codes in TRACE_FORMS, RENDERINGS and POINT_ANNOTATIONS. */
   private static final String[] TRACE_FORM_NAMES = {"No trace", "Integer", "Float"};
   /**
    * TRACE_FORMS[i] is the code for TRACE_FORM_NAMES[i], so the two arrays must keep the same
    * length and order; the same holds for the other two pairs.
    */
   private static final int[] TRACE_FORMS = {LayerSeismic.NO_TRACE, LayerSeismic.INT_FORM, LayerSeismic.FLOAT_FORM};
   private static final String[] RENDERING_NAMES = {"Quality", "Fast", "Default"};
   /**
    * Codes are listed in RENDERING_NAMES order, so choosing Quality at index 0 sends 303.
    */
   private static final int[] RENDERINGS = {303, 302, 301};
   private static final String[] POINT_ANNOTATION_NAMES = {"None", "Original samples", "Interpolated samples"};
   private static final int[] POINT_ANNOTATIONS = {LayerSeismic.NO_SAMPLE_POINTS,
      LayerSeismic.ORIGINAL_SAMPLE_POINTS, LayerSeismic.INTERPOLATED_SAMPLE_POINTS};

   protected LayerSeismicEditorPane(Frame frame, LayerSeismic layer) {
      // Must run before getCurrentParameters, which writes into the controls created here.
      initComponents();
      this.frame = frame;
      this.layer = layer;
      getCurrentParameters();
   }

   /**
    * copy parameters from the layer to the controls
    */
   protected final void getCurrentParameters() {
      // Only the three combo handlers test this flag; setSelected on a JCheckBox and setText or
      // setBackground on a text field fire no action events, so loading cannot reach the other
      // handlers.
      loading = true;
      traceColorTF.setBackground(layer.getTraceColor());
      positiveFillCB.setSelected(layer.getPositiveFillEnabled());
      positiveFillColorTF.setBackground(layer.getPositiveFillColor());
      positiveFillValueTF.setText(Double.toString(layer.getPositiveFillValue()));
      negativeFillCB.setSelected(layer.getNegativeFillEnabled());
      negativeFillColorTF.setBackground(layer.getNegativeFillColor());
      negativeFillValueTF.setText(Double.toString(layer.getNegativeFillValue()));
      // A layer code missing from the table gives -1, which clears the combo's selection, and the
      // handler's index check then skips the write.
      traceFormCB.setSelectedIndex(indexOf(TRACE_FORMS, layer.getTraceForm()));
      renderingCB.setSelectedIndex(indexOf(RENDERINGS, layer.getRendering()));
      pointAnnotationCB.setSelectedIndex(indexOf(POINT_ANNOTATIONS, layer.getPointAnnotation()));
      pointSizeTF.setText(Float.toString(layer.getPointAnnotationSize()));
      interpolationTF.setText(Integer.toString(layer.getInterpolationFactor()));
      startTF.setText(Double.toString(layer.getStart()));
      endTF.setText(Double.toString(layer.getEnd()));
      loading = false;
   }

   /**
    * Linear search that returns the first index holding code, or -1 when none does.
    */
   private static int indexOf(int[] codes, int code) {
      for (int i = 0; i < codes.length; i++) {
         if (codes[i] == code) return i;
      }
      return -1;
   }

   /** This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents() {
      setLayout(new GridBagLayout());
      int row = 0;
      // The colour goes to the layer as soon as it is chosen.
      traceColorTF = HelperMethods.addColourRow(this, row++, "Trace colour", c -> layer.setTraceColor(c));
      traceFormCB = new JComboBox<>(TRACE_FORM_NAMES);
      traceFormCB.addActionListener(evt -> {
         // The index check covers a cleared selection, where getSelectedIndex is -1 and would
         // index outside TRACE_FORMS.
         if (!loading && traceFormCB.getSelectedIndex() >= 0) layer.setTraceForm(TRACE_FORMS[traceFormCB.getSelectedIndex()]);
      });
      HelperMethods.addRow(this, row++, "Trace form", traceFormCB);

      positiveFillCB = new JCheckBox();
      // Takes the checked state after the click has toggled it.
      positiveFillCB.addActionListener(evt -> layer.setPositiveFill(positiveFillCB.isSelected()));
      HelperMethods.addRow(this, row++, "Positive fill", positiveFillCB);
      positiveFillColorTF = HelperMethods.addColourRow(this, row++, "Positive fill colour", c -> layer.setPositiveFillColor(c));
      positiveFillValueTF = new JTextField();
      positiveFillValueTF.addActionListener(evt -> {
         double d = HelperMethods.validateDouble(evt);
         // Input that does not parse gives NaN, and then every field is reset from the layer
         // instead of anything being written.
         if (Double.isNaN(d)) getCurrentParameters(); else layer.setPositiveFillValue(d);
      });
      HelperMethods.addRow(this, row++, "Positive fill from", positiveFillValueTF);

      negativeFillCB = new JCheckBox();
      negativeFillCB.addActionListener(evt -> layer.setNegativeFill(negativeFillCB.isSelected()));
      HelperMethods.addRow(this, row++, "Negative fill", negativeFillCB);
      negativeFillColorTF = HelperMethods.addColourRow(this, row++, "Negative fill colour", c -> layer.setNegativeFillColor(c));
      negativeFillValueTF = new JTextField();
      negativeFillValueTF.addActionListener(evt -> {
         double d = HelperMethods.validateDouble(evt);
         if (Double.isNaN(d)) getCurrentParameters(); else layer.setNegativeFillValue(d);
      });
      HelperMethods.addRow(this, row++, "Negative fill from", negativeFillValueTF);

      renderingCB = new JComboBox<>(RENDERING_NAMES);
      renderingCB.addActionListener(evt -> {
         if (!loading && renderingCB.getSelectedIndex() >= 0) layer.setRendering(RENDERINGS[renderingCB.getSelectedIndex()]);
      });
      HelperMethods.addRow(this, row++, "Rendering", renderingCB);
      pointAnnotationCB = new JComboBox<>(POINT_ANNOTATION_NAMES);
      pointAnnotationCB.addActionListener(evt -> {
         if (!loading && pointAnnotationCB.getSelectedIndex() >= 0) layer.setPointAnnotation(POINT_ANNOTATIONS[pointAnnotationCB.getSelectedIndex()]);
      });
      HelperMethods.addRow(this, row++, "Sample points", pointAnnotationCB);
      pointSizeTF = new JTextField();
      pointSizeTF.addActionListener(evt -> {
         // NaN here also reloads the fields, so a rejected size shows the layer's current size
         // again.
         float f = HelperMethods.validateFloat(0f, 100f, evt);
         if (Float.isNaN(f)) getCurrentParameters(); else layer.setPointSize(f);
      });
      HelperMethods.addRow(this, row++, "Sample point size", pointSizeTF);
      interpolationTF = new JTextField();
      interpolationTF.addActionListener(evt -> {
         // Drawing divides the sample period by this factor, so it must be at least 1.
         int k = HelperMethods.validateInt(1, Integer.MAX_VALUE, evt, -1);
         // -1 lies below the minimum of 1, so it can only mean rejected input.
         if (k == -1) getCurrentParameters(); else layer.setInterpolationFactor(k);
      });
      HelperMethods.addRow(this, row++, "Interpolation factor", interpolationTF);
      startTF = new JTextField();
      startTF.addActionListener(evt -> {
         double d = HelperMethods.validateDouble(evt);
         if (Double.isNaN(d)) getCurrentParameters(); else layer.setStartAndBroadcast(d);
      });
      HelperMethods.addRow(this, row++, "Start time", startTF);
      endTF = new JTextField();
      endTF.addActionListener(evt -> {
         double d = HelperMethods.validateDouble(evt);
         // The end time follows the same reload-on-NaN rule as the start time.
         if (Double.isNaN(d)) getCurrentParameters(); else layer.setEndAndBroadcast(d);
      });
      HelperMethods.addRow(this, row++, "End time", endTF);
      // Takes the spare height, so the rows stay packed at the top.
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridy = row;
      gbc.weighty = 1;
      add(new JPanel(), gbc);
   }

   // Variables declaration
   private JTextField traceColorTF;
   /**
    * These controls are created in initComponents before the constructor assigns layer; the
    * handlers read layer only when they fire.
    */
   private JComboBox<String> traceFormCB;
   private JCheckBox positiveFillCB;
   private JTextField positiveFillColorTF;
   private JTextField positiveFillValueTF;
   private JCheckBox negativeFillCB;
   private JTextField negativeFillColorTF;
   private JTextField negativeFillValueTF;
   private JComboBox<String> renderingCB;
   private JComboBox<String> pointAnnotationCB;
   private JTextField pointSizeTF;
   private JTextField interpolationTF;
   private JTextField startTF;
   private JTextField endTF;
   // End of variables declaration
}
