/*
 * Hands hex-text decoding to the SDK's ByteUtils and adds no checks of its own.
 */
package com.selrador.print.jx.utils;

import android.printer.sdk.util.ByteUtils;

/**
 * 字符串工具。
 */
public class StringUtils {

    /** 十六进制文本转字节 */
    public static byte[] hexStringToByte(String hex) {
        return ByteUtils.HexString2Bytes(hex);
    }
}
