/*
 * Drives the logo writer, the axis chooser dialog, the logo designer and the palette editor end to
 * end. Because showing a modal dialog blocks until it closes, the chooser and save tests start a
 * helper thread that polls until the window shows and then acts through invokeLater. Meanwhile the
 * main thread opens the dialog with invokeAndWait and joins the helper afterwards. Components are
 * reached by walking the container tree with the all helper and filtering by type, text or icon.
 * The TemporaryFolder rule gives each test files that are removed after it.
 */
package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import jalbelor.IntJTextField;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The logo image, the axis chooser, the palette editor and the logo designer. */
public class ProgramsAndChooserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Walks depth first over every descendant, adding each component of the given type to found
     * and returning that same list. A match that is itself a container is still searched, so
     * nested panels are reached.
     */
    private static <T extends Component> List<T> all(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                all((Container) child, type, found);
            }
        }
        return found;
    }

    @Test
    public void logoIsWrittenAtItsSizeOnItsBackground() throws Exception {
        File f = tmp.newFile("logo.png");
        // Width 120 and height 80, then red, green and blue, which the check below finds as the
        // background colour.
        new StockgroveGeophysicsLogo(120, 80, 10, 200, 30).writeFile(f, "PNG");
        BufferedImage image = ImageIO.read(f);
        assertEquals(120, image.getWidth());
        assertEquals(80, image.getHeight());
        // (119, 0), the last column of the top row, is read as a corner where only background
        // shows.
        assertEquals(new java.awt.Color(10, 200, 30).getRGB(), image.getRGB(119, 0));
    }

    @Test
    public void chooserDialogShowsEveryControlAndOkGivesTheAxisTyped() throws Exception {
        AxisChooser chooser = new AxisChooser();
        // Problems found on the event thread are collected here and compared with an empty list
        // after join. This way they fail the test, which an assertion thrown on another thread
        // would not.
        List<String> hidden = new ArrayList<>();
        Thread user = new Thread(() -> {
            // Polls every 20 ms until the dialog shows; an interrupt ends the helper early.
            while (!chooser.isShowing()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // Components are touched only on the event thread. This runs inside the modal dialog's
            // own event loop.
            SwingUtilities.invokeLater(() -> {
                // Index 1 selects the axis type that getAxis later returns as an AxisLinDouble.
                // validate then lays out its controls, so any left at zero size are caught by the
                // loop below.
                EditorPanes.combo(chooser, "Linear Float Axis").setSelectedIndex(1);
                chooser.dialog.validate();
                for (Component c : chooser.getComponents()) {
                    if (c.getWidth() == 0 || c.getHeight() == 0) {
                        hidden.add(c.getClass().getSimpleName());
                    }
                }
                // each value field stands on its label's row, to its right
                for (String[] row : new String[][] {{"Start value", "-18.0"}, {"End value", "15.0"}, {"Width", "30"}}) {
                    JLabel label = all(chooser, JLabel.class, new ArrayList<>()).stream()
                            .filter(l -> row[0].equals(l.getText())).findFirst().get();
                    JTextField field = EditorPanes.find(chooser, row[1]);
                    // The same y and a larger x put the field on its label's row, to the right;
                    // anything else is recorded rather than asserted here.
                    if (field.getY() != label.getY() || field.getX() <= label.getX()) {
                        hidden.add(row[0] + " not beside its field");
                    }
                }
                EditorPanes.find(chooser, "-18.0").setText("2.5");
                EditorPanes.find(chooser, "15.0").setText("7.5");
                // Clicking OK closes the dialog, so showDialog returns true on the event thread.
                all(chooser, AbstractButton.class, new ArrayList<>()).stream()
                        .filter(b -> "OK".equals(b.getText())).findFirst().get().doClick();
            });
        });
        user.start();
        // shown on the event thread, as a caller's own window does, so the dialog closes in its own loop
        boolean[] ok = new boolean[1];
        SwingUtilities.invokeAndWait(() -> ok[0] = chooser.showDialog(null, "Axis"));
        assertTrue(ok[0]);
        user.join();
        assertEquals(new ArrayList<String>(), hidden);
        AxisLinDouble axis = (AxisLinDouble) chooser.getAxis();
        assertEquals(2.5, axis.getStart(), 0);
        assertEquals(7.5, axis.getEnd(), 0);
        // text that is no number, left without Enter, gives an axis, not an exception: the width
        // box takes back its last good value and the start box the axis's own start
        EditorPanes.find(chooser, "30").setText("wide");
        EditorPanes.find(chooser, "2.5").setText("low");
        axis = (AxisLinDouble) chooser.getAxis();
        assertEquals(30, axis.getWidth());
        assertEquals(7.5, axis.getEnd(), 0);
        // The start field now shows the axis's start exactly as Double.toString writes it, and is
        // found by that text.
        assertNotNull(EditorPanes.find(chooser, Double.toString(axis.getStart())));
        chooser.dialog.dispose();
    }

    @Test
    public void designerTakesAValueOnEnterAndKeepsItsPreviewSize() throws Exception {
        StockgroveGeophysicsLogoDesigner designer = new StockgroveGeophysicsLogoDesigner();
        designer.setVisible(true);
        // The fifth integer field, in container order, is taken as the blue component; the pixel
        // check for blue 150 below relies on that order.
        IntJTextField blue = all(designer.getContentPane(), IntJTextField.class, new ArrayList<>()).get(4);
        AbstractButton refresh = all(designer.getContentPane(), AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> "Refresh".equals(b.getText())).findFirst().get();
        // Holds the height of the preview label's parent after each of three refreshes; all three
        // must match, so refreshing neither grows nor shrinks the preview.
        int[] sizes = new int[3];
        // the user clicks into the field
        SwingUtilities.invokeAndWait(() -> {
            designer.toFront();
            blue.requestFocus();
        });
        // Focus arrives asynchronously, so this waits up to 250 × 20 ms = 5 s for it. The test
        // goes on even if focus never comes.
        for (int tries = 0; tries < 250 && !blue.isFocusOwner(); tries++) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> {
            blue.setText("150");
            // Enter, as the field's key binding delivers it
            KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
            // Looks up the action bound to Enter in the field's input map and fires it with a
            // synthetic key event, the same path a real key press takes, without needing a
            // keyboard.
            SwingUtilities.notifyAction(blue.getActionMap().get(blue.getInputMap().get(enter)), enter,
                    new KeyEvent(blue, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'), blue, 0);
            for (int i = 0; i < 3; i++) {
                refresh.doClick();
                designer.validate();
                sizes[i] = all(designer.getContentPane(), JLabel.class, new ArrayList<>()).stream()
                        .filter(l -> l.getIcon() != null).findFirst().get().getParent().getHeight();
            }
        });
        assertEquals(150, blue.getValue());
        assertEquals(sizes[0], sizes[1]);
        assertEquals(sizes[0], sizes[2]);
        // The field must be laid out at least as tall as it asks to be, so its text is not
        // clipped.
        assertTrue(blue.getHeight() >= blue.getPreferredSize().height);
        // the preview's background is the blue typed
        JLabel shown = all(designer.getContentPane(), JLabel.class, new ArrayList<>()).stream()
                .filter(l -> l.getIcon() != null).findFirst().get();
        // The preview icon is painted into an RGB image of its own size, so colours are read
        // without a screen.
        BufferedImage image = new BufferedImage(shown.getIcon().getIconWidth(), shown.getIcon().getIconHeight(), BufferedImage.TYPE_INT_RGB);
        shown.getIcon().paintIcon(shown, image.getGraphics(), 0, 0);
        // Read two pixels in from the right edge and one down, where background shows.
        assertEquals(150, new java.awt.Color(image.getRGB(image.getWidth() - 2, 1)).getBlue());
        designer.dispose();
    }

    @Test
    public void paletteEditorDrawsEachOfItsPalettes() throws Exception {
        PaletteEditor editor = new PaletteEditor(Palette.makeRainbowPalette(20, 0.0, 10.0));
        editor.addPalette(Palette.makeGreyPalette(75, 0.0, 150.0));
        // The first GraphicsBox in the content pane is the one that draws the palettes.
        GraphicsBox box = all(editor.getContentPane(), GraphicsBox.class, new ArrayList<>()).get(0);
        // two palettes side by side: a rainbow colour on the left, a grey on the right; drawn and
        // read on the event thread, so no layout of the window changes the box meanwhile
        java.awt.Color[] colours = new java.awt.Color[2];
        SwingUtilities.invokeAndWait(() -> {
            BufferedImage image = GraphicsBoxXYTest.paint(box, 400, 300);
            // The middle row of the plot area; a quarter and three quarters of its width fall in
            // the left and right palettes.
            int y = (box.getYo() + box.getYmax()) / 2, w = box.getXmax() - box.getXo();
            colours[0] = new java.awt.Color(image.getRGB(box.getXo() + w / 4, y));
            colours[1] = new java.awt.Color(image.getRGB(box.getXo() + 3 * w / 4, y));
        });
        java.awt.Color left = colours[0], right = colours[1];
        // The left colour must not be a grey with equal channels. The right must be grey, but
        // neither near black nor near white, so a middle grey value is drawn.
        assertTrue(left.toString(), left.getRed() != left.getGreen() || left.getGreen() != left.getBlue());
        assertTrue(right.toString(), right.getRed() == right.getGreen() && right.getGreen() == right.getBlue()
                && right.getRed() > 20 && right.getRed() < 235);
        editor.dispose();
    }

    @Test
    public void designerRefreshShowsTheLogoAndSaveWritesItAtTheSizeAsked() throws Exception {
        StockgroveGeophysicsLogoDesigner designer = new StockgroveGeophysicsLogoDesigner();
        designer.setVisible(true);
        List<IntJTextField> fields = all(designer.getContentPane(), IntJTextField.class, new ArrayList<>());
        // Fields 0 and 1 are the width and height, as the 90 by 60 checks on the saved image show.
        fields.get(0).setValue(90);
        fields.get(1).setValue(60);
        for (AbstractButton b : all(designer.getContentPane(), AbstractButton.class, new ArrayList<>())) {
            if ("Refresh".equals(b.getText())) {
                b.doClick();
            }
        }
        List<JLabel> shown = all(designer.getContentPane(), JLabel.class, new ArrayList<>());
        assertTrue(shown.stream().anyMatch(l -> l.getIcon() != null));

        // Save file: the file chooser is answered with a file in the temporary folder
        File f = new File(tmp.getRoot(), "saved.png");
        // Polls every 20 ms, up to 500 times (10 s), for a showing dialog that holds a file
        // chooser. It then sets the file and approves it on the event thread, and stops.
        Thread answer = new Thread(() -> {
            for (int tries = 0; tries < 500; tries++) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        List<JFileChooser> choosers = all((JDialog) w, JFileChooser.class, new ArrayList<>());
                        if (!choosers.isEmpty()) {
                            SwingUtilities.invokeLater(() -> {
                                choosers.get(0).setSelectedFile(f);
                                choosers.get(0).approveSelection();
                            });
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        answer.start();
        // The first item of the first menu opens the save chooser. invokeAndWait returns only
        // after the modal chooser has been answered, and the file is read only after that.
        SwingUtilities.invokeAndWait(() -> designer.getJMenuBar().getMenu(0).getItem(0).doClick());
        answer.join();
        BufferedImage image = ImageIO.read(f);
        assertEquals(90, image.getWidth());
        assertEquals(60, image.getHeight());
        designer.dispose();
    }
}
