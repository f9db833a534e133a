package com.zenlalio.appdata.common;

public final class Crc16Util {
    // CRC-16 with initial value 0xFFFF and reflected polynomial 0xA001, as zero-padded hex
    public static String crc16(String text) {
        try {
            byte By = 0;
            int org = 65535;
            int len = text.getBytes().length;
            // The loop counts bytes, not characters. It covers the whole buffer whatever the
            // number of bytes each character encodes to.
            byte[] buffer = text.getBytes();

            for (int i = 0; i < len; i++) {
                org ^= buffer[i] & 0xFF;
                for (int j = 0; j < 8; j++) {
                    By = (byte) (org & 1);
                    org >>>= 1;
                    if (By != 0) {
                        org ^= 40961;
                    }
                }
            }

            // Pads to four hex digits, e.g. 0x3f becomes "003f".
            String hexStr = Integer.toHexString(org);
            if (hexStr.length() == 1) {
                hexStr = "000" + hexStr;
            } else if (hexStr.length() == 2) {
                hexStr = "00" + hexStr;
            } else if (hexStr.length() == 3) {
                hexStr = "0" + hexStr;
            }
            return hexStr;
        } catch (Exception e) {
            // Any failure, including a null input, yields an empty string.
            return "";
        }
    }
}
