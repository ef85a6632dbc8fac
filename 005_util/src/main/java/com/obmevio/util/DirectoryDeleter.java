package com.obmevio.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Scans through directories and deletes all files therein.
 * It is not as simple as just using file.getAbsolute().delete()
 * because a directory must be emptied before it can be deleted.
 * 
 */
public class DirectoryDeleter {
           /**
            * Depth-first, so children go before their directory. A null, a plain file or an
            * unreadable directory makes listFiles null, and the method returns without deleting
            * anything. Failed deletes are ignored. isDirectory follows links, so a linked
            * directory's contents are deleted too.
            */
           public static void delete(File aFile) {
            if (aFile==null) return;
          File[] entries = aFile.listFiles();
          if (entries==null) return;
          for (File child: entries) {
             if (child.isDirectory())
                delete(child);
             // A subdirectory was already removed by the recursive call, so this returns false.
             // For a file, this is the only delete.
             child.delete();
          }
          aFile.delete();
       }
        /**
         * Generate a directory structure with numerous directories and files to test the delete routine
         * @param rootDir the root dir
         * @param levels the number of directories below the root to nest
         * @param dirs the number of directories in each dir 
         * @param files the number of files in each dir
         * @param level internal use, 0=root level
         */
        public static void makeTestDirectory(File rootDir, int levels, int dirs, int files, int level) {
            boolean debug = true;
            if (debug) System.out.println("DirectoryDeleter.makeTestDirectory("+rootDir.getAbsolutePath()+",  level="+level);
            rootDir.mkdirs();
            for (int id=0 ; id<files ; id++) {
                String fileName = "file" + "_"+level+"_"+id + ".txt";
                File newFile = new File(rootDir, fileName);
                try {
                    BufferedWriter bw = new BufferedWriter(new FileWriter(newFile));
                    for (int j=0 ; j<10 ; j++) {
                        String line = "Line " + j + "   in file "+newFile.getAbsolutePath() + System.lineSeparator();
                        bw.write(line);
                    }
                    bw.close();
                } catch (IOException ex) {
                    System.out.println("Can't open "+newFile.getAbsolutePath());
                }
            }
            
            // Subdirectory names use the incremented level, so the root's children are named
            // dir_1_0, dir_1_1, and so on.
            level++;
            if (level>levels) return;
            for (int id=0 ; id<dirs ; id++) {
                File newDir = new File(rootDir, "dir_"+level+"_"+id);
                makeTestDirectory(newDir, levels, dirs, files, level);
            }
            return;
        }
            
       /**
        * a test
        * @param args unused
        */
        public static void main(String[] args) {
            boolean debug = true;
            if (debug) System.out.println("DirectoryDeleter.main()");
            File testMainDir = new File("D://DirectoryDeleterTemp");
            File testDir = new File(testMainDir, "testDir");
            testDir.mkdirs();
            DirectoryDeleter.delete(testDir);
        }

};
