package com.obmevio.util;

/**
 * Used to step single iterations through a loop, and break out of it
 * (Control.waitReturn()).
*/
public final class Control {

    /**
     * Static, so one g affects every caller until unGo() is called.
     */
    private static boolean go = false;

    /**
     * Waits until return, s or g is entered. Does nothing once g has been entered.
     * @param prompt the message shown before waiting
     * @throws java.lang.ThreadDeath if s is entered
     */
    public static void waitReturn(String prompt) throws ThreadDeath {
        if (!go) {
            System.out.println(prompt);
            byte[] b = new byte[1];
            try {
                do {
                    // Reads one byte at a time until a newline (10), s or g arrives. ThreadDeath
                    // is an Error, not an Exception, so the catch below does not swallow it.
                    if (System.in.read(b, 0, 1) == -1) {
                        break;
                    }
                    if (b[0] == 's') {
                        throw new ThreadDeath();
                    }
                    if (b[0] == 'g') {
                        go = true;
                    }
                } while ((b[0] != 10) && (b[0] != 's') && (b[0] != 'g'));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Waits until return, s or g is entered, using the default prompt.
     * @throws java.lang.ThreadDeath if s is entered
     */
    public static void waitReturn() {
        String prompt = "Press return to continue, s to stop, g to go:";
        waitReturn(prompt);
    }

    /**
     * Cancels any previous calls to Control.waitReturn()
     */
    public static void unGo() {
        go = false;
        try {
            // Consumes one byte of input, blocking until it is available.
            System.in.read();
        } catch (Exception e) {
        }
    }
}
