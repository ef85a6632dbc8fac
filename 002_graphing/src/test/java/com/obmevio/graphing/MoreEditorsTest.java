/*
 * Opens editors on real category, day, title, graph, series and histogram-legend objects, types
 * into their fields through EditorPanes and checks that the values reach the edited object. Fields
 * are found by the text they currently show, so each edit starts from the value the object was
 * built with, such as width 31, and the result is read back through the object's getters. Each
 * editor is disposed at the end of its test, and the shared frame after every test.
 */
package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.util.Date;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import org.junit.After;
import org.junit.Test;

/** The editors not covered by AxisEditorPanesTest, each opened on a real axis or layer. */
public class MoreEditorsTest {

    private final JPanel container = new JPanel();
    private final Frame frame = new Frame();

    @After
    public void disposeFrame() {
        frame.dispose();
    }

    @Test
    public void categoryEditorsEditWidthAndBoundaries() {
        AxisCategory axis = new AxisCategory(container, new String[] {"a", "b"}, 31, "c");
        AxisCategoryEditor editor = new AxisCategoryEditor(container, axis);
        // The width 31 given to the constructor is what the width field shows, and that text
        // locates it.
        EditorPanes.type(editor.ldaep, "31", "44");
        assertEquals(44, axis.getWidth());
        // Both boundary fields start at "1.000". Once the first becomes 0.5, the next call finds
        // the other field, still showing "1.000".
        EditorPanes.type(editor.ldaep, "1.000", "0.5");
        EditorPanes.type(editor.ldaep, "1.000", "2.5");
        assertEquals(0.5f, axis.getBoundaryLengthFraction(), 0);
        assertEquals(2.5f, axis.getBoundaryLineThickness(), 0);
        editor.dispose();

        // Whole days counted from time zero: a range of 0 to 10 days, width 33.
        AxisCategoryDays days = new AxisCategoryDays(container, new Date(0), new Date(10 * 86400000L), 33);
        AxisCategoryDaysEditor daysEditor = new AxisCategoryDaysEditor(container, days);
        EditorPanes.type(daysEditor.ldaep, "33", "35");
        assertEquals(35, days.getWidth());
        daysEditor.dispose();
        // a start moved past the end, on the way to a later range, gives no days
        days.setStartDate(new Date(20 * 86400000L));
        // The start at 20 days lies after the 10-day end, and the category count is 0.
        assertEquals(0, days.getNumberOfCategories());
    }

    @Test
    public void titleEditorShowsTheFontWithoutChangingItAndEditsTheWidth() {
        AxisTitle axis = new AxisTitle(container, 25, "Title");
        Font font = new Font("Courier New", Font.BOLD, 14);
        axis.setTitleFont(font);
        AxisTitleEditor editor = new AxisTitleEditor(container, axis);
        // assertSame requires the very same Font object after the editor opens.
        assertSame(font, axis.getTitleFont());
        // The size combo is found by its selected text "14", the point size of the font set above.
        assertEquals("14", EditorPanes.combo(editor.ldaep, "14").getSelectedItem());
        EditorPanes.type(editor.ldaep, "25", "27");
        assertEquals(27, axis.getWidth());
        editor.dispose();
    }

    @Test
    public void layerEditorsEditRenderingAndSeriesLimits() {
        LayerGraph graph = new LayerGraph(frame, "g");
        LayerGraphEditor graphEditor = new LayerGraphEditor(frame, graph);
        JComboBox<?> rendering = EditorPanes.combo(graphEditor.lsep, "Fast");
        rendering.setSelectedItem("Fast");
        assertEquals(302, graph.getRendering());
        graphEditor.dispose();

        // Of the four constructor values, the fields showing 3.0 and 2.0 are the ones that turn
        // out to be the top and right values.
        LayerSeries series = new LayerSeries(frame, 1, 2, 3, 4);
        LayerSeriesEditor seriesEditor = new LayerSeriesEditor(frame, series);
        EditorPanes.type(seriesEditor.editorPane, "3.0", "30");
        EditorPanes.type(seriesEditor.editorPane, "2.0", "20");
        assertEquals(30, series.getTopValue(), 0);
        assertEquals(20, series.getRightValue(), 0);
        seriesEditor.dispose();
    }

    @Test
    public void histogramLegendEditorEditsTheTitle() {
        AnnotationGraphDataHistogramsLegend legend = new AnnotationGraphDataHistogramsLegend(container, 0f, 0f, 40f, 20f, "Counts");
        legend.add(new GraphDataHistogram(new double[] {1, 2}, "h", Color.RED, Color.BLACK,
                new AxisCategoryIntegers(container, 0, 1, 30, "n"), new AxisLinDouble(container, 30)));
        AnnotationGraphDataHistogramsLegendEditor editor = new AnnotationGraphDataHistogramsLegendEditor(container, legend);
        // The title field is found by the legend's current title, "Counts".
        EditorPanes.type(editor.editorPane, legend.getTitle(), "Rates");
        assertEquals("Rates", legend.getTitle());
        editor.dispose();
    }
}
