// Stand-in for the fx60 pocket printer's power switch (android.printer.sdk.util.PowerUtils), used by
// PosApiImpl. It switches nothing: each call is recorded in CALLS as "<device> <value>" ("1 1" on, "1 0" off).
package android.printer.sdk.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PowerUtils {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void reset() {
        CALLS.clear();
    }

    public static void powerOnOrOff(int device, String value) {
        CALLS.add(device + " " + value);
    }
}
