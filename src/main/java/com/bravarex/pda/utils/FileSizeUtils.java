/*
 * Helpers that walk a folder tree for files and check whether a path exists.
 */
package com.bravarex.pda.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Local files.
 */
public class FileSizeUtils {

    /**
     * The files under dir (its sub folders included) whose names start with prefix; empty when dir
     * does not exist.
     */
    public static List<File> getFileList(String dir, String prefix) {
        List<File> fileList = new ArrayList<>();
        // Only entries the FileFilterUtils filter accepts come back, so a sub folder is searched
        // only when the filter passes it. listFiles gives null when dir is missing or is not a
        // folder.
        File[] files = new File(dir).listFiles(new FileFilterUtils(prefix));
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recursion with the same prefix. Files are added in listing order, each
                    // folder's files where the folder was met.
                    fileList.addAll(getFileList(file.getPath(), prefix));
                } else {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }
}
