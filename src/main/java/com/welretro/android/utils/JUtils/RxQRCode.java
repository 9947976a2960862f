/*
 * Builds a square QR code bitmap for a text and sets it on an ImageView. builder captures the text
 * in a Builder whose colour and size setters return the same builder for chaining; into encodes
 * with zxing, maps each module to one of two colours and hands the bitmap to the view.
 */
package com.welretro.android.utils.JUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welretro.android.utils.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images (zxing).
 */
public class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    public static class Builder {
        private final String content;
        private int backColor = 0xffffffff;
        private int codeColor = 0xff000000;
        /**
         * Default side of 800 px; the default colours draw black modules on white.
         */
        private int codeSide = 800;

        private Builder(String content) {
            this.content = content;
        }

        public Builder backColor(int backColor) {
            this.backColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            this.codeColor = codeColor;
            return this;
        }

        /** Side of the square image, in px. */
        public Builder codeSide(int codeSide) {
            this.codeSide = codeSide;
            return this;
        }

        /** Draws the code into {@code imageView}; an empty text leaves the view as it is. */
        public void into(ImageView imageView) {
            // A null or empty text, or a side of zero or less, returns before encoding.
            if (content == null || content.isEmpty() || codeSide <= 0) {
                return;
            }
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Quiet zone of one module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            try {
                BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, codeSide, codeSide, hints);
                // The pixel array and the bitmap are sized from the matrix itself.
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Row-major layout: pixel (x, y) sits at y * width + x, the order
                        // setPixels reads with a stride of width.
                        pixels[y * width + x] = matrix.get(x, y) ? codeColor : backColor;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                imageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                // An encoding failure is only logged, and the view keeps its previous image.
                Logger.e("QR code failed: " + e);
            }
        }
    }
}
