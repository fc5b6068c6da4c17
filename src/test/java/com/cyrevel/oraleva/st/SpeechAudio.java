/*
 * Writes a 16 kHz mono 16-bit PCM WAV whose segments alternate between a 220 Hz tone and silence,
 * and STManagerTest uses it as recorded speech with pauses. The header is written first, then the
 * samples of every segment in order into one little-endian buffer, and the buffer is saved to the
 * file.
 */
package com.cyrevel.oraleva.st;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** 测试用的录音：16 kHz 单声道 16 位 WAV，交替为说话声（220 Hz 的音）与静音。 */
public final class SpeechAudio {
    private SpeechAudio() {
    }

    /** segmentsMs：依次为说话、静音、说话……各段的毫秒数 */
    public static File write(File file, int... segmentsMs) throws IOException {
        int total = 0;
        for (int ms : segmentsMs) {
            // At 16 kHz a millisecond is 16 samples. For 1000, 600, 1000 that makes 41600 samples,
            // so 83200 data bytes and an 83244-byte file.
            total += ms * 16;
        }
        ByteBuffer buf = ByteBuffer.allocate(44 + total * 2).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 plus the data bytes, 83236 in that example. The fmt fields are PCM
        // format 1, 1 channel, 16000 Hz, 32000 bytes per second, block align 2 and 16 bits.
        buf.put("RIFF".getBytes()).putInt(36 + total * 2).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(total * 2);
        int n = 0;
        for (int s = 0; s < segmentsMs.length; s++) {
            for (int i = 0; i < segmentsMs[s] * 16; i++, n++) {
                // Even-indexed segments hold the tone at amplitude 8000 and odd ones are zero. n
                // counts across all segments, so the tone's phase continues after each silence.
                buf.putShort(s % 2 == 0 ? (short) (8000 * Math.sin(2 * Math.PI * 220 * n / 16000.0)) : 0);
            }
        }
        // Parent directories are created so a path inside a new folder can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buf.array());
        }
        return file;
    }
}
