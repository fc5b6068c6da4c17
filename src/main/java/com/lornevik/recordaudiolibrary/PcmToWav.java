/*
 * Wraps one or more raw PCM files in a 44-byte WAV header and writes them out as one WAV file.
 * Both shorter entry points delegate to the four-argument merge. The merge sums the input sizes
 * and has getHeader fill a WaveHeader for 16-bit PCM. It then checks that the serialized header is
 * 44 bytes and writes it, followed by each input in list order. Failures return false instead of
 * throwing.
 */
package com.lornevik.recordaudiolibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PcmToWav {
    /**
     * 默认8kHz 双声道
     */
    public static final short DEFAULT_CHANNELS = 2;
    public static final int DEFAULT_SAMPLE = 8000;

    /**
     * Wraps the single input in a one-element list so the merge path handles it with the 8 kHz
     * stereo defaults.
     */
    public static boolean makePCMFileToWAVFile(String pcmFile, String wavFile) {
        ArrayList<String> list = new ArrayList<>();
        list.add(pcmFile);
        return mergePCMFilesToWAVFile(list, wavFile, DEFAULT_SAMPLE, DEFAULT_CHANNELS);
    }


    //默认8kHz 双声道
    public static boolean mergePCMFilesToWAVFile(List<String> pcmFiles, String wavFile) {
        return mergePCMFilesToWAVFile(pcmFiles, wavFile, DEFAULT_SAMPLE, DEFAULT_CHANNELS);
    }


    /**
     * 将一组PCM文件转为WAV文件
     *
     * @param pcmFiles pcm文件的绝对路径列表
     * @param wavFile  要生成的wav文件路径
     * @return 如果成功返回true, 错误返回fasle
     */
    public static boolean mergePCMFilesToWAVFile(List<String> pcmFiles, String wavFile, int sample, short channels) {

        File file[] = new File[pcmFiles.size()];
        // The compound += narrows each long file length into this int. A missing input adds 0
        // here, but FileInputStream later throws on it and the merge returns false.
        int TOTAL_SIZE = 0;

        int len = pcmFiles.size();
        for (int i = 0; i < len; i++) {
            file[i] = new File(pcmFiles.get(i));
            TOTAL_SIZE += file[i].length();
        }
        WaveHeader header = getHeader(TOTAL_SIZE,sample,channels);

        byte[] headerBytes = null;
        try {
            headerBytes = header.getHeader();
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;

        }

        // This check runs before the old output is deleted, so a wrong header length leaves any
        // existing file at wavFile untouched.
        if (headerBytes.length != 44) { // WAV标准，头部应该是44字节
            return false;
        }
        // 创建wav文件
        File oldWavFile = new File(wavFile);
        if (oldWavFile.exists()) {
            oldWavFile.delete();
        }

        try {
            byte[] buffer = new byte[1024 * 4];
            int size = 0;

            OutputStream os = new BufferedOutputStream(new FileOutputStream(wavFile));
            os.write(headerBytes, 0, headerBytes.length);
            // Inputs are appended byte for byte, with no resampling, so they must already share
            // the given rate and channel count. An empty list yields a header-only file.
            for (int i = 0; i < len; i++) {
                InputStream is = new BufferedInputStream(new FileInputStream(file[i]));
                while ((size = is.read(buffer)) != -1) {
                    os.write(buffer, 0, size);
                }
                is.close();
            }

            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private static WaveHeader getHeader(int TOTAL_SIZE, int sample, short channels) {
        WaveHeader header = new WaveHeader();
        //长度字段 = 内容的大小（PCMSize) + 头部字段的大小(不包括前两个字段) = PCMSize + (44 - 8)
        header.fileLength = TOTAL_SIZE + (44 - 8);
        header.FmtHdrLeth = 16;
        header.BitsPerSample = 16;
        header.FormatTag = 0x0001;//编码方式
        header.Channels = channels;//声道数
        header.SamplesPerSec = sample;//采样率
        // Two channels × 16 bits / 8 = 4 bytes per frame, so at 8000 Hz the byte rate is 4 × 8000
        // = 32000.
        header.BlockAlign = (short) (header.Channels * header.BitsPerSample / 8);
        header.AvgBytesPerSec = header.BlockAlign * header.SamplesPerSec;
        header.DataHdrLeth = TOTAL_SIZE;
        return header;
    }


}
