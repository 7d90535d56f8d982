/*
 * Runs Test.main with standard output captured, and checks that it prints 36 case blocks mapping
 * advance reader positions 0 to 35 to pages 1 to 36.
 */
package com.code.jupiter.php_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TestMainTest {

    @Test
    public void testMainPrintsTheAdvanceReadersCases() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            com.code.jupiter.php_pro.Test.main(new String[0]);
        } finally {
            // Restored in finally, so an exception from main does not leave later tests printing
            // into the buffer.
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.startsWith("case 0:\n                web_advance_tutorial.loadUrl(\"file:///android_asset/advance/advance1.html\");"));
        assertTrue(text.contains("case 35:\n                web_advance_tutorial.loadUrl(\"file:///android_asset/advance/advance36.html\");"));
        // The text starts with "case ", so split gives an empty first piece: 36 blocks make 37
        // pieces.
        assertEquals(36, text.split("case ").length - 1);
    }
}
