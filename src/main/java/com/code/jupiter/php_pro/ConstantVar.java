package com.code.jupiter.php_pro;

public class ConstantVar {
    /**
     * Public, static and not final, so any class can change it at runtime.
     */
    public static boolean IS_AD_SHOW=true;

}

/*
    true="AD Show"
    false="AD not Show"
*/
