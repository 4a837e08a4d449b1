/*
 * Checks an RSA signature over a string. It Base64-decodes the public key as an X.509-encoded key
 * and signs the UTF-8 bytes of data with SHA-1, then verifies the Base64-decoded signature against
 * them.
 */
package com.welvaren.util.crypto;

import com.welvaren.net.ExceptionReporter;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class RsaSignatureVerifier {
	/**
	 * 使用RSA算法验证数据签名是否有效
	 * 
	 * @param data	待验证的数据
	 * @param signatureData	已签名数据
	 * @param publicKey	验证签名的RSA公钥
	 * @return	返回是否为有效的签名，true为验证成功，false为验证失败。
	 */
	public static boolean verify(String data, String signatureData, String publicKey) {
		// Any exception, such as the NullPointerException that X509EncodedKeySpec throws when
		// Base64Decoder.decode rejects the key text and returns null, lands in the catch and
		// leaves this false.
		boolean result = false;
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			byte[] keyBytes = Base64Decoder.decode(publicKey);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);

			PublicKey key = keyFactory.generatePublic(keySpec);

			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			signature.update(data.getBytes("utf-8"));
			byte[] signatureBytes = Base64Decoder.decode(signatureData);

			result = signature.verify(signatureBytes);
		} catch (Exception e) {
		    e.printStackTrace();
		    ExceptionReporter.report(e);
		}
		return result;
	}
}
