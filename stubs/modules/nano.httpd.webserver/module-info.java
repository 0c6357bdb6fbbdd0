// Stand-in: empty module so that module-info.java compiles.
module nano.httpd.webserver {
}
