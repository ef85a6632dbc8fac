package miteto;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Closes the program's message dialogs as they appear, so that a test does not wait on one, and
 * keeps their texts.
 */
final class DialogCloser implements AutoCloseable {

    final List<String> messages = new ArrayList<>();
    private final java.util.Set<Window> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final Thread thread;
    private volatile boolean running = true;

    DialogCloser() {
        thread = new Thread(() -> {
            while (running) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        if (seen.add(w)) {
                            JOptionPane pane = find((JDialog) w);
                            synchronized (messages) {
                                messages.add(pane == null ? ((JDialog) w).getTitle() : String.valueOf(pane.getMessage()));
                            }
                        }
                        // closed on the event thread, and again on the next pass while it still shows
                        javax.swing.SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static JOptionPane find(JDialog d) {
        return d.getContentPane().getComponentCount() > 0 && d.getContentPane().getComponent(0) instanceof JOptionPane
                ? (JOptionPane) d.getContentPane().getComponent(0) : null;
    }

    @Override
    public void close() throws InterruptedException {
        running = false;
        thread.join();
    }
}
