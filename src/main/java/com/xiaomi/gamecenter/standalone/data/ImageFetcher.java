/*
 * Resolves an ImageRequest to a decoded Bitmap backed by files on disk, downloading and optionally
 * transforming the image first. Plain images live in the app cache directory. Processed images
 * keep their downloaded source under files/hd_icons and store the processor's output in the cache.
 * fetchBitmap drives the flow: downloadImage writes the raw file, processImage rewrites it through
 * the request's processor, and the final cache file is decoded and handed back to the request with
 * its modification time.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.xiaomi.gamecenter.standalone.model.ApiRequest;
import com.xiaomi.gamecenter.standalone.model.ImageRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ImageLoader;

public class ImageFetcher {
    private final File cacheDir;
    private final File hdIconDir;


    public ImageFetcher(Context appContext) {
        this.cacheDir = appContext.getCacheDir();

        //Create cache directory if it does not exists
        if (!this.cacheDir.exists()) {
            try {
                cacheDir.mkdirs();
            } catch (SecurityException e) {
                Log.e("GameCenterImageFetcher", "Error creating cache folder"
                        + e.toString());

            }
        }

        // Sources for processed images sit in the files directory rather than the cache, so they
        // survive when the cached output is removed.
        hdIconDir=new File(appContext.getFilesDir().getAbsolutePath() +"/"+"hd_icons");
        //Create hd icon directory if it does not exists
        if (!hdIconDir.exists()) {
            try {
                hdIconDir.mkdirs();
            } catch (SecurityException e) {
                Log.e("GameCenterImageFetcher", "Error creating hd icon folder"
                        + e.toString());

            }
        }
    }


    /**
     * The URL comes from the request's getCachePath and is written straight into dst.
     * File-not-found and security errors are only logged, so callers rely on whether dst exists
     * afterwards.
     */
    private void downloadImage(ImageRequest image, File dst) {
        String url = image.getCachePath();
        try {
            ApiRequest request = new ApiRequest(url);
            request.setCacheEnabled(false);
            request.setDownloadToFile(true);
            request.download(dst);
        } catch (FileNotFoundException e) {
            Log.e("GameCenterImageFetcher",
                    "Error downloading image: " + e.toString());
        } catch (SecurityException e) {
            Log.e("GameCenterImageFetcher",
                    "Error downloading image: " + e.toString());
        }
    }


    /**
     * A missing source or an undecodable one returns without touching dst. For plain images src
     * and dst are the same file, so a successful write replaces the download in place.
     */
    private void processImage(ImageRequest request,File src,File dst) {
        if (src == null || (!src.exists())) {
            return;
        }
        Bitmap bitmap = ImageLoader.decodeFileSafely(src.getAbsolutePath());
        if (bitmap == null) {
            return;
        }

        Bitmap processedBitmap=null;
        if (request.getProcessor() != null) {
            processedBitmap=request.getProcessor().process(bitmap);
        }

        // Output is written only when a processor exists and returns a different bitmap. If it
        // returns the same instance, dst is left as it was and only the decoded source is
        // recycled.
        if (processedBitmap != null && bitmap != processedBitmap) {
            BufferedOutputStream output = null;
            try {
                output = new BufferedOutputStream(
                        new FileOutputStream(dst));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            boolean success = false;
            if (output != null) {
                success = processedBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        output);
                try {
                    output.flush();
                } catch (IOException e) {
                    success = false;
                    e.printStackTrace();
                } finally {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed compress or flush deletes dst, so a partial PNG is never decoded later.
            if (!success) {
                Log.e("GameCenterImageFetcher",
                        "processImage error, remove the image");
                dst.delete();
            }

            // recycle the bitmap to gc
            bitmap.recycle();
            processedBitmap.recycle();
        } else {
            bitmap.recycle();
        }
    }

    /**
     *
     * @param request
     * @param downloadImageIfNotExist
     * @return the bitmap by the image
     * @return null if no local cache file exist and param is false
     */
    public Bitmap fetchBitmap(ImageRequest request,
                              boolean downloadImageIfNotExist) {
        Bitmap result = null;
        if (request==null) {
            throw new IllegalArgumentException("image");
        }

        // A null file from getFileIn gives no cache location, and the method returns null.
        File dest=request.getFileIn(this.cacheDir);
        if (dest!=null) {
            if (request.isProcessed()) {
                // An existing processed cache file is reused as is. When it is missing, the hd
                // source is downloaded only if absent and then processed into dest. The
                // downloadImageIfNotExist flag is not consulted on this path.
                if (!dest.exists()) {
                    File hdIcon=request.getFileIn(this.hdIconDir);
                    if (hdIcon!=null){
                        if (hdIcon.exists()){
                            processImage(request,hdIcon,dest);
                        }else{
                            downloadImage(request,hdIcon);
                            processImage(request,hdIcon,dest);
                        }
                    }

                }
            } else {
                // Plain images are downloaded only when the caller allows it; otherwise a missing
                // file leads to a null result.
                if (!dest.exists() && downloadImageIfNotExist) {
                    this.downloadImage(request, dest);
                    this.processImage(request, dest,dest);
                }
            }
            if (dest.exists()) {
                result = ImageLoader.decodeFileSafely(dest.getAbsolutePath());

                // A successful decode is passed to request.put with the file's timestamp. An
                // undecodable file is deleted so a later call can fetch it again.
                if (result != null) {
                    request.put(result, dest.lastModified());
                } else {
                    //bad file or dir
                    dest.delete();
                }
            }

        }
        return result;
    }
}
