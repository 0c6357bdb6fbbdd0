// Stand-in: empty module so that module-info.java compiles.
module com.oracle.graal.graal_enterprise {
}
