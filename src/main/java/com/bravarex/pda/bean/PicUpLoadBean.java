/*
 * Mutable holder for one photo to upload. Callers set the name and the path, and both stay null
 * until then.
 */
package com.bravarex.pda.bean;

/**
 * A photo to upload: object name and local path.
 */
public class PicUpLoadBean {

    private String picName;
    /**
     * Only stored here; nothing in the class checks that the path exists.
     */
    private String picPath;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
