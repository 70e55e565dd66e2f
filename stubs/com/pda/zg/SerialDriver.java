// Stand-in for the fx60 pocket printer's serial driver (com.pda.zg.SerialDriver), registered by
// Fx60PrintUtil.initPos. No port is opened: every send is recorded (a copy of its bytes) in SENT, port
// calls in CALLS ("open <path> <baud> <flags>", "close", "exit <bool>"), and receivePos answers REPLY.
// The default REPLY, 4 bytes 00 00 00 00, is what PosApiImpl takes as "ready" from the state query
// (byte 2 is 0) and as the acknowledgement of a print job (a 4-byte answer). A test may set REPLY to
// e.g. {0,0,0x0C,0} (no paper), {0,0x40,1,0} (head too hot) or an empty array (no answer). The PSAM card
// never answers.
package com.pda.zg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SerialDriver extends AbstractDriverComm {

    public static final List<byte[]> SENT = Collections.synchronizedList(new ArrayList<byte[]>());
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());
    public static volatile byte[] REPLY = new byte[4];

    public static void reset() {
        SENT.clear();
        CALLS.clear();
        REPLY = new byte[4];
    }

    @Override
    public void openCommunication(int flags, String path, int baudrate) {
        CALLS.add("open " + path + " " + baudrate + " " + flags);
    }

    @Override
    public void closeCommunication() {
        CALLS.add("close");
    }

    @Override
    public void exit(boolean exit) {
        CALLS.add("exit " + exit);
    }

    @Override
    public void send(byte[] data) {
        SENT.add(Arrays.copyOf(data, data.length));
    }

    @Override
    public int receivePos(byte[] buffer, int timeout) {
        byte[] reply = REPLY;
        System.arraycopy(reply, 0, buffer, 0, reply.length);
        return reply.length;
    }

    @Override
    public int receivePsam(byte[] buffer, int timeout) {
        return 0;
    }
}
