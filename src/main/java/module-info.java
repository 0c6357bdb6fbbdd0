/**
 * Module for Native Image configure.
 */
module org.graalvm.nativeimage.enterprise.configure {
    // Transitive requirements let any module reading this one also read these modules without
    // declaring them itself.
    requires transitive com.oracle.graal.graal_enterprise;
    requires transitive com.oracle.svm.svm_enterprise;

    // Static requirements are needed at compile time but optional at run time, so Gson and the
    // NanoHTTPD modules need not be present when running.
    requires static gson.shadowed;
    requires static com.google.gson;

    // Unlike the compiler module below, this one is read here but not passed on to dependent
    // modules.
    requires jdk.internal.vm.ci;
    requires transitive jdk.internal.vm.compiler;

    requires static nano.httpd;
    requires static nano.httpd.webserver;

    requires transitive org.graalvm.nativeimage.base;
    requires transitive org.graalvm.nativeimage.builder;
    requires transitive org.graalvm.nativeimage.configure;
    requires transitive org.graalvm.nativeimage.librarysupport;
    requires transitive org.graalvm.nativeimage.objectfile;
    requires transitive org.graalvm.nativeimage.pointsto;
    requires transitive org.graalvm.sdk;
    requires transitive org.graalvm.truffle;
}
