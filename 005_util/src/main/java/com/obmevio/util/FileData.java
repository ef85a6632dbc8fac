package com.obmevio.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A snapshot of a file, or of a directory and the whole tree below it, taken when it is built.<p>
 *
 * Each entry keeps its branch: its path relative to the root of the snapshot, with the platform
 * separator (the root's branch is empty). The children of a directory are kept in branch order,
 * as FileDataComparator.compareBranches orders them.
 */
public class FileData {

    private final File file;
    private final String branch;
    private final boolean directory;
    private final long size;
    private final long modified;
    private final ArrayList<FileData> children = new ArrayList<>();

    public FileData(String path) {
        this(new File(path), "");
    }

    private FileData(File file, String branch) {
        this.file = file;
        this.branch = branch;
        directory = file.isDirectory();
        size = file.length();
        modified = file.lastModified();
        File[] list = directory ? file.listFiles() : null;
        if (list != null) {
            for (File child : list) {
                children.add(new FileData(child, branch.isEmpty() ? child.getName() : branch + File.separator + child.getName()));
            }
            FileDataComparator fdc = new FileDataComparator(FileDataComparator.KEY_BRANCH_STRING);
            Collections.sort(children, fdc);
        }
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isFile() {
        return !directory && file.isFile();
    }

    public String getName() {
        return file.getName();
    }

    public String getBranch() {
        return branch;
    }

    public long getSize() {
        return size;
    }

    public long getModified() {
        return modified;
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public File getFile() {
        return file;
    }

    public Fetcher getFetcher() {
        return new Fetcher();
    }

    @Override
    public String toString() {
        return "FileData: branch='" + branch + "', " + (directory ? "directory" : "file")
                + ", size=" + size + ", modified=" + modified + ", path='" + getAbsolutePath() + "'";
    }

    /**
     * Returns the entries of the snapshot one at a time, depth first: each directory before its
     * children, the children in branch order.
     */
    public class Fetcher {

        private final ArrayList<FileData> stack = new ArrayList<>();

        private Fetcher() {
            stack.add(FileData.this);
        }

        /**
         * @return the next entry, or null when every entry has been returned.
         */
        public FileData fetch() {
            if (stack.isEmpty()) {
                return null;
            }
            FileData fd = stack.remove(stack.size() - 1);
            for (int i = fd.children.size() - 1; i >= 0; i--) {
                stack.add(fd.children.get(i));
            }
            return fd;
        }
    }
}
