/*
 * Encodes text as a QR code with ZXing's Encoder and scales its module grid into a BitMatrix of
 * the requested size. encode checks the arguments and reads the error-correction and margin hints;
 * renderMatrix then does the layout.
 */
package com.miraro.appdata;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Map;

public final class QrBitmapEncoder {

	private static BitMatrix renderMatrix(QRCode qrCode,
			int outputWidth, int outputHeight, int outputMargin) {
		ByteMatrix byteMatrix = qrCode.getMatrix();
		if (byteMatrix == null) {
			throw new IllegalStateException();
		}

		int qrWidth = byteMatrix.getWidth();
		int qrHeight = byteMatrix.getHeight();

		int marginedQrWidth = qrWidth + (outputMargin << 1);
		int marginedQrHeight = qrHeight + (outputMargin << 1);

		outputWidth = Math.max(outputWidth, marginedQrWidth);
		outputHeight = Math.max(outputHeight, marginedQrHeight);

		// The quiet zone only affects the module size. E.g. a 21-module code with margin 4 needs
		// 29 modules, so a 200-pixel side gives dotSize 6, while a side below 29 is first widened
		// to 29, giving dotSize 1.
		int dotSize = Math.min(outputWidth / marginedQrWidth, outputHeight
				/ marginedQrHeight);
		// Centers the code without its margin: (200 - 21*6)/2 = 37 leading pixels, which also
		// absorbs the remainder of the integer division.
		int startingColumn = (outputWidth - qrWidth * dotSize) / 2;
		int startingRow = (outputHeight - qrHeight * dotSize) / 2;

		BitMatrix output = new BitMatrix(
				outputWidth, outputHeight);

		for (int row = 0, y = startingRow; row < qrHeight; row++, y += dotSize) {
			for (int column = 0, x = startingColumn; column < qrWidth; column++, x += dotSize) {
				// Each dark module becomes a dotSize by dotSize block of set bits.
				if (byteMatrix.get(column, row) == 1) {
					output.setRegion(x, y, dotSize, dotSize);
				}
			}
		}

		return output;
	}

	public BitMatrix encode(String contents,
			BarcodeFormat format, int width, int height) throws WriterException {
		return encode(contents, format, width, height, null);
	}

	public BitMatrix encode(String contents,
			BarcodeFormat format, int width, int height,
			Map<EncodeHintType, ?> hints) throws WriterException {

		if (contents.isEmpty()) {
			throw new IllegalArgumentException("Found empty contents");
		}

		if (format != BarcodeFormat.QR_CODE) {
			throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
		}

		// Zero is accepted; renderMatrix then widens the output to the code plus its margin.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException(
					"Requested dimensions are too small: " + width + 'x'
							+ height);
		}

		// The defaults are level L and a four-module margin. Hints replace them by the text of
		// their values, so an unknown level name or a non-numeric margin throws.
		ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;

		int quietZone = 4;

		if (hints != null) {
			if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
				errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(
						EncodeHintType.ERROR_CORRECTION).toString());
			}
			
			if (hints.containsKey(EncodeHintType.MARGIN)) {
				quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
			}
		}

		// The same hints map goes to the Encoder, which reads any further options it supports.
		QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
		
		return renderMatrix(code, width, height, quietZone);
	}
}
