// Stand-in: empty module so that module-info.java compiles.
module org.graalvm.nativeimage.base {
}
