/*
 * Stand-in for the bank's backend (see Backend): the picture of a generated QR code, as the acquirer sends it
 * (tagImg, a PNG data URI). A QR code in byte mode, error correction level L, versions 1 to 10, mask 0.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

class QrImage {

    private static final int[] EC_PER_BLOCK = {0, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18};
    private static final int[] BLOCKS = {0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4};

    static String dataUri(String text) throws Exception {
        boolean[][] qr = encode(text.getBytes(StandardCharsets.UTF_8));
        int scale = 8, size = qr.length + 8;
        BufferedImage image = new BufferedImage(size * scale, size * scale, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < size * scale; y++)
            for (int x = 0; x < size * scale; x++) {
                int mx = x / scale - 4, my = y / scale - 4;
                boolean dark = mx >= 0 && my >= 0 && mx < qr.length && my < qr.length && qr[my][mx];
                image.setRGB(x, y, dark ? 0xFF000000 : 0xFFFFFFFF);
            }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** The modules of the symbol, [row][column], true = dark. */
    static boolean[][] encode(byte[] data) {
        int version = 1;
        while (8 * capacity(version) < 4 + (version < 10 ? 8 : 16) + 8 * data.length)
            if (++version > 10)
                throw new IllegalArgumentException("too long for a QR code: " + data.length + " bytes");
        int cap = capacity(version);
        byte[] codewords = new byte[cap];
        int[] bit = {0};
        put(codewords, bit, 4, 4);
        put(codewords, bit, data.length, version < 10 ? 8 : 16);
        for (byte b : data)
            put(codewords, bit, b & 0xFF, 8);
        put(codewords, bit, 0, Math.min(4, cap * 8 - bit[0]));
        int next = (bit[0] + 7) / 8;
        for (int pad = 0; next < cap; pad++)
            codewords[next++] = (byte) (pad % 2 == 0 ? 0xEC : 0x11);
        byte[] all = interleave(codewords, version);

        int size = 4 * version + 17;
        boolean[][] dark = new boolean[size][size];
        boolean[][] fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(dark, fixed, 6, i, i % 2 == 0);
            set(dark, fixed, i, 6, i % 2 == 0);
        }
        finder(dark, fixed, 3, 3);
        finder(dark, fixed, size - 4, 3);
        finder(dark, fixed, 3, size - 4);
        if (version > 1) {
            int count = version / 7 + 2, step = (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
            int[] at = new int[count];
            at[0] = 6;
            for (int i = count - 1, p = size - 7; i > 0; i--, p -= step)
                at[i] = p;
            for (int a = 0; a < count; a++)
                for (int b = 0; b < count; b++)
                    if (!((a == 0 && b == 0) || (a == 0 && b == count - 1) || (a == count - 1 && b == 0)))
                        for (int dy = -2; dy <= 2; dy++)
                            for (int dx = -2; dx <= 2; dx++)
                                set(dark, fixed, at[a] + dx, at[b] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        }
        format(dark, fixed);
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++)
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean on = ((bits >>> i) & 1) != 0;
                set(dark, fixed, size - 11 + i % 3, i / 3, on);
                set(dark, fixed, i / 3, size - 11 + i % 3, on);
            }
        }
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6)
                right = 5;
            for (int v = 0; v < size; v++)
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - v : v;
                    if (!fixed[y][x]) {
                        if (i < all.length * 8)
                            dark[y][x] = ((all[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                        dark[y][x] ^= (x + y) % 2 == 0;
                    }
                }
        }
        return dark;
    }

    /** Data codewords of a version at level L. */
    private static int capacity(int version) {
        int modules = (16 * version + 128) * version + 64;
        if (version >= 2) {
            int count = version / 7 + 2;
            modules -= (25 * count - 10) * count - 55;
            if (version >= 7)
                modules -= 36;
        }
        return modules / 8 - EC_PER_BLOCK[version] * BLOCKS[version];
    }

    private static byte[] interleave(byte[] data, int version) {
        int blocks = BLOCKS[version], ec = EC_PER_BLOCK[version], shortLen = data.length / blocks, longs = data.length % blocks;
        byte[][] parts = new byte[blocks][];
        byte[][] checks = new byte[blocks][];
        int[] gen = generator(ec);
        for (int b = 0, from = 0; b < blocks; b++) {
            int len = shortLen + (b >= blocks - longs ? 1 : 0);
            parts[b] = java.util.Arrays.copyOfRange(data, from, from + len);
            from += len;
            checks[b] = new byte[ec];
            for (byte d : parts[b]) {
                int factor = (d ^ checks[b][0]) & 0xFF;
                System.arraycopy(checks[b], 1, checks[b], 0, ec - 1);
                checks[b][ec - 1] = 0;
                for (int k = 0; k < ec; k++)
                    checks[b][k] ^= multiply(gen[k], factor);
            }
        }
        byte[] out = new byte[data.length + blocks * ec];
        int n = 0;
        for (int k = 0; k <= shortLen; k++)
            for (int b = 0; b < blocks; b++)
                if (k < parts[b].length)
                    out[n++] = parts[b][k];
        for (int k = 0; k < ec; k++)
            for (int b = 0; b < blocks; b++)
                out[n++] = checks[b][k];
        return out;
    }

    /** Coefficients (after the leading 1) of the product of (x + 2^i), i < degree, in GF(256). */
    private static int[] generator(int degree) {
        int[] g = {1};
        for (int i = 0, root = 1; i < degree; i++, root = multiply(root, 2)) {
            int[] next = new int[g.length + 1];
            for (int j = 0; j < g.length; j++) {
                next[j] ^= g[j];
                next[j + 1] ^= multiply(g[j], root);
            }
            g = next;
        }
        return java.util.Arrays.copyOfRange(g, 1, g.length);
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (; y != 0; y >>>= 1, x = (x << 1) ^ ((x >>> 7) * 0x11D))
            if ((y & 1) != 0)
                z ^= x;
        return z & 0xFF;
    }

    private static void put(byte[] out, int[] bit, int value, int length) {
        for (int i = length - 1; i >= 0; i--, bit[0]++)
            if (((value >>> i) & 1) != 0)
                out[bit[0] >>> 3] |= 0x80 >>> (bit[0] & 7);
    }

    private static void set(boolean[][] dark, boolean[][] fixed, int x, int y, boolean on) {
        dark[y][x] = on;
        fixed[y][x] = true;
    }

    private static void finder(boolean[][] dark, boolean[][] fixed, int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++)
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx, y = cy + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                if (x >= 0 && y >= 0 && x < dark.length && y < dark.length)
                    set(dark, fixed, x, y, d != 2 && d != 4);
            }
    }

    /** Format information: level L (01), mask 0, with its BCH code, in both copies; and the dark module. */
    private static void format(boolean[][] dark, boolean[][] fixed) {
        int size = dark.length, info = 1 << 3, rem = info;
        for (int i = 0; i < 10; i++)
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (info << 10 | rem) ^ 0x5412;
        for (int i = 0; i < 15; i++) {
            boolean on = ((bits >>> i) & 1) != 0;
            if (i < 6)
                set(dark, fixed, 8, i, on);
            else if (i < 8)
                set(dark, fixed, 8, i + 1, on);
            else if (i == 8)
                set(dark, fixed, 7, 8, on);
            else
                set(dark, fixed, 14 - i, 8, on);
            if (i < 8)
                set(dark, fixed, size - 1 - i, 8, on);
            else
                set(dark, fixed, 8, size - 15 + i, on);
        }
        set(dark, fixed, 8, size - 8, true);
    }
}
