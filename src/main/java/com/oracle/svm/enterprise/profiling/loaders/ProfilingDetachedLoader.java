/*
 * Reads one JSON map from location to count per file and rescales each file so that its counts sum
 * to the normalization value. It then adds the rounded results into one profile tagged with the
 * given source. Counts for a location found in several files add up.
 */
package com.oracle.svm.enterprise.profiling.loaders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oracle.svm.enterprise.profiling.profiles.ProfilingBaseProfile;
import org.graalvm.compiler.nodes.ProfileData;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public class ProfilingDetachedLoader {
    public ProfilingBaseProfile loadProfile(List<Path> paths, long normalizationValue, ProfileData.ProfileSource source) throws IOException {
        ProfilingBaseProfile profile = new ProfilingBaseProfile(source);
        Gson gson = new Gson();
        for (Path path : paths) {
            Map<String, Long> counts;
            try (Reader reader = Files.newBufferedReader(path)) {
                // The anonymous TypeToken subclass keeps the generic Map<String, Long> type, so
                // Gson parses the values as Long.
                counts = gson.fromJson(reader, new TypeToken<Map<String, Long>>() {
                }.getType());
            }
            // Scaling each file to the same total lets a short run weigh as much as a long one.
            double scale = (double) normalizationValue / counts.values().stream().mapToLong(Long::longValue).sum();
            // With normalization 100 and counts a=3 and b=1, the sum is 4 and the scale is 25,
            // which gives a=75 and b=25.
            counts.forEach((location, count) -> profile.add(location, Math.round(count * scale)));
        }
        return profile;
    }
}
