// Stand-in for the serial-port library's YModem sender (com.example.xzc_pc.mylibrary.ymode.YModem). It
// frames the data as 1K blocks (STX, block number, its complement, 1024 bytes padded with 0x1A,
// CRC-16/XMODEM high byte first) followed by EOT, without waiting for the receiver's answers (the
// stand-in port gives none).
package com.example.xzc_pc.mylibrary.ymode;

import com.selrador.print.jx.utils.CRC16;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class YModem {
    private static final int STX = 0x02;
    private static final int EOT = 0x04;

    private final OutputStream out;

    public YModem(InputStream in, OutputStream out) {
        this.out = out;
    }

    /** Sends all of data; returns -2 when it was sent, -1 on a write or read failure. */
    public int send(InputStream data) {
        byte[] block = new byte[1024];
        CRC16 crc16 = new CRC16();
        try {
            int number = 1;
            int count;
            while ((count = fill(data, block)) > 0) {
                Arrays.fill(block, count, block.length, (byte) 0x1A);
                long crc = crc16.calcCRC(block);
                out.write(new byte[]{STX, (byte) number, (byte) ~number});
                out.write(block);
                out.write(new byte[]{(byte) (crc >> 8), (byte) crc});
                number++;
            }
            out.write(EOT);
            return -2;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Reads until block is full or data ends; returns the bytes read. */
    private static int fill(InputStream data, byte[] block) throws IOException {
        int count = 0;
        int read;
        while (count < block.length && (read = data.read(block, count, block.length - count)) > 0) {
            count += read;
        }
        return count;
    }
}
