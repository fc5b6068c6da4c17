/*
 * Strips a WAV file to raw PCM by copying everything after the first 44 bytes into a new file. It
 * never parses the header, so it assumes the standard 44-byte layout. A missing source returns
 * false.
 */
package com.lornevik.recordaudiolibrary;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WavToPcm {

  public static boolean makeWAVFileToPCMFile(String wavFile, String pcmFile) {
    File wavF = new File(wavFile);
    if (!wavF.exists()) {//WAV源文件不存在
      return false;
    }
    File pcmF = new File(pcmFile);
    if (pcmF.exists()) {
      pcmF.delete();
    }
    try {
      byte[] buffer = new byte[1024 * 4];
      OutputStream os = new BufferedOutputStream(new FileOutputStream(pcmF));
      InputStream is = new BufferedInputStream(new FileInputStream(wavF));
      /**
       * 丢弃开头44个数据流 WAV文件头
       */

      int size = 0;
      int index = 1;
      int headerLeft = 44;

      // The header is trimmed across as many reads as it takes to consume 44 bytes.
      while ((size = is.read(buffer)) != -1) {
        // index stays 1 until all 44 header bytes are consumed. A first read of 4096 bytes writes
        // 4052 bytes from offset 44. A read of only 30 bytes skips all 30 and leaves 14 to skip on
        // the next read.
        if (index == 1) {
          int skip = Math.min(headerLeft, size);
          os.write(buffer, skip, size - skip);
          headerLeft -= skip;
          if (headerLeft == 0) {
            index++;
          }
        } else {
          os.write(buffer, 0, size);
        }
      }
      is.close();
      os.close();
    } catch (IOException e) {
      return false;
    }
    return true;
  }
}
