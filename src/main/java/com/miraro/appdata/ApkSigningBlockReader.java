/*
 * Opens an APK read-only, finds its ZIP End of Central Directory record, rejects ZIP64 files, then
 * locates the APK Signing Block through the central directory offset and returns a copy of one
 * entry's bytes. Every throwable, checked or not, leaves through sneakyThrow unchanged.
 */
package com.miraro.appdata;

import com.miraro.tencent.yybutil.apkchannel.v2.ApkSignatureSchemeV2Verifier;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class ApkSigningBlockReader {
    public static byte[] readApkSignatureBlock(String apkPath) throws ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        boolean isZip64;
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(apkPath, "r")) {
            Pair pair = null;
            // Files shorter than 22 bytes skip the search and end in the not-an-APK exception; the
            // search with 65535 runs only when the one with 0 returns null.
            if (randomAccessFile.length() >= 22) {
                pair = AppContextHolder.findEndOfCentralDirectory(randomAccessFile, 0);
                if (pair == null) {
                    pair = AppContextHolder.findEndOfCentralDirectory(randomAccessFile, 65535);
                }
            }
            if (pair != null) {
                ByteBuffer eocd = (ByteBuffer) pair.first;
                long eocdOffset = ((Long) pair.second).longValue();
                long zip64LocatorOffset = eocdOffset - 20;
                // If the record starts less than 20 bytes into the file, no locator can precede
                // it, so the file counts as non-ZIP64.
                if (zip64LocatorOffset >= 0) {
                    randomAccessFile.seek(zip64LocatorOffset);
                    // ZIP64 end of central directory locator signature
                    isZip64 = randomAccessFile.readInt() == 1347094023;
                } else {
                    isZip64 = false;
                }
                if (isZip64) {
                    throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("ZIP64 APK not supported");
                }
                // The signing block is found from the central directory offset, and the entry
                // keyed by 1903261812 is copied from its current position to its limit.
                ByteBuffer entry = AppContextHolder.findApkSigningBlockEntry(AppContextHolder.findApkSigningBlock(randomAccessFile, AppContextHolder.readCentralDirectoryOffset(eocd, eocdOffset)).first, 1903261812);
                byte[] bytes = new byte[entry.remaining()];
                entry.get(bytes, 0, entry.remaining());
                return bytes;
            }
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("Not an APK file: ZIP End of Central Directory record not found");
        } catch (Throwable th) {
            // The SignatureNotFoundException thrown inside the try also lands here and is rethrown
            // as is, not wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
