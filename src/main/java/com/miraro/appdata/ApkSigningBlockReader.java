package com.miraro.appdata;

import com.miraro.tencent.yybutil.apkchannel.v2.ApkSignatureSchemeV2Verifier;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class ApkSigningBlockReader {
    public static byte[] readApkSignatureBlock(String str) throws ApkSignatureSchemeV2Verifier.SignatureNotFoundException {
        boolean z;
        // Any Throwable, including the SignatureNotFoundException thrown below, is rethrown
        // unchanged after the file is closed.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(str, "r")) {
            Pair pair = null;
            if (randomAccessFile.length() >= 22) {
                pair = AppContextHolder.findEndOfCentralDirectory(randomAccessFile, 0);
                if (pair == null) {
                    // The lookup with 65535 runs only when the one with 0 finds nothing. Files
                    // shorter than 22 bytes skip both.
                    pair = AppContextHolder.findEndOfCentralDirectory(randomAccessFile, 65535);
                }
            }
            if (pair != null) {
                ByteBuffer byteBuffer = (ByteBuffer) pair.first;
                long longValue = ((Long) pair.second).longValue();
                // A record fewer than 20 bytes from the start leaves no room for the checked int,
                // so the check is skipped.
                long j2 = longValue - 20;
                if (j2 >= 0) {
                    randomAccessFile.seek(j2);
                    // ZIP64 end of central directory locator signature
                    z = randomAccessFile.readInt() == 1347094023;
                } else {
                    z = false;
                }
                if (z) {
                    throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("ZIP64 APK not supported");
                }
                // Returns the bytes of the entry found under 1903261812, from the buffer's
                // position to its limit.
                ByteBuffer findApkSigningBlockEntry = AppContextHolder.findApkSigningBlockEntry((ByteBuffer) AppContextHolder.findApkSigningBlock(randomAccessFile, AppContextHolder.readCentralDirectoryOffset(byteBuffer, longValue)).first, 1903261812);
                byte[] bArr = new byte[findApkSigningBlockEntry.remaining()];
                findApkSigningBlockEntry.get(bArr, 0, findApkSigningBlockEntry.remaining());
                return bArr;
            }
            throw new ApkSignatureSchemeV2Verifier.SignatureNotFoundException("Not an APK file: ZIP End of Central Directory record not found");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
