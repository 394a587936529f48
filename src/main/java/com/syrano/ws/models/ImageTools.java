/*
 * Turns a captured picture, given as encoded bytes or as a file, into a downsized JPEG in an app
 * cache folder, ready for upload. Both prepareImageToSend overloads decode to a Bitmap and pass it
 * to bitmap_treatment. That method reads the size, quality and grayscale options from SDKPref,
 * scales the image, optionally desaturates it and round-trips it through PNG. It then writes the
 * result with createFile into the folder from createCacheDirectoryIfNecessary. Any failure along
 * the way is logged and yields null instead of a file.
 */
package com.syrano.ws.models;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;

import com.syrano.ws.tools.Log;
import com.syrano.ws.tools.SDKParam;
import com.syrano.ws.tools.SDKPref;
import com.syrano.ws.tools.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageTools {

    private static final String TAG = "ImageTools";

    /**
     * Returns the written file, or null if the cache folder or the write fails. Every call writes
     * the same name, image.jpeg, so an earlier result in that folder is replaced.
     */
    private static File bitmap_treatment(Activity activity, Bitmap bitmap) {

        Log.e(TAG, "prep pic) before: bytes="+bitmap.getByteCount()+"; weight="+bitmap.getWidth()+"; height="+bitmap.getHeight());

        int imageSizeSettings = SDKPref.getImageSize(activity);
        int imageQualitySettings = SDKPref.getImageQuality(activity);
        boolean useBlackAndWhiteSettings = SDKPref.useBlackAndWhite(activity);

        // Scaling comes before grayscale, so the color filter is drawn over the smaller image.
        bitmap = ImageTools.scaleBitmap(bitmap, imageSizeSettings);

        if (useBlackAndWhiteSettings)
            bitmap = ImageTools.imageToGrayscale(bitmap);

        // compression
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The round trip yields a newly decoded bitmap. PNG ignores the quality; the file on disk
        // is written by createFile as JPEG at the stored quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, imageQualitySettings, baos);  //compress according to input arguments
        byte[] bitmapData = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(bitmapData);
        bitmap = BitmapFactory.decodeStream(bais);

        Log.e(TAG, "prep pic) after: bytes="+bitmap.getByteCount()+"; weight="+bitmap.getWidth()+"; height="+bitmap.getHeight());

        // Create a file to save the new resized bitmap
        String cacheDirectory = createCacheDirectoryIfNecessary(activity, SDKParam.IMAGE_CACHE_DIRECTORY);
        String temp_bmp_filename = "image.jpeg";
        // A null cacheDirectory is caught by createFile's parameter check, which then returns
        // null.
        File file = createFile(cacheDirectory, bitmap, temp_bmp_filename, imageQualitySettings);
        bitmap.recycle();
        return file;
    }

    /**
     * Returns null for null or empty data, and for data BitmapFactory cannot decode (reported as a
     * null bitmap or an exception), before any treatment.
     */
    public static File prepareImageToSend(Activity activity, byte[] pictureData)
    {
        Bitmap bitmap;

        if (pictureData == null || pictureData.length == 0) {
            Log.e(TAG, "prepareImageToSend: pictureData is null");
            return null;
        }

        Log.i(TAG, "prepareImageToSend: pictureData length: "+pictureData.length);
        try {
            bitmap = BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length);
        } catch (Exception ex) {
            Log.e(TAG, "prepareImageToSend exception2: "+ex.getMessage());
            return null;
        }

        if (bitmap == null) {
            Log.e(TAG, "prepareImageToSend: bitmap is null");
            return null;
        }
        return bitmap_treatment(activity, bitmap);
    }


    /**
     * Decodes through decodeFile, so a large file can be read at reduced resolution instead of
     * failing on memory.
     */
    public static File prepareImageToSend(Activity activity, File picFile)
    {
        Bitmap bitmap = ImageTools.decodeFile(picFile.getPath());

        if (bitmap == null) {
            Log.e(TAG, "prepareImageToSend: bitmap is null");
            return null;
        }
        return bitmap_treatment(activity, bitmap);
    }

    /**
     * Returns a new bitmap whose longer side is scaledSize. For example, 4000x3000 with 512 gives
     * width 512 and height 3000*512/4000 = 384, and a square takes the width branch. A bitmap
     * already within scaledSize on both sides is returned unchanged.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int scaledSize) {
        if (bitmap.getHeight() > scaledSize || bitmap.getWidth() > scaledSize) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth;
            int newHeight;
            // keep the aspect ratio, the longest side gets scaledSize
            if (height > width)
            {
                newHeight = scaledSize;
                newWidth = (int) ((float) (width * scaledSize) / height);
            }
            else
            {
                newWidth = scaledSize;
                newHeight = (int) ((float) (height * scaledSize) / width);
            }
            return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }

        Log.e(TAG, "scaleBitmap: size error");
        return bitmap;
    }


    /**
     * Convert Bitmap to Grayscale
     */
    private static Bitmap imageToGrayscale(Bitmap resized) {
        Bitmap dest;   // Final bitmap that we are saving as grayscale

        if (resized == null) {
            Log.e(TAG, "imageToGrayscale: resized bitmap is null");
            return null;
        }

        // RGB_565 has no alpha channel and uses two bytes per pixel, half of ARGB_8888.
        dest = Bitmap.createBitmap(resized.getWidth(), resized.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 makes the matrix map each pixel to its luminance, so drawing through the
        // paint yields gray.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(resized, 0, 0, paint);

        return dest;
    }

    /**
     * Creates a new file to store transformed Bitmap
     * @param directory     The Directory to create new file in
     * @param bitmap        The Bitmap to save
     * @param fileName      Name of file
     * @param quality       JPEG quality, 0 to 100
     */
    private static File createFile(String directory, Bitmap bitmap, String fileName, int quality) {
        // Returns null on a missing directory, bitmap or name, or when opening or writing the
        // stream fails.
        if (Utils.isNullOrEmpty(directory) || bitmap == null || Utils.isNullOrEmpty(fileName)) {
            Log.e(TAG, "createFile2: createFile has a null param: "+Utils.isNullOrEmpty(directory)+";"+(bitmap == null)+";"+Utils.isNullOrEmpty(fileName));
            return null;
        }

        File file = new File(directory + "/" + fileName);

        // Create a new FileOutputStream, closed even when writing fails
        try (FileOutputStream fos = new FileOutputStream(file)) {

            // Save the image to the Cache directory
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);

            // Flush the stream.
            fos.flush();
        } catch (Exception e) {
            Log.e(TAG, "createFile2: failed to store file to disk: "+e.getMessage());
            return null;
        }

        // Recycle the bitmap
        bitmap.recycle();

        return file;
    }

    /**
     * Creates a cache directory for storing the modified image
     *
     * @return  String containing path to cache directory
     */
    private static String createCacheDirectoryIfNecessary(Activity activity, String cachDirectoryFolder) {

        // Returns the absolute folder path, or null on missing arguments or when the folder cannot
        // be made.
        String cacheDirectory = null;
        File dest;

        if (Utils.isNullOrEmpty(cachDirectoryFolder) || activity == null) {
            Log.e(TAG, "ccdifn: a null param: "+Utils.isNullOrEmpty(cachDirectoryFolder)+";"+(activity == null));
            return null;
        }

        // Uses the internal cache when external storage is not mounted and is removable; otherwise
        // it uses the external cache directory.
        cacheDirectory = (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) ?
                ((activity.getApplicationContext().getCacheDir() != null) ? activity.getApplicationContext().getCacheDir().getPath() : null)
                : ((activity.getApplicationContext().getExternalCacheDir() != null) ? activity.getApplicationContext().getExternalCacheDir().getPath() : null);

        // Create the cache directory if it doesn't exist
        dest = new File(cacheDirectory, cachDirectoryFolder);

        if (!dest.exists()) {
            if (!dest.mkdirs()) {
                Log.e(TAG, "ccdifn: error when create folder");
                return null;
            }
            // An empty .nomedia file keeps media scanners from indexing the cached images. It is
            // made only when the folder is newly created.
            File nomedia = new File(dest.getPath()+"/.nomedia");
            try {
                if (nomedia.createNewFile()) {
                    Log.i(TAG, "ccdifn: createNewFile");
                }
            } catch (Exception ex3) {
                Log.e(TAG, "ccdifn: Unable to create the no media file in the cache directory");
                return null;
            }
        }

        return dest.getAbsolutePath();
    }

    /**
     * Decoding starts at full resolution, and each OutOfMemoryError raises inSampleSize by one;
     * for example, 2 halves width and height. A null from decoding, such as for an unreadable
     * file, ends the loop at once, and running out of memory up to 32 also yields null.
     */
    private static Bitmap decodeFile(String path)
    {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        Bitmap bitmap = null;
        // retry with a higher sample size while memory runs out
        while (o.inSampleSize <= 32) {
            try {
                bitmap = BitmapFactory.decodeFile(path, o);
                Log.d(TAG, "Decoded successfully for sampleSize " + o.inSampleSize);
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "outOfMemoryError while reading file for sampleSize " + o.inSampleSize + " retrying with higher value");
                o.inSampleSize++;
                continue;
            }
            break;
        }
        return bitmap;
    }

}
