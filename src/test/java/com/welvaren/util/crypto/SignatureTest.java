/*
 * Tests that RsaSignatureVerifier accepts a SHA1withRSA signature only for the signed data under
 * its own key. It also tests that Base64Decoder accepts well-formed Base64 with whitespace
 * anywhere, and rejects bad padding, bad characters and stray bits.
 */
package com.welvaren.util.crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * W7 RSA signatures and the strict Base64 decoder under them.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    /**
     * Each call makes a new key pair, so a second call gives a key that the signature does not
     * match.
     */
    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static String base64(byte[] bytes) {
        return Base64.getMimeEncoder().encodeToString(bytes);
    }

    @Test
    public void signatureVerifiesOnlyTheSignedDataUnderItsKey() throws Exception {
        KeyPair keys = keys();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("order=1001&amount=6.00".getBytes("utf-8"));
        String signature = base64(signer.sign());
        // MIME line breaks in the key are skipped
        String publicKey = base64(keys.getPublic().getEncoded());
        assertTrue(RsaSignatureVerifier.verify("order=1001&amount=6.00", signature, publicKey));
        assertFalse(RsaSignatureVerifier.verify("order=1001&amount=0.01", signature, publicKey));
        assertFalse(RsaSignatureVerifier.verify("order=1001&amount=6.00", signature, base64(keys().getPublic().getEncoded())));
        assertFalse(RsaSignatureVerifier.verify("order=1001&amount=6.00", signature, "not*base64"));
    }

    private static String decoded(String base64) {
        byte[] bytes = Base64Decoder.decode(base64);
        return bytes == null ? null : new String(bytes);
    }

    @Test
    public void base64DecoderKeepsToThePaddingRules() {
        assertEquals("Man", decoded("TWFu"));
        assertEquals("Ma", decoded("TWE="));
        assertEquals("M", decoded("TQ=="));
        // Spaces, tabs and line breaks are skipped anywhere, even between groups.
        assertEquals("ManMa", decoded(" TWFu\r\n\tTWE= "));
        assertArrayEquals(new byte[0], Base64Decoder.decode(" \n"));
        assertNull(Base64Decoder.decode(null));
        // bits left over beside the padding must be zero
        assertNull(decoded("TR=="));
        // TWF= leaves 01 after Ma, so it is rejected, while TWE= leaves 00.
        assertNull(decoded("TWF="));
    }

    @Test
    public void base64DecoderRejectsMalformedInput() {
        // Each of these is rejected with null: a length that is not a multiple of four, data after
        // padding, padding inside a group, a non-ASCII letter and the URL-safe minus.
        assertNull(decoded("TWF"));
        assertNull(decoded("TQ==TWFu"));
        assertNull(decoded("TW=u"));
        assertNull(decoded("TWF\u00e9"));
        assertNull(decoded("TW-u"));
    }
}
