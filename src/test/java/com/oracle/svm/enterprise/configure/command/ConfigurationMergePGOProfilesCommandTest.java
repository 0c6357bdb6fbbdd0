/*
 * Calls the merge command directly with option lists. One test checks a full merge and the other
 * checks that bad inputs are rejected. JUnit injects a fresh temporary directory for each test's
 * files.
 */
package com.oracle.svm.enterprise.configure.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.oracle.svm.configure.ConfigurationUsageException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigurationMergePGOProfilesCommandTest {
    @TempDir Path dir;

    private void apply(String... arguments) throws IOException {
        new ConfigurationMergePGOProfilesCommand().apply(List.of(arguments).iterator());
    }

    @Test
    void mergesEachProfileOnceNormalized() throws IOException {
        Path profiles = Files.createDirectory(dir.resolve("in"));
        Files.writeString(profiles.resolve("x.iprof"), "{\"a\":3,\"b\":1}");
        Files.writeString(profiles.resolve("y.iprof"), "{\"a\":1}");
        // This file lacks the profile extension, and the expected output shows that it adds
        // nothing.
        Files.writeString(profiles.resolve("notes.txt"), "no profile");
        Path out = dir.resolve("out.iprof");
        apply("--input-dir=" + profiles, "--input-file=" + profiles.resolve("x.iprof"), "--output-file=" + out, "--normalization-value=100");
        // x scales by 100/4 = 25 to a=75 and b=25, and y scales by 100/1 to a=100. The total a=175
        // shows that x is counted once even though both the directory option and the file option
        // name it.
        assertEquals("{\"a\":175,\"b\":25}", Files.readString(out));
    }

    @Test
    void rejectsUsageErrors() throws IOException {
        Path file = Files.writeString(dir.resolve("x.iprof"), "{}");
        String in = "--input-file=" + file, out = "--output-file=" + dir.resolve("out.iprof");
        // The cases in order are an option with no value, an unknown option, a missing input file,
        // a directory option naming a plain file, no input, and no output.
        for (String[] arguments : new String[][]{{in, "--output-file"}, {in, out, "--verbose=1"}, {"--input-file=" + dir.resolve("none"), out},
                        {"--input-dir=" + file, out}, {out}, {in}}) {
            assertThrows(ConfigurationUsageException.class, () -> apply(arguments));
        }
    }
}
