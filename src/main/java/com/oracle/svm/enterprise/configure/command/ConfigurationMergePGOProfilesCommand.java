/*
 * Implements the "merge-pgo-profiles" configure command. It reads every --option=value argument
 * into a set of input profile URIs, one output location and a normalization value, and only then
 * checks that an input and an output were given, so options may come in any order. The inputs are
 * loaded together by a ProfilingDetachedLoader into one ProfilingBaseProfile, which is dumped to
 * the output file.
 */
package com.oracle.svm.enterprise.configure.command;

import com.oracle.svm.configure.ConfigurationUsageException;
import com.oracle.svm.configure.command.ConfigurationCommand;
import com.oracle.svm.enterprise.profiling.loaders.ProfilingDetachedLoader;
import com.oracle.svm.enterprise.profiling.profiles.ProfilingBaseProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.graalvm.compiler.nodes.ProfileData;

public final class ConfigurationMergePGOProfilesCommand extends ConfigurationCommand {

    /**
     * Scale passed to the loader when --normalization-value is absent; the cast turns the double
     * literal 1e15 into the long 1,000,000,000,000,000.
     */
    private static final long DEFAULT_PROFILES_NORMALIZATION_VALUE = (long) 1e15;

    @Override
    public String getName() {
        return "merge-pgo-profiles";
    }

    @Override
    public void apply(Iterator<String> argumentsIterator) throws IOException {
        URI outputFilePath = null;
        Set<URI> inputFilePaths = new HashSet<>();
        long normalizationValue = DEFAULT_PROFILES_NORMALIZATION_VALUE;
        while (argumentsIterator.hasNext()) {
            String argument = argumentsIterator.next();
            // Each argument must split on '=' into exactly two parts, so "--input-file=a.iprof"
            // gives option "--input-file" and value "a.iprof", while a bare "--input-file" gives
            // one part and is rejected.
            String[] optionValue = argument.split("=");
            if (optionValue.length != 2) {
                throw new ConfigurationUsageException(String.format("Format is not valid: %s. Options should be in format --<option>=<value>. ", argument));
            }

            String option = optionValue[0];
            String value = optionValue[1];

            // Options may repeat: a later --output-file replaces an earlier one, while input
            // options add to the set.
            switch (option) {
                case "--output-file":
                    // The output is kept as a URI and turned back into a Path once parsing ends.
                    outputFilePath = getOrCreateFile(option, value).toUri();
                    break;
                case "--input-file":
                    Path inputFile = requirePath(option, value);
                    if (!Files.isRegularFile(inputFile)) {
                        throw new ConfigurationUsageException("Cannot find input file: " + inputFile);
                    }
                    // The set keeps each URI once, so a file named twice, or named both directly
                    // and through --input-dir, is loaded once.
                    inputFilePaths.add(inputFile.toUri());
                    break;
                case "--input-dir":
                    Path inputDir = requirePath(option, value);
                    File dir = new File(inputDir.toUri());
                    if (!Files.isDirectory(inputDir)) {
                        throw new ConfigurationUsageException("--input-dir expects a path to a directory, but file path is given: " + inputDir +
                                        ". Please use a directory path or use --input-file to select a path to a file.");
                    }
                    // Only direct children of the directory are listed, so subdirectories are not
                    // searched.
                    File[] files = dir.listFiles();
                    assert files != null;
                    for (File file : files) {
                        // Files without the .iprof suffix are skipped, and a directory holding
                        // none adds nothing, which fails the input check below if no other input
                        // was given.
                        if (file.getName().endsWith(".iprof")) {
                            inputFilePaths.add(file.toURI());
                        }
                    }
                    break;
                case "--normalization-value":
                    // A non-numeric value makes Long.parseLong throw NumberFormatException rather
                    // than a usage error.
                    normalizationValue = Long.parseLong(value);
                    break;
                default:
                    throw new ConfigurationUsageException("Unknown option: " + option);
            }
        }

        if (inputFilePaths.size() == 0) {
            throw new ConfigurationUsageException("An input file is not specified. Please specify the input file(s) using --input-file option.");
        }
        if (outputFilePath == null) {
            throw new ConfigurationUsageException("An output file is not specified. Please specify the output file using --output-file option.");
        }

        ProfilingDetachedLoader loader = new ProfilingDetachedLoader();
        Path outputPath = Path.of(outputFilePath);
        List<Path> inputPaths = inputFilePaths.stream().map(Path::of).collect(Collectors.toList());
        ProfilingBaseProfile profile = loader.loadProfile(inputPaths, normalizationValue, ProfileData.ProfileSource.UNKNOWN);
        // Opening a FileOutputStream truncates an existing output file, and try-with-resources
        // closes the stream even if dump throws.
        try (FileOutputStream stream = new FileOutputStream(outputPath.toFile())) {
            profile.dump(stream);
        }
    }

    @Override
    protected String getDescription0() {
        // The text block holds '\n' line breaks, which replaceAll swaps for the platform separator
        // before the help text is returned.
        return """
                        combine multiple profile files into a single one.
                    --input-dir=<path>
                                          reads a profiles (*.iprof) stored in <path> directory (not subdirectories).
                    --output-file=<path>
                                          specifies a file to which the merged profiles are written.
                    --input-file=<path>
                                          reads a profile (*.iprof) from given <path>.
                """.replaceAll("\n", System.lineSeparator());
    }
}
