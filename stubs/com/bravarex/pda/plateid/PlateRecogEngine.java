// Stands in for the licence-plate recognition engine. It recognises nothing: every answer has an
// empty plate, colour and plate box, never a made-up plate, so the attendant types the plate in the
// app's plate editor. It records the photos it was given (PHOTOS) so a test can read them back.
package com.bravarex.pda.plateid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PlateRecogEngine {

    /**
     * Fields of an answer: [0] plate, [1] colour character, [7..10] plate box left, top, right,
     * bottom.
     */
    private static final int RESULT_FIELDS = 11;

    /** Paths of the photos handed to recogPlate, in order. */
    public static final List<String> PHOTOS = Collections.synchronizedList(new ArrayList<String>());

    public static void reset() {
        PHOTOS.clear();
    }

    public static String[] recogPlate(String picturePath) {
        PHOTOS.add(picturePath);
        String[] result = new String[RESULT_FIELDS];
        Arrays.fill(result, "");
        return result;
    }
}
