/*
 * Computes print page heights from which optional text fields are present. Each method starts from
 * a fixed base height; only the first string's length changes the result, through
 * getPrintLengthByLine at 28 per line of 16 characters, while each other present string adds one
 * 28-unit line. getPrintPageLength instead returns a fixed step per combination.
 */
package com.bravarex.pda.utils;

public class PrintLengthUtils {

    /**
     * Base 890; str2 adds 28 only alongside str1, and str2 alone gives 918, so str1 of 20
     * characters plus str2 gives 890 + 56 + 28 = 974.
     */
    public static int getNXPrintPageLength(String str1, String str2) {
        int hight = 0;
        if (null == str1 && (null == str2)) {
            hight = 890;
        } else if (null == str1 && (null != str2)) {
            hight = 918;
        } else if (null != str1 && (null == str2)) {
            hight = 890 + getPrintLengthByLine(str1.length());
        } else {
            hight = 890 + getPrintLengthByLine(str1.length()) + 28;
        }
        return hight;
    }

    /**
     * Base 580; a present str1 adds its line height and each present str2 or str3 adds 28, so with
     * str1 absent the others give 608 or 636. Example: str1 of 20 characters, str2 present, str3
     * null gives 580 + 56 + 28 = 664.
     */
    public static int getPrintPcPageLength(String str1, String str2, String str3) {
        int hight = 0;
        if (null == str1 && (null == str2) && (null == str3)) {
            hight = 580;
        } else if (null == str1 && (null == str2)) {
            hight = 608;
        } else if (null == str1 && (null == str3)) {
            hight = 608;
        } else if (null == str2 && (null == str3)) {
            hight = 580 + getPrintLengthByLine(str1.length());
        } else if (null == str1) {
            hight = 636;
        } else if (null == str2) {
            hight = 580 + getPrintLengthByLine(str1.length()) + 28;
        } else if (null == str3) {
            hight = 580 + getPrintLengthByLine(str1.length()) + 28;
        } else {
            hight = 580 + getPrintLengthByLine(str1.length()) + 28 + 28;
        }

        return hight;
    }

    /**
     * Same rules as getPrintPcPageLength with base 450.
     */
    public static int getPrintCxPePageLength(String str1, String str2, String str3) {
        int hight = 0;
        if (null == str1 && (null == str2) && (null == str3)) {
            hight = 450;
        } else if (null == str1 && (null == str2)) {
            hight = 478;
        } else if (null == str1 && (null == str3)) {
            hight = 478;
        } else if (null == str2 && (null == str3)) {
            hight = 450 + getPrintLengthByLine(str1.length());
        } else if (null == str1) {
            hight = 506;
        } else if (null == str2) {
            hight = 450 + getPrintLengthByLine(str1.length()) + 28;
        } else if (null == str3) {
            hight = 450 + getPrintLengthByLine(str1.length()) + 28;
        } else {
            hight = 450 + getPrintLengthByLine(str1.length()) + 28 + 28;
        }

        return hight;
    }

    /**
     * Same rules as getPrintPcPageLength with base 500.
     */
    public static int getPrintQinAnPageLength(String str1, String str2, String str3) {
        int hight = 0;
        if (null == str1 && (null == str2) && (null == str3)) {
            hight = 500;
        } else if (null == str1 && (null == str2)) {
            hight = 528;
        } else if (null == str1 && (null == str3)) {
            hight = 528;
        } else if (null == str2 && (null == str3)) {
            hight = 500 + getPrintLengthByLine(str1.length());
        } else if (null == str1) {
            hight = 556;
        } else if (null == str2) {
            hight = 500 + getPrintLengthByLine(str1.length()) + 28;
        } else if (null == str3) {
            hight = 500 + getPrintLengthByLine(str1.length()) + 28;
        } else {
            hight = 500 + getPrintLengthByLine(str1.length()) + 28 + 28;
        }

        return hight;
    }

    /**
     * Same rules as getPrintPcPageLength with base 440.
     */
    public static int getPrintZztcPageLength(String str1, String str2, String str3) {
        int hight = 0;
        if (null == str1 && (null == str2) && (null == str3)) {
            hight = 440;
        } else if (null == str1 && (null == str2)) {
            hight = 468;
        } else if (null == str1 && (null == str3)) {
            hight = 468;
        } else if (null == str2 && (null == str3)) {
            hight = 440 + getPrintLengthByLine(str1.length());
        } else if (null == str1) {
            hight = 496;
        } else if (null == str2) {
            hight = 440 + getPrintLengthByLine(str1.length()) + 28;
        } else if (null == str3) {
            hight = 440 + getPrintLengthByLine(str1.length()) + 28;
        } else {
            hight = 440 + getPrintLengthByLine(str1.length()) + 28 + 28;
        }

        return hight;
    }

    /**
     * 按每行16个字符计算文本所占高度，每行28
     */
    public static int getPrintLengthByLine(int len) {
        // Any length under 16, including 0, counts as two lines, 56.
        if (len < 16) {
            return 56;
        } else {
            // Integer division plus one line: 20 gives (1 + 1) * 28 = 56, 40 gives 84, and exactly
            // 32 also gives 84.
            return (len / 16 + 1) * 28;
        }

    }

    /**
     * 获取打印纸长度
     */
    public static int getPrintPageLength(String str1, String str2) {
        // Heights here do not depend on text length: 900 with no strings, 1000 with str2 only,
        // 1100 with str1 only, 1200 with both.
        int hight;

        if (null == str1 && (null == str2)) {
            hight = 900;
        } else if (null == str1 && (null != str2)) {
            hight = 1000;
        } else if (null != str1 && (null == str2)) {
            hight = 1100;
        } else {
            hight = 1200;
        }
        return hight;
    }
}
