/*
 * Converts bytes to Base32 text and back by streaming bits through an int buffer, bitsPerSymbol
 * bits per character. A shared DEFAULT instance built on the 32-letter alphabet serves the static
 * encode and decode calls. Each instance keeps its alphabet, a character-to-index map, and the
 * mask and bit width that the constructor derives from the alphabet length. Encoding fills the
 * last group with zero bits and adds no padding characters; decoding drops spaces, uppercases, and
 * throws Base32DecodingException on a character outside the alphabet.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.HashMap;
import java.util.Locale;

/**
 * Minimal Base32 implementation following RFC 4648 (no padding).
 */
public class Base32 {
	public String alphabet;
	public char[] alphabetChars;
	public int symbolMask;
	public int bitsPerSymbol;
	public HashMap<Character, Integer> symbolIndex;
	
	public static final String EMPTY_PADDING = "";
	public static final Base32 DEFAULT = new Base32("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567");
	
	public static Base32 getDefault() {
		return DEFAULT ;
	}
	
	public static String encode(byte[] data) {
		return getDefault().encodeBytes(data);
	}
	
	public static byte[] decode(String data) throws Base32DecodingException {
		return getDefault().decodeString(data);
	}
	
	/**
	 * Null or blank input is invalid. Each remaining character must be in the fixed alphabet,
	 * matched case-sensitively, so "mzxq" fails here although decodeString accepts it after
	 * uppercasing.
	 */
	public static boolean isValid(String target) {
		if(target == null || target.trim().length() == 0) {
			return false;
		}
		String source = target.trim().replaceAll(EMPTY_PADDING, EMPTY_PADDING).replaceAll(" ", EMPTY_PADDING).replaceFirst(EMPTY_PADDING, EMPTY_PADDING);
		for(char c : source.toCharArray()) {
			int pos = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
			if(pos == -1) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * The mask and width are right only for a power-of-two length: 32 symbols give symbolMask 31
	 * and bitsPerSymbol 5.
	 */
	public Base32(String alphabet) {
		this.alphabet = alphabet;
		alphabetChars = alphabet.toCharArray();
		symbolMask = alphabetChars.length - 1;
		bitsPerSymbol = Integer.numberOfTrailingZeros(alphabetChars.length);
		symbolIndex = new HashMap<Character,Integer>();
		for(int i=0;i<alphabetChars.length;i++){
			symbolIndex.put(alphabetChars[i], i);
		}
	}
	
	public String encodeBytes(byte[] data) {
		if(data.length == 0) {
			return EMPTY_PADDING;
		}
		// At 2^28 bytes, 8 * data.length reaches 2^31 and would overflow int in the capacity
		// computation below.
		if(data.length >= 268435456){
			throw new IllegalArgumentException();
		}
		StringBuilder sb = new StringBuilder((8 * data.length + bitsPerSymbol - 1) / bitsPerSymbol);
		int buffer = data[0];
		int next = 1;
		int bitsLeft = 8;
		while(bitsLeft > 0 || next < data.length) {
			if(bitsLeft < bitsPerSymbol) {
				if(next < data.length) {
					buffer <<= 8;
					buffer |= (data[next++] & 0xff);
					bitsLeft += 8;
				} else {
					// The last partial group is shifted left so zero bits complete it: one byte
					// gives 8 bits, one 5-bit symbol, then 3 bits padded by 2, so two characters.
					int pad = bitsPerSymbol - bitsLeft;
					buffer <<= pad;
					bitsLeft += pad;
				}
			}
			int index = symbolMask & (buffer >> (bitsLeft - bitsPerSymbol));
			bitsLeft -= bitsPerSymbol;
			sb.append(alphabetChars[index]);
		}
		return sb.toString();
	}
	
	public byte[] decodeString(String source) throws Base32DecodingException{
		source = source.trim().replaceAll(EMPTY_PADDING, EMPTY_PADDING).replaceAll(" ", EMPTY_PADDING).replaceFirst(EMPTY_PADDING, EMPTY_PADDING);
		source = source.toUpperCase(Locale.US);
		int length = source.length();
		if(length == 0) {
			return new byte[0];
		}
		// The output holds floor(chars * 5 / 8) bytes, and leftover bits short of a byte are
		// dropped: two characters (10 bits) give one byte.
		byte[] decoded = new byte[(source.length()*bitsPerSymbol)/8];
		char[] characters = source.toCharArray();
		int buffer = 0;
		int lengthLeft = 0;
		int next = 0;
		for (char key : characters) {
			if(symbolIndex.containsKey(Character.valueOf(key))) {
				int index = symbolIndex.get(Character.valueOf(key));
				buffer <<= bitsPerSymbol; lengthLeft += bitsPerSymbol;
				buffer |= (index & symbolMask);
				if(lengthLeft >= 8) {
					lengthLeft -= 8;
					decoded[next++] = (byte) (buffer >> lengthLeft);
				}
			}else {
				throw new Base32DecodingException(key+EMPTY_PADDING);
			}
		}		
		return decoded;
	}	
	
	@Override
	public Object clone() throws CloneNotSupportedException{
		  throw new CloneNotSupportedException();
	}	
}
