package com.nortavio.kennisapp.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Simple static class for temporarily saving and reading an image on external storage.
 */
public class TempImageStore {
	
	/**
	 * Saves an image bitmap temporarily to storage
	 * @param image Bitmap with the image to be saved
	 */
    public static void saveTempBitmap(Bitmap image) {
    	try
        {
            File externdir = new File(Environment
                    .getExternalStorageDirectory() + "/data/com.nortavio.kennisapp/");

            if (!externdir.exists())
            {
                externdir.mkdirs();
            }

            File file = new File(externdir, "temp1");

            // The earlier image goes first, so none stands in for one that fails to save
            if (file.exists())
                file.delete();

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            image.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            byte[] bitmapdata = bos.toByteArray();

            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                fos.write(bitmapdata);
            }
            finally
            {
                fos.close();
            }
        }
        catch (IOException e)
        {
            Log.e("KennisApp:FileMgr", "Kan afbeelding niet opslaan: " + e.getLocalizedMessage());
        }
        catch (Exception e)
        {
            Log.e("KennisApp:FileMgr", "Kan afbeelding niet opslaan: " + e.getLocalizedMessage());
        }
    }
    
    /**
     * Reads the stored temp image and returns as bitmap
     * @return A bitmap with the image stored
     */
    public static Bitmap loadTempBitmap() {
    	return BitmapFactory.decodeFile(Environment
    			.getExternalStorageDirectory() + "/data/com.nortavio.kennisapp/temp1");
    }
}
