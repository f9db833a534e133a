package com.miraro.tencent.yybutil.apkchannel.v2;

/**
 * APK Signature Scheme v2 lookups; the reading itself is done by AppContextHolder and
 * ApkSigningBlockReader, which throw this class's exception when the APK has no signing block.
 */
public class ApkSignatureSchemeV2Verifier {

    /**
     * The APK is not signed with scheme v2, or its signing block could not be found.
     */
    public static class SignatureNotFoundException extends Exception {
        /**
         * Fixed so that the exception's serialized form stays compatible from build to build.
         */
        private static final long serialVersionUID = 1L;

        public SignatureNotFoundException(String message) {
            super(message);
        }
    }
}
