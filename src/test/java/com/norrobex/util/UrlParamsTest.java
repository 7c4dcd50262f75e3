package com.norrobex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The links that the protocol pages and the start screen hand to UrlParams.
 */
public class UrlParamsTest {

    @Test
    public void keyMatchesWholeNamesOnlyAndMissingKeysGiveDefaults() {
        String url = "rtype=3&bookid=7&name=x";
        // "id" is the end of "bookid" but not a parameter of its own.
        assertEquals(0, UrlParams.getIntParam(url, "id"));
        assertEquals("", UrlParams.getStringParam(url, "content"));
        assertEquals(1, UrlParams.getIntParam(url, "keytype", 1));
        assertEquals(0f, UrlParams.getFloatParam(url, "name", 0), 0f);
        assertEquals(0, UrlParams.getInt(null, "rtype"));
        assertEquals("", UrlParams.getString(null, "content"));
    }

    @Test
    public void decodesAnEncodedLinkInsideALink() {
        String url = "funid=-2080&outx=http%3A%2F%2Fhost%2Fpay%3Fa%3D1%26b%3D2&alt=%E5%85%85%E5%80%BC";
        assertEquals("http%3A%2F%2Fhost%2Fpay%3Fa%3D1%26b%3D2", UrlParams.getStringParam(url, "outx"));
        assertEquals("http://host/pay?a=1&b=2", UrlParams.getDecodedParam(url, "outx"));
        assertEquals("充值", UrlParams.getDecodedParam(url, "alt"));
    }
}
