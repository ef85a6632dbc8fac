package com.obmevio.graphing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import jalbelor.IntJTextField;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** G13 logo image, G14 axis chooser and W3 logo designer. */
public class ProgramsAndChooserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        new StockgroveGeophysicsLogo(120, 80, 10, 200, 30).writeFile(f, "PNG");
        BufferedImage image = ImageIO.read(f);
        assertEquals(120, image.getWidth());
        assertEquals(80, image.getHeight());
        assertEquals(new java.awt.Color(10, 200, 30).getRGB(), image.getRGB(119, 0));
    }

    @Test
    public void chooserMakesALinearAxisWithTheRangeTypedIn() {
        AxisChooser chooser = new AxisChooser();
        JComboBox<?> type = EditorPanes.combo(chooser, "Linear Float Axis");
        for (int i = 0; i < type.getItemCount(); i++) {
            if (type.getItemAt(i).toString().equals("Linear Float Axis")) {
                type.setSelectedIndex(i);
            }
        }
        EditorPanes.find(chooser, "-18.0").setText("2.5");
        EditorPanes.find(chooser, "15.0").setText("7.5");
        AxisLinDouble axis = (AxisLinDouble) chooser.getAxis();
        assertEquals(2.5, axis.getStart(), 0);
        assertEquals(7.5, axis.getEnd(), 0);
    }

    @Test
    public void designerRefreshShowsTheLogoAndSaveWritesItAtTheSizeAsked() throws Exception {
        StockgroveGeophysicsLogoDesigner designer = new StockgroveGeophysicsLogoDesigner();
        designer.setVisible(true);
        List<IntJTextField> fields = all(designer.getContentPane(), IntJTextField.class, new ArrayList<>());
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
        SwingUtilities.invokeAndWait(() -> designer.getJMenuBar().getMenu(0).getItem(0).doClick());
        answer.join();
        BufferedImage image = ImageIO.read(f);
        assertEquals(90, image.getWidth());
        assertEquals(60, image.getHeight());
        designer.dispose();
    }
}
