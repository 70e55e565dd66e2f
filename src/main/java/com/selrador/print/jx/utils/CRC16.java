/*
 * Computes the 16-bit checksum bit by bit, top bit first, with no lookup table.
 */
package com.selrador.print.jx.utils;

/**
 * CRC-16/XMODEM：多项式 0x1021，初值 0，不反转，不异或；"123456789" 的校验值为 0x31C3。
 */
public class CRC16 implements CRC {

    @Override
    public int getCRCLength() {
        return 2;
    }

    @Override
    public long calcCRC(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // Each byte enters the top 8 bits of the running value.
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // The mask drops bits that were shifted past bit 15.
        return crc & 0xFFFF;
    }
}
