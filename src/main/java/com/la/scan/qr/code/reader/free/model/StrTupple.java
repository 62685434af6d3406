package com.la.scan.qr.code.reader.free.model;

/**
 * The type that Utility.whatIsThis finds in a text, and its value.
 */
public class StrTupple {
    public String type;
    public String value;
}
