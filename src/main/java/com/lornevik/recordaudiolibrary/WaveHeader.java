/*
 * Serializes the public fields in a fixed order: each four-letter tag as four bytes, ints as four
 * bytes and shorts as two, for 4+4+4+4+4+2+2+4+4+2+2+4+4 = 44 bytes. The fields are plain values
 * with no checks, so correct numbers depend on the caller.
 */
package com.lornevik.recordaudiolibrary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAV 文件的 44 字节头（RIFF / fmt / data），字段由 PcmToWav 填好后用 getHeader() 取字节（小端）。
 */
public class WaveHeader {
    public final char fileID[] = {'R', 'I', 'F', 'F'};
    public int fileLength;
    public char wavTag[] = {'W', 'A', 'V', 'E'};
    public char FmtHdrID[] = {'f', 'm', 't', ' '};
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public char DataHdrID[] = {'d', 'a', 't', 'a'};
    public int DataHdrLeth;

    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeChar(bos, fileID);
        writeInt(bos, fileLength);
        writeChar(bos, wavTag);
        writeChar(bos, FmtHdrID);
        writeInt(bos, FmtHdrLeth);
        writeShort(bos, FormatTag);
        writeShort(bos, Channels);
        writeInt(bos, SamplesPerSec);
        writeInt(bos, AvgBytesPerSec);
        writeShort(bos, BlockAlign);
        writeShort(bos, BitsPerSample);
        writeChar(bos, DataHdrID);
        writeInt(bos, DataHdrLeth);
        bos.flush();
        byte[] r = bos.toByteArray();
        bos.close();
        return r;
    }

    /**
     * Low byte first; for example, 0x1234 is written as 0x34 then 0x12, and writeInt writes
     * 0x12345678 as 78 56 34 12.
     */
    private void writeShort(ByteArrayOutputStream bos, int s) {
        bos.write(s & 0xff);
        bos.write((s >> 8) & 0xff);
    }

    private void writeInt(ByteArrayOutputStream bos, int n) {
        bos.write(n & 0xff);
        bos.write((n >> 8) & 0xff);
        bos.write((n >> 16) & 0xff);
        bos.write((n >> 24) & 0xff);
    }

    private void writeChar(ByteArrayOutputStream bos, char[] id) {
        for (char c : id) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so each char becomes one
            // byte.
            bos.write(c);
        }
    }
}
