/*
 * Holds one count per location in a TreeMap, so the JSON dump lists locations in sorted order
 * whatever order they were added in.
 */
package com.oracle.svm.enterprise.profiling.profiles;

import com.google.gson.Gson;
import org.graalvm.compiler.nodes.ProfileData;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class ProfilingBaseProfile {
    private final Map<String, Long> counts = new TreeMap<>();
    private final ProfileData.ProfileSource source;

    public ProfilingBaseProfile(ProfileData.ProfileSource source) {
        this.source = source;
    }

    public void add(String location, long count) {
        // A repeated location is summed, not replaced, and this is what merges several files into
        // one total.
        counts.merge(location, count, Long::sum);
    }

    public void dump(OutputStream stream) throws IOException {
        Writer writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
        new Gson().toJson(counts, writer);
        // The writer is flushed but not closed, so the caller's stream stays open.
        writer.flush();
    }
}
