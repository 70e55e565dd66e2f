/*
 * Contract for a checksum over a byte block, together with its width in bytes.
 */
package com.selrador.print.jx.utils;

/**
 * 数据块校验。
 */
public interface CRC {
    /** 校验值字节数 */
    int getCRCLength();

    long calcCRC(byte[] data);
}
