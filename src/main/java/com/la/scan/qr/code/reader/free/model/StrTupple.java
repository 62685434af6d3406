package com.la.scan.qr.code.reader.free.model;

/**
 * A pair of strings: Utility.whatIsThis gives the type in s1 and the value in s2.
 */
public class StrTupple {
    public String s1;
    public String s2;
}
