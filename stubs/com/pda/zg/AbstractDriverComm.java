// Stand-in for the fx60 pocket printer's communication driver base (com.pda.zg.AbstractDriverComm): the
// operations PosApiImpl and PsamApiImpl call on a driver.
package com.pda.zg;

public abstract class AbstractDriverComm {

    /** Opens the port at path with the given baud rate and mode flags. */
    public abstract void openCommunication(int flags, String path, int baudrate);

    public abstract void closeCommunication();

    /** Stops (true) or restarts (false) the port's reading. */
    public abstract void exit(boolean exit);

    public abstract void send(byte[] data);

    /** Reads the printer's reply into buffer, waiting up to timeout ms; returns the bytes read (0: none). */
    public abstract int receivePos(byte[] buffer, int timeout);

    /** Reads the PSAM card's reply into buffer; returns the bytes read (0: none). */
    public abstract int receivePsam(byte[] buffer, int timeout);
}
