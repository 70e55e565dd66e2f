/*
 * Filters a directory listing down to subdirectories, which are logged and always kept, and files
 * whose names begin with the prefix given to the constructor.
 */
package com.bravarex.pda.utils;

import java.io.File;
import java.io.FileFilter;

public class FileFilterUtils implements FileFilter {
    private String filename = "";

    public FileFilterUtils(String filename){
        this.filename = filename;
    }

    @Override
    public boolean accept(File file) {
        if(file.isDirectory()){
            LogUtil.i("tag", file);
            return true;
        }

        if(file.getName().startsWith(filename)){
            return true;
        }
        return false;
    }
}
