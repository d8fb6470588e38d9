/*
 * Holds one byte-per-pixel plane in row-major order and produces rotated or cropped copies of it.
 * rotate returns this for 0 or any unsupported angle. For 90 and 270 it returns a new buffer with
 * width and height swapped. crop copies a rectangle and can subsample by an integer scale. Only
 * the first width*height bytes are read, so any data after the plane is ignored.
 */
package designer;

import android.graphics.Rect;

public class PlanarData {
    public byte data[];
    public int width;
    public int height;

    public PlanarData(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static byte[] rotate90(byte[] data, int width, int height) {
        byte[] output = new byte[width * height];

        int i = 0;
        for (int x = 0; x < width; x++) {
            // Reading each source column bottom-up makes it an output row, turning the image
            // clockwise: 2x2 [a b / c d] becomes [c a / d b].
            for (int y = height - 1; y >= 0; y--) {
                int offset = y * width;
                output[i] = data[offset + x];
                i++;
            }
        }
        return output;
    }

    public static byte[] rotate180(byte[] data, int width, int height) {
        byte[] output = new byte[width * height];
        int i = output.length - 1;

        // Reversing the whole array turns the image 180 degrees.
        for (int y = 0; y < output.length; y++) {
            output[i] = data[y];
            i--;
        }
        return output;
    }

    public static byte[] rotate270(byte[] data, int width, int height) {
        byte[] output = new byte[width * height];

        // Same traversal as rotate90 but filled from the end, which turns the image
        // counter-clockwise: [a b / c d] becomes [b d / a c].
        int i = output.length - 1;

        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                int offset = y * width;
                output[i] = data[offset + x];
                i--;
            }
        }
        return output;
    }

    public PlanarData rotate(int rotation) {
        switch (rotation) {
            case 0:
                return this;
            case 90:
                return new PlanarData(rotate90(data, width, height), height, width);
            case 180:
                return new PlanarData(rotate180(data, width, height), width, height);
            case 270:
                return new PlanarData(rotate270(data, width, height), height, width);
            default:
                return this;
        }
    }

    public PlanarData crop(Rect rect, int scale) {
        // Output size is the rect size divided by scale, rounded down. A 300x200 rect at scale 2
        // gives 150x100, taking every second pixel of every second row from the rect's top-left.
        int width = rect.width() / scale;
        int height = rect.height() / scale;

        int top = rect.top;
        int offset = top * this.width;

        byte output[] = new byte[width * height];
        if (scale == 1) {
            int inputOffset = offset + rect.left;
            for (int y = 0; y < height; y++) {
                System.arraycopy(data, inputOffset, output, y * width, width);
                inputOffset += this.width;
            }
        } else {
            int inputOffset = offset + rect.left;
            for (int y = 0; y < height; y++) {
                int outputOffset = y * width;
                int offset1 = inputOffset;
                for (int x = 0; x < width; x++) {
                    output[outputOffset] = data[offset1];
                    offset1 += scale;

                    outputOffset++;
                }
                inputOffset += this.width * scale;
            }
        }
        return new PlanarData(output, width, height);
    }
}
