package com.valsatro.tracer;

/**
 * Service module of the HTTP library: every module names it, none calls it.
 */
public class httputilsservice {
}
