package com.obmevio.graphing;

import java.awt.Container;

/**
 * Editor panel for a blank axis: the title, border, baseline and width settings that
 * AxisTitleEditorPane edits on any axis.
 */
public class AxisBlankEditorPane extends AxisTitleEditorPane {

    public AxisBlankEditorPane(Container container, AxisBlank axis) {
        super(container, axis);
    }
}
