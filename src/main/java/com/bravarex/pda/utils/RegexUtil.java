/*
 * Both checks accept only 1 to 20 ASCII letters or digits, since matches() requires the whole
 * string to fit the pattern.
 */
package com.bravarex.pda.utils;

import java.util.regex.Pattern;

public class RegexUtil {
    /**
     * 用户名所有字母和数字
     */
    public static boolean checkUsername(String username) {

        return Pattern.compile("([a-zA-Z0-9]{1,20})").matcher(username).matches();
    }

    /**
     * 密码所有字母和数字
     */
    public static boolean checkPassWord(String password) {

        return Pattern.compile("([a-zA-Z0-9]{1,20})").matcher(password).matches();
    }
}
