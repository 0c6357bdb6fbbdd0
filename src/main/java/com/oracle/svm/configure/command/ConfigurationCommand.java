/*
 * Base type for the tool's commands. Each command gives a name that is matched against the first
 * argument and a description tail for the help listing. Each command also parses its own options
 * from the shared iterator in apply. The path helpers turn bad option values into usage errors.
 */
package com.oracle.svm.configure.command;

import com.oracle.svm.configure.ConfigurationUsageException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Iterator;

public abstract class ConfigurationCommand {
    public abstract String getName();

    public abstract void apply(Iterator<String> argumentsIterator) throws IOException;

    public String getDescription() {
        // The four-space indent lines up each command under the usage header.
        return "    " + getName() + getDescription0();
    }

    protected abstract String getDescription0();

    protected static Path requirePath(String option, String value) {
        try {
            return Path.of(value);
        } catch (InvalidPathException e) {
            throw new ConfigurationUsageException("Invalid path for " + option + ": " + value);
        }
    }

    protected static Path getOrCreateFile(String option, String value) throws IOException {
        Path file = requirePath(option, value);
        // An existing file is returned as is, and its content is not cleared here.
        if (!Files.exists(file)) {
            Files.createFile(file);
        }
        return file;
    }
}
