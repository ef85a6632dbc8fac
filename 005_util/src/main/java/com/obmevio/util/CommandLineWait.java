package com.obmevio.util;

import java.io.PrintStream;
import java.util.Scanner;

/**
 * To enable the user to wait on a command line and repeat if necessary
 * but to limit checking to only when specified
 */
public class CommandLineWait {
    private String message;
    /** whether pauses are skipped until maxSkips have been passed */
    private boolean allowSkips;
    private boolean allowPauses;
    private boolean allowMessages;
    PrintStream ps;
    Scanner sc;
    private int skips;
    private int maxSkips;
    /**
     * Constructor 
     * @param message the message to prompt the user with when pausing after skips
     */
    public CommandLineWait(String message) {
        this.message = message;
        ps = System.out;
        allowSkips = false;
        allowMessages = true;
        allowPauses = true;
        sc = new Scanner(System.in);
    }
    public void pause(String message) {
        this.message = message;
        pause();
    }
    /**
     * Does nothing when pauses are disallowed. With skips allowed, only every (maxSkips+1)th call
     * prompts; with maxSkips 3, calls 1 to 3 return and call 4 waits.
     */
    public void pause() {
        if (!allowPauses) {
            return;
        }
        if (allowSkips) {
            skips++;
            if (skips > maxSkips) {
                ps.println(message);
                ps.println("Press enter to continue with "+maxSkips+" skips; or integer to change:");
                // Blocks on standard input. A number replaces maxSkips, and a negative one makes
                // every later call prompt. Empty or non-numeric input keeps the old value.
                String input = sc.nextLine();
                try {
                    maxSkips = Integer.parseInt(input);
                } catch (NumberFormatException ex) {
        
                } // if the input is not an integer then maxSkips is kept
                skips = 0;
            }   else {
                return;
            }
        } else {
            ps.println("Press enter to continue:");
            sc.nextLine();
        
        }
    }
    public void allowSkips(boolean allowSkips) {
        this.allowSkips = allowSkips;
    }
    /**
     * A negative count turns skipping off instead of being stored. Zero makes every call prompt.
     */
    public void allowSkips(int maxSkips) {
        if (maxSkips>=0) {
            this.skips = 0;
            this.maxSkips = maxSkips;
            this.allowSkips = true;
        } else {
            this.allowSkips = false;
        }
    }
    public void allowMessages(boolean allowMessages) {
        this.allowMessages = allowMessages;
    }
    public void allowPauses(boolean allowPauses) {
        this.allowPauses = allowPauses;
    }

    public static void main(String[] args) {
        CommandLineWait cw = new CommandLineWait("Test no skip");
        cw.allowSkips(3);
        for (int i=0 ; i<30 ; i++) {
            System.out.println("i="+i);
            cw.pause();
        }
        
    }

}
