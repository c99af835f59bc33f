package com.seltalin.pet.utils;

public final class ValidateUtil {
    private ValidateUtil() {
    }

    /**
     * An 11-digit mainland mobile number (1[3-9]xxxxxxxxx).
     */
    public static boolean isValidPhoneNumber(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * 6-16 letters and/or digits (an account made for a guest has its phone number as password).
     */
    public static boolean isValidPwd(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,16}");
    }
}
