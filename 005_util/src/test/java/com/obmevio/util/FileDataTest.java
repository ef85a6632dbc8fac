/*
 * Builds a small tree in a temporary folder and walks it with a FileData fetcher. It checks the
 * depth-first branch order and that fetch returns null once the tree is used up. It then sorts the
 * entries with a FileDataComparator over type, size and name.
 */
package com.obmevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDataTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fetcherWalksTheTreeInBranchOrderAndComparatorSortsByItsKeys() throws Exception {
        Path root = tmp.getRoot().toPath();
        // The tree has dir a, dir a/sub, file a/sub/x.txt (5 bytes), file a/z.txt (30 bytes), file
        // "a b" (1 byte) and dir b.
        Files.createDirectories(root.resolve("a").resolve("sub"));
        Files.write(root.resolve("a").resolve("sub").resolve("x.txt"), new byte[5]);
        Files.write(root.resolve("a b"), new byte[1]);
        Files.write(root.resolve("a").resolve("z.txt"), new byte[30]);
        Files.createDirectories(root.resolve("b"));

        FileData.Fetcher fetcher = new FileData(root.toString()).getFetcher();
        ArrayList<String> branches = new ArrayList<>();
        ArrayList<FileData> entries = new ArrayList<>();
        for (FileData fd = fetcher.fetch(); fd != null; fd = fetcher.fetch()) {
            branches.add(fd.getBranch());
            entries.add(fd);
        }
        String s = File.separator;
        // Everything under "a" comes before "a b", although both separators sort after a space in
        // plain string order. So branches must be compared by path component, not as whole
        // strings.
        assertEquals(java.util.Arrays.asList("", "a", "a" + s + "sub", "a" + s + "sub" + s + "x.txt",
                "a" + s + "z.txt", "a b", "b"), branches);
        // Once the tree is used up, further fetch calls keep returning null.
        assertNull(fetcher.fetch());
        FileDataComparator branchOrder = new FileDataComparator(FileDataComparator.KEY_BRANCH_STRING);
        for (int i = 1; i < entries.size(); i++) {
            assertTrue(branchOrder.compareBranches(entries.get(i - 1), entries.get(i)) < 0);
        }

        // directories first, then files by size
        ArrayList<FileData> sorted = new ArrayList<>(entries.subList(1, entries.size()));
        // Directories come before files, so "a", "sub" and "b" fill the first three places. The
        // files follow by size: "a b" (1), x.txt (5), z.txt (30). Index 0, the root, is left out.
        Collections.sort(sorted, new FileDataComparator(FileDataComparator.KEY_TYPE, FileDataComparator.KEY_SIZE, FileDataComparator.KEY_NAME));
        ArrayList<String> names = new ArrayList<>();
        for (FileData fd : sorted) {
            names.add(fd.getName());
        }
        assertEquals(java.util.Arrays.asList("a b", "x.txt", "z.txt"), names.subList(3, 6));
        assertTrue(sorted.get(0).isDirectory() && sorted.get(2).isDirectory() && sorted.get(3).isFile());
    }
}
