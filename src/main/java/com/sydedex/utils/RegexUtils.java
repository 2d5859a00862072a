/*
 * Validates mobile numbers and email addresses; null is rejected, and blanks around the text are
 * trimmed before matching.
 */
package com.sydedex.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean checkMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean checkEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
