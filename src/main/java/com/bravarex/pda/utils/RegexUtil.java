package com.bravarex.pda.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {
    /**
     * 用户名所有字母和数字
     */
    public static boolean checkUsername(String username) {

        // Accepts 1 to 20 ASCII letters or digits. matches() tests the whole string, so the empty
        // string fails, and passing null throws.
        String namePattern = "([a-zA-Z0-9]{1,20})";
        Pattern nName = Pattern.compile(namePattern);
        Matcher nMatcher = nName.matcher(username);

        return nMatcher.matches();
    }

    /**
     * 密码所有字母和数字
     */
    public static boolean checkPassWord(String password) {

        String passwordPattern = "([a-zA-Z0-9]{1,20})";
        Pattern nPass = Pattern.compile(passwordPattern);
        Matcher pMatcher = nPass.matcher(password);

        return pMatcher.matches();
    }
}
