// Stand-in for the serial-port library's serial port (com.example.xzc_pc.mylibrary.port.SerialPort). No
// device is opened: the port's output stream collects everything written, in WRITTEN, and its input
// stream is empty (the stand-in printer never answers).
package com.example.xzc_pc.mylibrary.port;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SerialPort extends PortObjects {

    public static final ByteArrayOutputStream WRITTEN = new ByteArrayOutputStream();

    public static void reset() {
        WRITTEN.reset();
    }

    @Override
    public int OpenPort(String portName, boolean permission) {
        mInputStream = new ByteArrayInputStream(new byte[0]);
        mOutputStream = WRITTEN;
        return 1;
    }

    @Override
    public int ReadFromPort(byte[] buffer) {
        return ReadFromPort(buffer, buffer.length);
    }

    @Override
    public int ReadFromPort(byte[] buffer, int length) {
        try {
            return Math.max(0, mInputStream.read(buffer, 0, length));
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public int WriteToPort(byte[] data, int offset, int length) {
        WRITTEN.write(data, offset, length);
        return length;
    }

    @Override
    public void ClosePort() {
    }
}
