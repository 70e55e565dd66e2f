/*
 * Serializable, so it can travel as an Intent extra. The defaults are preview recognition on a
 * 1280×720 frame.
 */
package com.bravarex.pda.plateid;

import java.io.Serializable;

/**
 * Settings of the plate-recognition camera, passed to the camera screens as the "coreSetup" extra.
 */
public class CoreSetup implements Serializable {

    /**
     * true: take a photo on demand; false: recognise from the preview.
     */
    public boolean takePicMode = false;
    /**
     * Camera frame size (landscape); the edit screens crop their fallback plate area from it.
     */
    public int preWidth = 1280;
    public int preHeight = 720;
}
