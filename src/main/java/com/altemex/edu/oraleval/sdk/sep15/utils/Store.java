/*
 * Holds one recording's audio for several consumers: raw PCM packs as they arrive, plus Opus
 * packets, each with a 2-byte length prefix. OpusStream reads the Opus list back as a byte stream.
 * Each new Store puts itself in THIS, and clear frees the encoder and both lists, leaving the
 * fields null.
 */
package com.altemex.edu.oraleval.sdk.sep15.utils;

import cn.yunzhisheng.oraleval.sdk.OpusEncoder;

import com.altemex.edu.oraleval.sdk.sep15.handlers.VoiceSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class Store {
	
	final static String TAG = "Store";
	public static enum Consumer {
		onlinePriv, onlineHttp, offline
	}
	public static class OpusStore {
		
		LinkedList<byte[]> _opus = new LinkedList<byte[]>();
		OpusEncoder encoder = new OpusEncoder();
		int totalByteCount = 0;
		/**
		 * Splits the PCM into 640-byte frames, so its length must be a multiple of 640; a trailing
		 * partial frame makes arraycopy throw. For example, 1280 bytes make two frames, and a
		 * frame that encodes to 60 bytes is stored as 62 bytes starting 60, 0.
		 */
		public void encodeAppend(byte[] pcm) {
			
			int len;
			byte[] in = new byte[640];
			byte[] out = new byte[1024];
			byte[] in_with_len;
			int all = 0;
			
			for(int ii=0;ii<pcm.length;ii+=640) {
				
				System.arraycopy(pcm, ii, in, 0, in.length);
				len = encoder.encode(in, out);
				in_with_len = new byte[len + 2];
				in_with_len[0] = (byte) (len & 0xff);
				in_with_len[1] = (byte) ((len & 0xff00) >> 8);
				System.arraycopy(out, 0, in_with_len, 2, len);
				all += in_with_len.length;
				// each packet: 2-byte little-endian length followed by the encoded frame
				_opus.add(in_with_len);
				totalByteCount += in_with_len.length;
			}
			
			LogBuffer.ONE.i(TAG, "store " + all + " opus");
				
		}
		public int byteCount() {
			return totalByteCount;
		}
		public int packCount() {
			return _opus.size();
		}
		/**
		 * The consumer is ignored here; Opus packets are never released.
		 */
		public byte[] get(int i, Consumer cm) {
			return _opus.get(i);
		}
		
		class OpusStream extends InputStream{
			
			int _idx = 0;
			int _pos = 0;
			private Consumer _com;

			public OpusStream(Consumer o) {
				_com = o;
			}
			
			@Override
			public int available() throws IOException {
				
				int len = 0;
				for(int ii=_idx;ii<packCount();++ii) {
					
					byte[] opu = get(ii, _com);
					len += opu.length;
				}
				return len;
			}

			@Override
			public void close() throws IOException {
				//nothing to do
			}
			
			@Override
			public int read() throws IOException {
				if(_idx >= packCount()) {
					return -1;
				}
				byte[] opu = get(_idx, _com);
				int one = opu[_pos++] & 0xff;
				if(_pos >= opu.length) {
					++_idx;
					_pos = 0;
				}
				return one;
			}

			@Override
			public int read(byte[] b, int off, int len) {
				
				int read = 0;
				
				// only whole packets are copied
				while(_idx < packCount()) {
					
					byte[] opu = get(_idx, _com);
					if(len >= opu.length) {
						System.arraycopy(opu, 0, b, off, opu.length);
						off += opu.length;
						len -= opu.length;
						read += opu.length;
						++_idx;
						continue;
					} else {
						break;
					}
				}
				
				return read;
			}
			
		}
		
	}
	
	public static class PCMStore {
		
		LinkedList<byte[]> _pcms = new LinkedList<byte[]>();
		public void append(byte[] g) {
			LogBuffer.ONE.i(TAG, "store " + g.length + "pcm");
			_pcms.add(g);
		}
		public int byteCount() {
			// Computed from the number of packs, not from the actual array lengths.
			return _pcms.size() * VoiceSource.PCM_PACK_LEN;
		}
		public int packCount() {
			return _pcms.size();
		}
		public byte[] get(int i, Consumer cm) {
			byte[] ret = _pcms.get(i);
			// A pack read by the offline consumer is nulled, so it is handed out only once and
			// later reads of that index get null.
			if(cm.equals(Consumer.offline)) {
				_pcms.set(i, null);
			}
			return ret;
		}
		public void free(int i) {
			// Keeps the slot so later indexes do not shift.
			_pcms.set(i, new byte[0]);
		}
	}
		
	public OpusStore opus;
	public PCMStore pcm;
	public static Store THIS;
	
	public Store() {
		THIS = this;
		pcm = new PCMStore();
		opus = new OpusStore();
	}
	
	public void clear() {
		opus.encoder.destory();
		opus.encoder = null;
		pcm._pcms = null;
		opus._opus = null;
		pcm = null;
		opus = null;
	}
	
}
