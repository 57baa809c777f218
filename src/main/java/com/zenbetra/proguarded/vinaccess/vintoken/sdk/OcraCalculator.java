/*
 * Builds the OCRA message in hex (the suite text, then a 00 byte, then the padded fields), HMACs
 * it with the key and truncates the result to the suite's digit count.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OCRA challenge/response OTP (RFC 6287). Every input is hex text; the suite says which of counter
 * (C), question (Q), password hash (P), session (S) and time (T) enter the data input, in that order.
 */
public class OcraCalculator {

	public static String compute(String suite, String key, String counter, String question,
			String password, String sessionInfo, String timeStamp) throws GeneralSecurityException {
		// The suite needs three ':' parts. For example, OCRA-1:HOTP-SHA1-6:QN08 gives HmacSHA1, 6
		// digits taken from after the last '-', and the data input QN08.
		String[] parts = suite.split(":");
		String crypto = parts[1].toUpperCase();
		String dataInput = parts[2].toUpperCase();
		String hmac = crypto.contains("SHA512") ? "HmacSHA512" : crypto.contains("SHA256") ? "HmacSHA256" : "HmacSHA1";
		int digits = Integer.parseInt(crypto.substring(crypto.lastIndexOf('-') + 1));

		StringBuilder msg = new StringBuilder(CodecUtils.toHex(suite.getBytes())).append("00");
		if (dataInput.startsWith("C")) {
			// Fields are padded to fixed hex widths: the counter to 16 digits, and the question
			// right-padded to 256.
			msg.append(leftPad(counter, 16));
		}
		if (dataInput.contains("Q")) {
			msg.append(rightPad(question, 256));
		}
		int p = dataInput.indexOf("PSHA");
		if (p >= 0) {
			// For PSHA1-S064 this takes SHA1, so the hash is 20 bytes, or 40 hex digits.
			String hash = dataInput.substring(p + 1).split("-")[0];
			int hashLength = hash.equals("SHA512") ? 64 : hash.equals("SHA256") ? 32 : 20;
			msg.append(leftPad(password, hashLength * 2));
		}
		int s = dataInput.indexOf("-S");
		if (s >= 0) {
			// The three digits after -S give the session length in bytes, so S064 pads to 128 hex
			// digits.
			int sessionLength = Integer.parseInt(dataInput.substring(s + 2, s + 5));
			msg.append(leftPad(sessionInfo, sessionLength * 2));
		}
		if (dataInput.contains("-T") || dataInput.startsWith("T")) {
			msg.append(leftPad(timeStamp, 16));
		}

		Mac mac = Mac.getInstance(hmac);
		mac.init(new SecretKeySpec(toBytes(key), "RAW"));
		byte[] h = mac.doFinal(toBytes(msg.toString()));

		// The low four bits of the last byte pick where four bytes start; masking with 0x7f keeps
		// the value non-negative.
		int offset = h[h.length - 1] & 0xf;
		int binary = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16)
				| ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
		String otp = Integer.toString(binary % (int) Math.pow(10, digits));
		return leftPad(otp, digits);
	}

	private static String leftPad(String s, int length) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		while (sb.length() < length) sb.insert(0, '0');
		return sb.toString();
	}

	private static String rightPad(String s, int length) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		while (sb.length() < length) sb.append('0');
		return sb.toString();
	}

	/** Hex to bytes, without the sign byte BigInteger adds. */
	private static byte[] toBytes(String hex) {
		// The "10" prefix keeps leading zero bytes. For example, 00ff becomes 0x1000ff, which is
		// the bytes 10 00 ff, and dropping the first byte leaves 00 ff.
		byte[] withSign = new BigInteger("10" + hex, 16).toByteArray();
		byte[] bytes = new byte[withSign.length - 1];
		System.arraycopy(withSign, 1, bytes, 0, bytes.length);
		return bytes;
	}
}
