package com.obmevio.io;

/**
 * Thrown when data read from a file is not in the format expected.
 */
public class DataFormatException extends Exception {

    public DataFormatException(String message) {
        super(message);
    }
}
