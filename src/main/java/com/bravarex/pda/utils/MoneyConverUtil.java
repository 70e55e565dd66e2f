/*
 * Formats integer amounts in fen (hundredths of a yuan) as yuan strings with two decimals, and
 * converts between fen and yuan text with NumberFormat. The three int formatters split the value
 * into cents / 100 for the whole part and cents % 100 for the decimals, padding a single-digit
 * remainder with a zero. They differ only in the ￥ prefix and in whether negatives get their own
 * branch. The two String converters return their input unchanged when it cannot be parsed.
 */
package com.bravarex.pda.utils;

import java.text.NumberFormat;
import java.text.ParseException;

public class MoneyConverUtil {

    /**
     * Negatives are handled inside the cents < 100 branch by taking the absolute value and writing
     * a minus after the ￥, for example -150 gives ￥-1.50 and -5 gives ￥-0.05; zero gives ￥0.00 and
     * 205 gives ￥2.05.
     */
    public static String convertFentoYuan(int cents) {
        if (cents < 100) {
            if (cents < 10 && cents > 0) {
                return "￥0.0" + cents;
            }
            if (cents < 0) {
                // 将负数改为正数
                cents = Math.abs(cents);
                if (cents < 10 && cents > 0) {
                    return "￥-0.0" + cents;
                }
                if (cents % 100 == 0) {
                    return "￥-" + cents / 100 + ".00";
                }

                if (cents % 100 < 10) {
                    return "￥-" + (cents / 100) + ".0" + (cents % 100);
                } else {
                    return "￥-" + (cents / 100) + "." + (cents % 100);
                }
            }
            if (cents == 0) {
                return "￥0." + cents + "0";
            }
            return "￥0." + cents;
        } else {
            if (cents % 100 == 0) {
                return "￥" + cents / 100 + ".00";
            }

            if (cents % 100 < 10) {
                return "￥" + (cents / 100) + ".0" + (cents % 100);
            } else {
                return "￥" + (cents / 100) + "." + (cents % 100);
            }
        }
    }

    /**
     * 分转元，不带￥符号，格式：1.00
     */
    public static String convertFentoYuan2(int cents) {
        // Negatives follow the same absolute-value path as convertFentoYuan, so -7 gives -0.07 and
        // -250 gives -2.50.
        if (cents < 100) {
            if (cents < 10 && cents > 0) {
                return "0.0" + cents;
            }
            if (cents < 0) {
                // 将负数改为正数
                cents = Math.abs(cents);
                if (cents < 10 && cents > 0) {
                    return "-0.0" + cents;
                }
                if (cents % 100 == 0) {
                    return "-" + cents / 100 + ".00";
                }

                if (cents % 100 < 10) {
                    return "-" + (cents / 100) + ".0" + (cents % 100);
                } else {
                    return "-" + (cents / 100) + "." + (cents % 100);
                }
            }
            if (cents == 0) {
                return "0." + cents + "0";
            }
            return "0." + cents;
        } else {
            if (cents % 100 == 0) {
                return cents / 100 + ".00";
            }

            if (cents % 100 < 10) {
                return (cents / 100) + ".0" + (cents % 100);
            } else {
                return (cents / 100) + "." + (cents % 100);
            }
        }
    }

    /**
     * 分转元，不带￥符号，不处理负数，格式：1.00
     */
    public static String convertFentoYuanWithout(int cents) {
        // Assumes cents is not negative: 0 gives 0.00, 7 gives 0.07 and 1000 gives 10.00.
        if (cents < 100) {
            if (cents < 10) {
                return "0.0" + cents;
            }
            return "0." + cents;
        } else {
            if (cents % 100 == 0) {
                return cents / 100 + ".00";
            }

            if (cents % 100 < 10) {
                return (cents / 100) + ".0" + (cents % 100);
            } else {
                return (cents / 100) + "." + (cents % 100);
            }
        }
    }

    /**
     * Only puts ￥ in front of the number; the value is not divided by 100.
     */
    public static String convertToYuan(int money) {
        return "￥" + money;
    }

    /**
     * 分转元，最多保留两位小数
     * <br>例如：136，格式化为1.36；100，格式化成为1
     *
     * @param fen 分
     * @return String
     */
    public static String fenToYuan(String fen) {
        String yuan = fen;

        // The default-locale NumberFormat sets the decimal separator for both parsing and output;
        // grouping is turned off so 123456 fen formats as 1234.56 without thousands separators.
        NumberFormat format = NumberFormat.getInstance();
        try {
            // On a ParseException the catch leaves yuan equal to the input string.
            double f = format.parse(fen).doubleValue();
            f /= 100;
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(2);
            yuan = format.format(f);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return yuan;
    }

    /**
     * 元转分
     * <br>例如：1.36，格式化为136；0.1，格式化成为10
     *
     * @param yuan 元
     * @return String
     */
    public static String yuanToFen(String yuan) {
        String fen = yuan;
        NumberFormat format = NumberFormat.getInstance();
        try {
            // Multiplying a double can leave float error, such as 1.36 * 100 = 136.00000000000003;
            // formatting with zero fraction digits rounds it back to 136.
            double f = format.parse(yuan).doubleValue();
            f *= 100;
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(0);
            fen = format.format(f);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return fen;
    }
}
