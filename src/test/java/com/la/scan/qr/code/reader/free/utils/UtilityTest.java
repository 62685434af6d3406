/*
 * Checks how Utility.whatIsThis sorts text into a type and value. Prefixes match case-sensitively
 * except for an all-caps TEL, and the first matching rule wins. A geo value ends before a further
 * colon ("geo:1,2:3" gives "1,2"), while an email value keeps its colons.
 */
package com.la.scan.qr.code.reader.free.utils;

import static org.junit.Assert.assertEquals;

import com.la.scan.qr.code.reader.free.model.StrTupple;

import org.junit.Test;

public class UtilityTest {

    /**
     * Passes content as the assertion message, so a failure names the input.
     */
    static void assertKind(String content, String type, String value) {
        StrTupple tupple = Utility.whatIsThis(content);
        assertEquals(content, type, tupple.type);
        assertEquals(content, value, tupple.value);
    }

    @Test
    public void whatIsThisTellsEachKindWithItsValue() {
        assertKind("https://example.com", "url", "https://example.com");
        assertKind("tel:5550100", "phoneNumber", "5550100");
        assertKind("TEL:5550100", "phoneNumber", "5550100");
        assertKind("mailto:a@example.com", "email", "a@example.com");
        assertKind("tel:", "phoneNumber", "");
        assertKind("mailto:a@example.com?subject=Re:Hi", "email", "a@example.com?subject=Re:Hi");
        assertKind("geo:48.85,2.35", "geo", "48.85,2.35");
        assertKind("hello", "dontKnow", "hello");
    }

    @Test
    public void whatIsThisTakesTheFirstMatchAndKeepsTheCaseRule() {
        assertKind("httpmailto:a", "url", "httpmailto:a");
        assertKind("Tel:5550100", "dontKnow", "Tel:5550100");
        assertKind("geo:1,2:3", "geo", "1,2");
    }
}
