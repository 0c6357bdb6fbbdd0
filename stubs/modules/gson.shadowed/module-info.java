// Stand-in: empty module so that module-info.java compiles.
module gson.shadowed {
}
