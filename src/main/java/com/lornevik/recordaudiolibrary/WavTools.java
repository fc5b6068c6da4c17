/*
 * Reads format fields directly from the first 44 bytes of a WAV file at fixed standard-header
 * offsets. transByteToInt turns the selected bytes into an int, with the first byte most
 * significant.
 */
package com.lornevik.recordaudiolibrary;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WavTools {
    public static int getSamplesPerSec(String filename) throws IOException {
        InputStream ris = new FileInputStream(filename);
        byte[] header = new byte[44];
        ris.read(header);
        ris.close();
        // Bytes are listed from offset 27 downward, so the high byte of the little-endian
        // sample-rate field at offset 24 comes first.
        byte[] num = new byte[]{header[27], header[26], header[25], header[24], header[23]};
        return transByteToInt(num);
    }

    public static short getChannels(String filename) throws IOException {
        InputStream ris = new FileInputStream(filename);
        byte[] header = new byte[44];
        ris.read(header);
        ris.close();
        // Reads only the low byte of the two-byte channel count.
        return (short) header[22];
    }

    //将byte数组转换为int类型
    public static int transByteToInt(byte[] b) {
        if (b == null || b.length == 0) {
            return 0;
        }
        int intValue = 0;
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff keeps 0x80 as 128 rather than -128. For example, {0x00, 0x00,
            // 0x1F, 0x40} gives 8000.
            intValue += b[i] >= 0 ?
                    (int) b[i] << (3 - i) * 8
                    : (b[i] & 0xff) << (3 - i) * 8;
        }
        return intValue;
    }
}
