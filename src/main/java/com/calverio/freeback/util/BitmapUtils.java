/*
 * Encodes bitmaps as lossless PNG bytes. One variant keeps decoding the original image at coarser
 * sample sizes until its PNG fits a size limit.
 */
package com.calverio.freeback.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    // Downsamples the bitmap until its PNG encoding is at most 32 KB; the given bitmap is recycled
    public static byte[] compressToSizeLimit(Bitmap bmp) {
        int sampleSize = 1;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);

        ByteArrayInputStream ins = null;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        byte[] content = toPngBytes(bmp, true);
        // 32 * 1024 = 32768 bytes. Each pass re-decodes the first encoding in out with a larger
        // inSampleSize. The decoder rounds that down to a power of two, so 2 and 3 both give half
        // width and height, and 4 to 7 give a quarter.
        while (content.length > 32 * 1024) {
            sampleSize++;
            ins = new ByteArrayInputStream(out.toByteArray());
            decodeOptions.inSampleSize = sampleSize;
            bmp = BitmapFactory.decodeStream(ins, null, decodeOptions);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            content = toPngBytes(bmp, true);
        }

        try {
            out.close();
            if (ins != null)
                ins.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Quality 100 has no effect on PNG, which is lossless. When recycle is true the bitmap cannot
     * be drawn or encoded again after this call.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        if (recycle)
            bitmap.recycle();
        byte[] data = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


}
