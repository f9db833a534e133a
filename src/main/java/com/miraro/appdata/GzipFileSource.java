/*
 * Reads a gzip-compressed file of two-byte little-endian characters one page at a time and turns
 * each page into character blocks. getSize decompresses the whole file once to count its
 * characters and caches the count in the inherited totalChars. On every call, read reopens and
 * decompresses the file, skips to the start of the page and fills one page of bytes. readMode 0
 * reads forward from position; any other mode reads the block that ends at position.
 */
package com.miraro.appdata;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipFileSource extends ChapterReader {
	private InputStream openStream() throws Exception {
		InputStream is = new FileInputStream(filePath);
		return is;
	}
	@Override
	public int getSize() {
		// Zero also means "not yet counted", so an empty or unreadable file is decompressed again
		// on every call. Example: 3000 decompressed bytes give 1500 characters.
		if(totalChars == 0){
			try {
				GZIPInputStream gin = new GZIPInputStream(openStream());
				long count = 0;
				byte[] buffer = new byte[1000];
				int n;
				while((n = gin.read(buffer)) != -1){
					count += n;
				}
				gin.close();
				totalChars = (int)(count/2);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return totalChars;
	}

	@Override
	public ContentBlock[] read() {
		ContentBlock[] result = null;
		try {
			int length = 0;
			if(totalChars == 0){
				totalChars = getSize();
			}
			if(totalChars == 0){
				// An empty text jumps to the catch, so read returns null.
				throw new Exception();
			}
			byte[] textBytes = null;
			if(0 == readMode){
				// read forward from the current position
				length = (totalChars - position > pageSize ? pageSize : totalChars - position) * 2;
				InputStream is = openStream();
				GZIPInputStream gin = new GZIPInputStream(is);
				skipBytes(gin, position * 2);
				
				textBytes = new byte[length];
				int offset = 0;
				while(offset < length){
					int read = length - offset;
					byte[] buffer = null;
					if(read > 1000){
						buffer = new byte[1000];
					} else {
						buffer = new byte[read];
					}
					int byteCount = gin.read(buffer);
					if(-1 == byteCount){
						break;
					} else {
						System.arraycopy(buffer, 0, textBytes, offset, byteCount);
						offset += byteCount;
					}
				}
				gin.close();
				if(is != null){
					is.close();
				}
				// If the stream ends before the page is full, the page becomes null instead of
				// partial, and read returns null.
				if(offset != length){
					textBytes = null;
				}
			} else {
				// read the block that ends at the current position
				InputStream is = openStream();
				GZIPInputStream gin = new GZIPInputStream(is);
				// A position at or past the end wraps back to the start of the text.
				if(position >= totalChars){
					position = 0;
				}
				// Example: position 1200, pageSize 500 skips 1400 bytes and reads 1000 bytes.
				if(position > pageSize){
					length = pageSize * 2;
					skipBytes(gin, (position - pageSize) * 2);
				} else if(position == 0){
					if(totalChars > pageSize){
						length = pageSize * 2;
						skipBytes(gin, position - pageSize);
					} else {
						length = totalChars * 2;
					}
				} else {
					// For a position from 1 to pageSize, the block runs from the start of the file
					// up to position, so it can be shorter than a page.
					length = position * 2;
				}
				
				textBytes = new byte[length];
				int offset = 0;
				while(offset < length){
					int read = length - offset;
					byte[] buffer = null;
					if(read > 1000){
						buffer = new byte[1000];
					} else {
						buffer = new byte[read];
					}
					int byteCount = gin.read(buffer);
					if(-1 == byteCount){
						break;
					} else {
						System.arraycopy(buffer, 0, textBytes, offset, byteCount);
						offset += byteCount;
					}
				}
				gin.close();
				if(is != null){
					is.close();
				}
				if(offset != length){
					textBytes = null;
				}
			}

			if(textBytes != null){
				result = parseChars(textBytes);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Consumes size bytes by reading into a throwaway array as large as what remains, and stops
	 * early at end of stream; a size of zero or less skips nothing.
	 */
	private void skipBytes(InputStream is, int size) throws Exception {
		while(size > 0){
			int n = is.read(new byte[size]);
			if(n == -1){
				break;
			}
			size -= n;
		}
	}
	// Decodes little-endian UTF-16 pairs; the byte order mark and carriage returns become spaces.
	private TextChar[] parseChars(byte[] textBytes){
		TextChar[] result = null;
		try {
			if(textBytes != null && textBytes.length != 0){
				int bytesPerChar = 2;
				int length = textBytes.length / bytesPerChar;
				result = new TextChar[length];
				for(int i = 0; i < length; i++){
					int offset = i * 2;
					byte lowByte = textBytes[offset];
					byte highByte = textBytes[offset + 1];
					result[i] = new TextChar();
					if(lowByte == -1 && highByte == -2){
						result[i].setChar(' ');
					} else if(lowByte == 0x0D && highByte == 0x00){
						result[i].setChar(' ');
					} else {
						// Masking the low byte with 0xFF stops sign extension; the bytes 0x41 and
						// 0x00 give 'A'.
						char c = (char)((lowByte & 0x00FF)|(((short)highByte << 8) & 0xFF00));
						result[i].setChar(c);
					}
				}
			}
		} catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
