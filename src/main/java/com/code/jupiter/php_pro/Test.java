package com.code.jupiter.php_pro;

public class Test {

    // Prints the switch cases used to load the advance tutorial pages
    public static void main(String[] args) {

        int i = 0;
        while (i < 36) {
            // The label takes i before the increment and the file number after it, so case 0
            // prints advance1.html.
            System.out.println("case " + (i++) + ":\n" +
                    "                web_advance_tutorial.loadUrl(\"file:///android_asset/advance/advance" + i + ".html\");\n" +
                    "                break;");
        }

    }
}
