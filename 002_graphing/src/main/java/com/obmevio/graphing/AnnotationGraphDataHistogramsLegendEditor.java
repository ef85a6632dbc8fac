package com.obmevio.graphing;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

/** Modal dialog to adjust the properties of an {@code AnnotationGraphDataHistogramsLegend}
 */

public class AnnotationGraphDataHistogramsLegendEditor extends JDialog {
	AnnotationGraphDataHistogramsLegend axis;
	AnnotationGraphDataHistogramsLegendEditorPane editorPane;
	Container frame;

	/**
	 * Construct a new {@code AnnotationGraphDataHistogramsLegendEditor} editor object.
	 * @param container Container for location
	 * @param axis AnnotationGraphDataHistogramsLegend to be edited
	 */
	public AnnotationGraphDataHistogramsLegendEditor(Container container, AnnotationGraphDataHistogramsLegend axis) {
		// Modal with a fresh hidden frame as owner, so setVisible(true) blocks until the dialog
		// closes.
		super(new JFrame(),"Histograms Legend Properties", true);
		this.setSize(320, 550);
		// Offset 10 pixels from the container's location, which is relative to the container's
		// parent.
		if(container!=null) this.setLocation(container.getLocation().x+10, container.getLocation().y+10);
		this.frame = container;
		this.axis = axis;
		this.getContentPane().setLayout(new BorderLayout());
		editorPane = new AnnotationGraphDataHistogramsLegendEditorPane(container,axis);
		this.getContentPane().add(editorPane);
	}

	@Override
	public void setVisible(boolean b) {
		// Reloads the fields before showing, because a reused dialog would otherwise show values
		// from its last opening.
		if(b) editorPane.getCurrentParameters();
		super.setVisible(b);
	}

	public static void main(String[] args){
		AnnotationGraphDataHistogramsLegendEditor ed = new AnnotationGraphDataHistogramsLegendEditor(null, null);
		ed.setVisible(true);
	}
}
