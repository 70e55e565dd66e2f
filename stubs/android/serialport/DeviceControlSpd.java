// Stand-in for the handheld's printer power control (android.serialport.DeviceControlSpd), used by
// selrador PrintImpl. It switches nothing: each call is recorded in CALLS ("<type> <gpio> on",
// "<type> <gpio> off", "<type> <gpio> dir <pin> <dir>").
package android.serialport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceControlSpd {

    public enum PowerType {
        NEW_MAIN, NEW_MAIN_FG
    }

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    public static void reset() {
        CALLS.clear();
    }

    private final String device;

    /** Opens the power control of gpio (IOException where the device has none; the stand-in always has it). */
    public DeviceControlSpd(PowerType type, int gpio) throws IOException {
        device = type + " " + gpio;
    }

    public void PowerOnDevice() {
        CALLS.add(device + " on");
    }

    public void PowerOffDevice() {
        CALLS.add(device + " off");
    }

    public void newSetDir(int pin, int dir) {
        CALLS.add(device + " dir " + pin + " " + dir);
    }
}
