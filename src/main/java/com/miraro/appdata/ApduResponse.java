/*
 * Wraps raw APDU bytes exchanged with an NFC IsoDep tag. ApduTransceiver builds a SELECT command
 * around caller data, sends it, and wraps the reply in ApduSuccessResponse, which reads the last
 * two status bytes to decide success and strips them from the payload. Transport failures become
 * the ERROR_STATUS bytes instead of exceptions. IsoDep needs connect before transceive, and
 * connect failures are swallowed, so a missed connection shows up later as ERROR_STATUS.
 */
package com.miraro.appdata;

import android.nfc.tech.IsoDep;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ApduResponse {

    public static final byte[] DEFAULT_DATA =                new byte[] { 0x00 };

    public byte[] data;

    public ApduResponse(byte[] data){
        // Null input becomes a single zero byte, so data is never null.
        this.data = (data == null) ? DEFAULT_DATA : data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return ApduTransceiver.toHexString(data);
    }

    public final static class ApduSuccessResponse extends ApduResponse {

        public static final byte[] EMPTY_DATA =  new byte[0];
        public static final byte[] ERROR_STATUS =  new byte[] { (byte) 0x6F, 0x00 };

        public ApduSuccessResponse(byte[] data) {
            // Replies shorter than two bytes cannot hold a status word, so they are replaced by
            // ERROR_STATUS, which isSuccess reports as a failure.
            super((data == null || data.length < 2) ? ERROR_STATUS : data);
        }

        @Override
        public final byte[] getData() {
            if (isSuccess()) {
                // Drops the two status bytes; e.g. {0x12, 0x34, 0x90, 0x00} returns {0x12, 0x34}.
                return Arrays.copyOfRange(data, 0, data.length - 2);
            }
            return EMPTY_DATA;
        }

        public final boolean isSuccess() {
            // SW2 is masked to stay unsigned, while SW1's sign extension is cut off by the short
            // cast; for 0x90 0x00 both sides equal 0x9000.
            int sw = data[data.length-2] << 8 | (data[data.length-1] & 0xFF);
            return (short)sw == (short)0x9000;
        }
    }

    public final static class ApduTransceiver {

        private final IsoDep isoDep;

        public ApduTransceiver(IsoDep isoDep) {
            this.isoDep = isoDep;
        }

        public final void connect() {
            try {
                this.isoDep.connect();
            } catch (Exception e) {
            }
        }

        public final byte[] transmit(byte[] data) {
            try {
                return isoDep.transceive(data);
            } catch (Exception e){
            }
            // Any transceive failure yields ERROR_STATUS, which fails isSuccess.
            return ApduSuccessResponse.ERROR_STATUS;
        }

        /**
         * Sends a SELECT command carrying the given data.
         * @param data data to send
         * @return received data
         */
        public final ApduSuccessResponse transceive(byte... data) {
            // Six bytes cover CLA, INS, P1, P2, Lc and Le around the data.
            ByteBuffer apdu = ByteBuffer.allocate(6 + data.length);
            apdu.put((byte) 0X00) // CLA
                    .put((byte) 0XA4) // INS
                    .put((byte) 0X04) // P1
                    .put((byte) 0X00) // P2
                    .put((byte) data.length) // Lc
                    .put(data) // Command
                    .put((byte) 0X00); // Le
            Log.e("PBOC Transceive", toHexString(apdu.array()));
            ApduSuccessResponse response = new ApduSuccessResponse(transmit(apdu.array()));
            // Logs the payload without status bytes, which is empty when the status is not 9000.
            Log.e("PBOC receive", toHexString(response.getData()));
            return response;
        }

        public static String toHexString(byte[] hexCharArray) {
            String newHexString = "";
            for (int i = 0; i < hexCharArray.length; ++i) {
                // Masking keeps bytes unsigned; 0x0A gives "a", padded to "0A".
                String sTemp = Integer.toHexString(hexCharArray[i] & 0xFF);
                if (sTemp.length() == 1) sTemp = "0" + sTemp;
                // Each byte is followed by a space, e.g. {0x90, 0x00} gives "90 00 ".
                newHexString += sTemp.toUpperCase() + " ";
            }
            return newHexString;
        }

    }
}
