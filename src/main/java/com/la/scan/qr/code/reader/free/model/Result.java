package com.la.scan.qr.code.reader.free.model;

/**
 * The answer of one of Utility's checks: whether the text matched, and its value.
 */
public class Result {
    public boolean valid;
    public String value;
}
