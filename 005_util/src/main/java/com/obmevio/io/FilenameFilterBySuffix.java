package com.obmevio.io;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names that end with a given suffix.
 */
public class FilenameFilterBySuffix implements FilenameFilter {

    private final String suffix;

    public FilenameFilterBySuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(suffix);
    }
}
