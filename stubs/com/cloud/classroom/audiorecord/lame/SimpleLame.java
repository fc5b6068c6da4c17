// Stand-in for the LAME wrapper (com.cloud.classroom.audiorecord.lame, native libmp3lame, not on Maven Central): class SimpleLame.
package com.cloud.classroom.audiorecord.lame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Audio file jobs, run on the calling thread. wavMerge really joins two PCM WAV files.
 * There is no MP3 encoder in this build: convertmp3 copies the WAV data unchanged to the MP3 path
 * and reports that through onError.
 */
public class SimpleLame {

    private SimpleLame() {
    }

    public static void convertmp3(String wavPath, String mp3Path, SimpleLameCallBack callBack) {
        File source = new File(wavPath);
        File target = new File(mp3Path);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            long total = Math.max(1, source.length());
            long done = 0;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                callBack.onProgress((int) (done * 100 / total));
            }
        } catch (IOException e) {
            callBack.onError(e.toString());
            return;
        }
        callBack.onError("no MP3 encoder: " + mp3Path + " holds the WAV data unchanged");
    }

    /**
     * Writes target as first followed by second; both must be PCM WAV files of the same format.
     */
    public static void wavMerge(String first, String second, String target, SimpleLameCallBack callBack) {
        try {
            Wav a = Wav.read(new File(first));
            Wav b = Wav.read(new File(second));
            if (!Arrays.equals(a.format, b.format)) {
                callBack.onError("formats differ: " + first + ", " + second);
                return;
            }
            long dataSize = (long) a.data.length + b.data.length;
            if (dataSize > 0xffffffffL - 36 - a.format.length) {
                callBack.onError("merged file too large");
                return;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                out.write("RIFF".getBytes("US-ASCII"));
                out.write(le32(4 + 8 + a.format.length + 8 + dataSize));
                out.write("WAVEfmt ".getBytes("US-ASCII"));
                out.write(le32(a.format.length));
                out.write(a.format);
                out.write("data".getBytes("US-ASCII"));
                out.write(le32(dataSize));
                out.write(a.data);
                callBack.onProgress(50);
                out.write(b.data);
                callBack.onProgress(100);
            }
        } catch (IOException e) {
            new File(target).delete();
            callBack.onError(e.toString());
        }
    }

    private static byte[] le32(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** The fmt chunk body and the data chunk of a PCM WAV file. */
    private static final class Wav {
        byte[] format;
        byte[] data;

        static Wav read(File file) throws IOException {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] bytes = new byte[(int) in.length()];
                in.readFully(bytes);
                if (bytes.length < 12 || !new String(bytes, 0, 4, "US-ASCII").equals("RIFF")
                        || !new String(bytes, 8, 4, "US-ASCII").equals("WAVE")) {
                    throw new IOException("not a WAV file: " + file);
                }
                Wav wav = new Wav();
                int pos = 12;
                while (pos + 8 <= bytes.length) {
                    String id = new String(bytes, pos, 4, "US-ASCII");
                    int size = (bytes[pos + 4] & 0xff) | (bytes[pos + 5] & 0xff) << 8
                            | (bytes[pos + 6] & 0xff) << 16 | (bytes[pos + 7] & 0xff) << 24;
                    if (size < 0) {
                        break;
                    }
                    int end = (int) Math.min((long) pos + 8 + size, bytes.length);
                    if (id.equals("fmt ")) {
                        wav.format = Arrays.copyOfRange(bytes, pos + 8, end);
                    } else if (id.equals("data")) {
                        wav.data = Arrays.copyOfRange(bytes, pos + 8, end);
                    }
                    long next = (long) pos + 8 + size + (size & 1);
                    if (next > bytes.length) {
                        break;
                    }
                    pos = (int) next;
                }
                if (wav.format == null || wav.data == null || wav.format.length < 16
                        || (wav.format[0] & 0xff | (wav.format[1] & 0xff) << 8) != 1) {
                    throw new IOException("not a PCM WAV file: " + file);
                }
                return wav;
            }
        }
    }
}
