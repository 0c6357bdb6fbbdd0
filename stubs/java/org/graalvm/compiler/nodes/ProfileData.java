// Stand-in for the compiler's ProfileData: only the constant the merge command hands on.
package org.graalvm.compiler.nodes;

public final class ProfileData {
    public enum ProfileSource {
        UNKNOWN
    }
}
