/*
 * Decodes images from the app's assets that are stored in a simple container. The first 16 bytes
 * hold the image length as ASCII decimal digits, and the image bytes follow from offset 16. Each
 * public loader reads the whole asset, parses that length and copies out exactly that many bytes.
 * It then hands them to BitmapFactory for a full decode, a decode with caller options, or a
 * bounds-only decode. loadDrawable wraps the full decode, and a header with no leading digits
 * yields null.
 */
package com.garvonex.puzzle.drag.landscape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class AssetBitmapLoader {
    /**
     * Overwritten by every loader call and only passed on to readAssetBytes.
     */
    private static Context appContext;

    private static final String[] IMAGE_EXTENSIONS = {".png", ".jpg", "jpeg", ".patch.9.png", ".9.png"};

    /**
     * If the asset can't be read, readAssetBytes returns null and copyOfRange throws. If the
     * stated length exceeds the bytes after the header, arraycopy throws an
     * IndexOutOfBoundsException.
     */
    public static Bitmap loadBitmap(Context context, String fileName) {
        appContext = context;
        byte[] input = readAssetBytes(fileName, appContext);

        int headerLen = parseHeaderLength(Arrays.copyOfRange(input, 0, 16));

        Bitmap bmp = null;

        if (headerLen != -1) {
            byte[] buffer = new byte[headerLen];
            // Example: a header beginning with 2048 copies bytes 16 through 2063 into the buffer.
            System.arraycopy(input, 16, buffer, 0, headerLen);

            bmp = decodeBitmap(buffer);
        }

        return bmp;
    }

    /**
     * Same steps as loadBitmap, but opt is passed through to BitmapFactory so the caller controls
     * decoding settings.
     */
    public static Bitmap loadBitmapWithOptions(Context context, String fileName, BitmapFactory.Options opt) {
        appContext = context;
        byte[] input = readAssetBytes(fileName, appContext);

        int headerLen = parseHeaderLength(Arrays.copyOfRange(input, 0, 16));

        Bitmap bmp = null;

        if (headerLen != -1) {
            byte[] buffer = new byte[headerLen];
            System.arraycopy(input, 16, buffer, 0, headerLen);

            bmp = decodeBitmapWithOptions(buffer, opt);
        }

        return bmp;
    }

    /**
     * The returned options carry outWidth, outHeight and outMimeType from a bounds-only decode.
     * Callers can size a later loadBitmapWithOptions call this way without allocating pixels.
     */
    public static BitmapFactory.Options loadBitmapOptions(Context context, String fileName) {
        appContext = context;
        byte[] input = readAssetBytes(fileName, appContext);
        int headerLen = parseHeaderLength(Arrays.copyOfRange(input, 0, 16));

        BitmapFactory.Options result = null;

        if (headerLen != -1) {
            byte[] buffer = new byte[headerLen];
            System.arraycopy(input, 16, buffer, 0, headerLen);

            result = decodeBounds(buffer);
        }

        return result;
    }

    /**
     * A null bitmap from a failed decode is wrapped as is.
     */
    public static Drawable loadDrawable(Context context, String fileName) {
        Bitmap bmp = loadBitmap(context, fileName);
        return new BitmapDrawable(context.getResources(), bmp);
    }

    private static BitmapFactory.Options decodeBounds(byte[] buffer) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opt);
        return opt;
    }

    private static Bitmap decodeBitmap(byte[] buffer) {
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    private static Bitmap decodeBitmapWithOptions(byte[] buffer, BitmapFactory.Options opt) {
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length, opt);
    }

    /**
     * The buffer is sized by available() and filled by a single read call. Returns null if opening
     * or reading throws IOException.
     */
    public static byte[] readAssetBytes(String fileName, Context context) {
        InputStream inputStream = null;
        byte[] buffer = null;

        try {
            inputStream = context.getAssets().open(fileName);
            int size = inputStream.available();

            buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            return null;
        }

        return buffer;
    }

    // Reads the leading decimal digits of the header as the length of the image data
    private static int parseHeaderLength(byte[] buffer) {
        // The default is length minus one, so a header made entirely of 16 digits parses only its
        // first 15.
        int actualSize = buffer.length - 1;

        for (int i = 0; i < buffer.length; ++i) {
            // The byte widens to an int code point. Only '0' to '9' count as digits in the
            // single-byte range, and negative bytes never do.
            if (!Character.isDigit(buffer[i])) {
                actualSize = i;
                break;
            }
        }

        // Stays -1 when the digit prefix is empty or too large for an int, which every caller
        // treats as no image.
        int result = -1;
        String sizeStr = new String(Arrays.copyOfRange(buffer, 0, actualSize), Charset.forName("UTF-8"));

        try {
            result = Integer.parseInt(sizeStr);
        }
        catch (NumberFormatException e) {
        }

        return result;
    }
}
