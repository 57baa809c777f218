package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Random;

/**
 * Random placement of characters in a password buffer; a slot holding '\0' is free.
 */
public class RandomUtil {

	public static void placeRandomChar(Random random, char[] password, String chars) {
		int index = nextFreeIndex(random, password);
		if (index != -1) {
			password[index] = pickChar(random, chars.toCharArray());
		}
	}

	/**
	 * A random free slot, or -1 when every slot is set.
	 */
	public static int nextFreeIndex(Random random, char[] password) {
		int free = 0;
		for (char c : password) {
			if (c == 0) free++;
		}
		if (free == 0) {
			return -1;
		}
		int n = random.nextInt(free);
		for (int i = 0; i < password.length; i++) {
			if (password[i] == 0 && n-- == 0) {
				return i;
			}
		}
		return -1;
	}

	public static char pickChar(Random random, char[] chars) {
		return chars[random.nextInt(chars.length)];
	}
}
