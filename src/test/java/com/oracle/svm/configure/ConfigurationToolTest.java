/*
 * Runs the help command with standard output captured. The test checks that the text names the
 * merge command and its three path options. The finally block restores the original stream even if
 * main throws.
 */
package com.oracle.svm.configure;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ConfigurationToolTest {
    @Test
    void helpDescribesEachCommand() throws IOException {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            ConfigurationTool.main(new String[]{"help"});
        } finally {
            System.setOut(stdout);
        }
        // The options are checked only as prefixes ending in an equals sign.
        for (String name : new String[]{"merge-pgo-profiles", "--input-dir=", "--input-file=", "--output-file="}) {
            assertTrue(out.toString().contains(name), name);
        }
    }
}
