package com.zq.qf.ui.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * AnimationDrawable holding the frames of a GIF, decoded here (header, colour tables, graphic
 * control extension, LZW image data). Each frame is the full logical screen after the frame has
 * been drawn over the previous one, so frames with transparency or a smaller rectangle show what
 * lies under them.
 */
public class GifAnimationDrawable extends AnimationDrawable {
    /**
     * Frame time when the GIF gives none (delay 0).
     */
    private static final int DEFAULT_DELAY_MS = 100;
    private static final int MAX_CODES = 4096;

    private byte[] data;
    private int pos;

    /**
     * Reads and closes the stream. Throws IOException when it is not a GIF, ends early or holds
     * no image.
     */
    public GifAnimationDrawable(InputStream in) throws IOException {
        try {
            data = readAll(in);
        } finally {
            in.close();
        }
        decode();
        data = null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private int u8() throws IOException {
        if (pos >= data.length) {
            throw new EOFException("GIF ends early");
        }
        return data[pos++] & 0xff;
    }

    private int u16() throws IOException {
        return u8() | (u8() << 8);
    }

    private int[] colorTable(int size) throws IOException {
        // 256 entries always, so an index past a small table reads as transparent
        int[] table = new int[256];
        for (int i = 0; i < size; i++) {
            table[i] = 0xff000000 | (u8() << 16) | (u8() << 8) | u8();
        }
        return table;
    }

    /**
     * Data sub-blocks (length byte, bytes; a 0 length ends them) joined into one array.
     */
    private byte[] subBlocks() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int len;
        while ((len = u8()) != 0) {
            if (pos + len > data.length) {
                throw new EOFException("GIF ends early");
            }
            out.write(data, pos, len);
            pos += len;
        }
        return out.toByteArray();
    }

    private void decode() throws IOException {
        pos = 0;
        String sig = new String(data, 0, Math.min(6, data.length), "US-ASCII");
        if (!sig.equals("GIF87a") && !sig.equals("GIF89a")) {
            throw new IOException("not a GIF");
        }
        pos = 6;
        int width = u16();
        int height = u16();
        int packed = u8();
        u8(); // background colour index: disposal 2 clears to transparent instead
        u8(); // pixel aspect ratio
        int[] globalTable = (packed & 0x80) != 0 ? colorTable(2 << (packed & 7)) : null;

        int[] screen = new int[width * height];
        int[] saved = null;
        int delay = 0, disposal = 0, transparent = -1;
        int frames = 0;
        boolean end = false;
        while (!end) {
            int block = u8();
            if (block == 0x21) {
                int label = u8();
                if (label == 0xf9) {
                    byte[] gce = subBlocks();
                    if (gce.length >= 4) {
                        disposal = (gce[0] >> 2) & 7;
                        delay = (gce[1] & 0xff) | ((gce[2] & 0xff) << 8);
                        transparent = (gce[0] & 1) != 0 ? gce[3] & 0xff : -1;
                    }
                } else {
                    subBlocks();
                }
            } else if (block == 0x2c) {
                int left = u16(), top = u16(), w = u16(), h = u16();
                int imgPacked = u8();
                int[] table = (imgPacked & 0x80) != 0 ? colorTable(2 << (imgPacked & 7)) : globalTable;
                if (table == null) {
                    throw new IOException("GIF image without colour table");
                }
                int minCodeSize = u8();
                byte[] pixels = lzw(subBlocks(), minCodeSize, w * h);

                if (disposal == 3) {
                    saved = screen.clone();
                }
                boolean interlaced = (imgPacked & 0x40) != 0;
                for (int row = 0; row < h; row++) {
                    int y = top + (interlaced ? interlacedRow(row, h) : row);
                    if (y >= height) {
                        continue;
                    }
                    for (int col = 0; col < w; col++) {
                        int x = left + col;
                        int index = pixels[row * w + col] & 0xff;
                        if (x < width && index != transparent) {
                            screen[y * width + x] = table[index];
                        }
                    }
                }
                // sized like an unqualified drawable: one GIF pixel per dp
                Bitmap bitmap = Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888);
                bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                addFrame(new BitmapDrawable(Resources.getSystem(), bitmap),
                        delay > 0 ? delay * 10 : DEFAULT_DELAY_MS);
                frames++;

                // disposal of this frame, applied before the next one is drawn
                if (disposal == 2) {
                    for (int y = top; y < Math.min(top + h, height); y++) {
                        for (int x = left; x < Math.min(left + w, width); x++) {
                            screen[y * width + x] = 0;
                        }
                    }
                } else if (disposal == 3 && saved != null) {
                    screen = saved;
                }
                delay = 0;
                disposal = 0;
                transparent = -1;
            } else {
                // 0x3b trailer, or anything unknown after the frames
                end = true;
            }
        }
        if (frames == 0) {
            throw new IOException("GIF holds no image");
        }
    }

    /**
     * Screen row of the n-th stored row of an interlaced image: rows 0,8,16.. then 4,12.. then
     * 2,6.. then 1,3..
     */
    private static int interlacedRow(int n, int h) {
        int[] start = {0, 4, 2, 1};
        int[] step = {8, 8, 4, 2};
        for (int pass = 0; pass < 4; pass++) {
            int rows = (h - start[pass] + step[pass] - 1) / step[pass];
            if (n < rows) {
                return start[pass] + n * step[pass];
            }
            n -= rows;
        }
        return h;
    }

    /**
     * Variable-length LZW as GIF uses it: codes from minCodeSize+1 to 12 bits, least significant
     * bit first, clear code 2^minCodeSize, end code one above. Pixels the data does not reach stay
     * index 0.
     */
    private static byte[] lzw(byte[] in, int minCodeSize, int npix) throws IOException {
        if (minCodeSize < 1 || minCodeSize > 11) {
            throw new IOException("bad LZW code size " + minCodeSize);
        }
        byte[] out = new byte[npix];
        int[] prefix = new int[MAX_CODES];
        byte[] suffix = new byte[MAX_CODES];
        byte[] first = new byte[MAX_CODES];
        byte[] stack = new byte[MAX_CODES + 1];
        int clear = 1 << minCodeSize;
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
            first[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        int old = -1;
        int datum = 0, bits = 0, ip = 0, op = 0;
        while (op < npix) {
            while (bits < codeSize) {
                if (ip >= in.length) {
                    return out;
                }
                datum |= (in[ip++] & 0xff) << bits;
                bits += 8;
            }
            int code = datum & ((1 << codeSize) - 1);
            datum >>>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            if (old == -1) {
                if (code >= clear) {
                    throw new IOException("bad LZW code " + code);
                }
                out[op++] = suffix[code];
                old = code;
                continue;
            }
            if (code > next || (code == next && next >= MAX_CODES)) {
                throw new IOException("bad LZW code " + code);
            }
            int in0 = code;
            int sp = 0;
            if (code == next) {
                // the code being defined: the previous string plus its own first byte
                stack[sp++] = first[old];
                code = old;
            }
            while (code >= clear) {
                stack[sp++] = suffix[code];
                code = prefix[code];
            }
            stack[sp++] = suffix[code];
            if (next < MAX_CODES) {
                prefix[next] = old;
                suffix[next] = suffix[code];
                first[next] = first[old];
                next++;
                if (next == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            while (sp > 0 && op < npix) {
                out[op++] = stack[--sp];
            }
            old = in0;
        }
        return out;
    }
}
