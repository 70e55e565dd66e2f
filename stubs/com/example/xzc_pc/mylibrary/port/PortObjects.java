// Stand-in for the serial-port library's port base (com.example.xzc_pc.mylibrary.port.PortObjects), as
// regoUpdate uses it: open/read/write/close and the port's raw streams for YModem.
package com.example.xzc_pc.mylibrary.port;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class PortObjects {
    public InputStream mInputStream;
    public OutputStream mOutputStream;

    /** Opens the port named "path:baud"; returns 1 when it is open. */
    public abstract int OpenPort(String portName, boolean permission);

    /** Reads what is waiting into buffer; returns the bytes read (0: none). */
    public abstract int ReadFromPort(byte[] buffer);

    /** Reads at most length bytes into buffer; returns the bytes read (0: none). */
    public abstract int ReadFromPort(byte[] buffer, int length);

    /** Writes length bytes of data from offset; returns the bytes written. */
    public abstract int WriteToPort(byte[] data, int offset, int length);

    public abstract void ClosePort();
}
