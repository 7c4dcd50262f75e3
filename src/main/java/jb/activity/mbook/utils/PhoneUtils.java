package jb.activity.mbook.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {
    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return isValidPhone(phone);
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /** An id that Integer.parseInt accepts: digits only, within int range. */
    public static boolean isValidId(String id) {
        if (!isNumeric(id)) {
            return false;
        }
        try {
            Integer.parseInt(id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
