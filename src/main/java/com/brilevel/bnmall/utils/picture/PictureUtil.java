/*
 * Shrinks, rotates and re-encodes images from file or content URIs, saves bitmaps to the gallery,
 * and packages image bytes for multipart upload. In the main path, the Context overload of
 * getScaleBitmapInBounds creates a file with createImageFile. The stream overload then reads the
 * EXIF angle, reads only the bounds, gets the target size from sizeInBounds, decodes with a sample
 * size, rescales, rotates and compresses to JPEG. DECODE_LOCK serializes that decode sequence. The
 * two static name fields are shared by every createImageFile call. saveImageToGallery asks for
 * write permission, writes through savePhotoToSDCard and then inserts a MediaStore row.
 */
package com.brilevel.bnmall.utils.picture;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.ToastUtil;
import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.IOUtils;

public class PictureUtil {

    /**
     * JPEG quality on the 0–100 scale of Bitmap.compress, used by the stream overload of
     * getScaleBitmapInBounds.
     */
    public static final int DEFAULT_QUALITY = 80;

    /**
     * Held for the whole read-decode-scale-rotate-compress sequence, so two callers of the stream
     * overload never hold decoded bitmaps at once; it is public, so other code can synchronize on
     * the same monitor.
     */
    public static final Object DECODE_LOCK = new Object();
    /**
     * Every request body built here is tagged image/jpeg, whatever the actual source format.
     */
    private static MediaType sMediaType = MediaType.parse("image/jpeg");
    private FileOutputStream fos;
    /**
     * Holds the second-resolution timestamp of the last createImageFile call; together with
     * sTempImageFileSuffix, a second call in the same second gets suffix 1, a third 2, and a new
     * second resets to 0.
     */
    private static String sTempImageTimestamp;
    private static int sTempImageFileSuffix;

    /**
     * Returns a file Uri for the scaled JPEG, or null on any IOException, including a failed
     * decode. With a null uri the stream overload writes nothing, so the returned Uri names an
     * empty file.
     */
    public static Uri getScaleBitmapInBounds(Context context, Uri uri, int maxWidth, int maxHeight) {
        FileOutputStream fos = null;
        File dstFile;
        try {
            dstFile = PictureUtil.createImageFile(context);
            fos = new FileOutputStream(dstFile);
            PictureUtil.getScaleBitmapInBounds(context.getContentResolver(), uri, maxWidth, maxHeight, fos);
            Uri outputUri = Uri.fromFile(dstFile);
            return outputUri;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is computed but before the caller gets it, so the file
            // is closed by the time the Uri is used.
            IOUtils.closeQuietly(fos);
        }
    }

    /**
     * 将传入的原始image, 缩小到指定范围, 写入到指定的输出流
     *
     * @param resolver   ContentResolver
     * @param origin     原始图片Uri
     * @param maxWidth   最大宽度
     * @param maxHeight  最大高度
     * @param output     输出 outputstream
     * @throws FileNotFoundException
     */
    public static void getScaleBitmapInBounds(ContentResolver resolver, Uri origin, int maxWidth, int maxHeight, OutputStream output) throws FileNotFoundException {
        // 如果传入 null uri, 则直接返回
        if (null == origin) {
            // Nothing is written to output in this case.
            return;
        }

        // decode image need a lot of memory, use lock to avoid oom
        synchronized (DECODE_LOCK) {
            // The EXIF angle is read from its own stream before any decoding, because each read
            // consumes the stream it opens.
            int angle = getJpgExifAngle(resolver, origin);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;  // get image size without allocate memory
            // Each pass opens a fresh stream, since the bounds pass has already consumed the first
            // one.
            InputStream boundsStream = resolver.openInputStream(origin);
            try {
                BitmapFactory.decodeStream(boundsStream, null, opt);
            } finally {
                IOUtils.closeQuietly(boundsStream);
            }
            int oldWidth = opt.outWidth;
            int oldHeight = opt.outHeight;
            int[] temp = new int[2];
            // The int[2] is filled in place, so no second array is allocated.
            PictureUtil.sizeInBounds(oldWidth, oldHeight, maxWidth, maxHeight, temp);
            int scaleWidth = temp[0];
            int scaleHeight = temp[1];
            // sizeInBounds changes the width whenever either bound is exceeded, so an unchanged
            // width means the image already fits and inSampleSize stays at 1.
            if (scaleWidth != oldWidth) {   // need to scale
                // Example: 4000x3000 into 1280x1280 gives a target of 1280x960; 4000/1280 = 3.125
                // rounds to 3, BitmapFactory rounds that down to the power of two 2, and the
                // decode yields 2000x1500.
                opt.inSampleSize = Math.round(((float) oldWidth) / scaleWidth);
            }
            opt.inJustDecodeBounds = false;
            Bitmap scaleBitmap;
            InputStream pixelStream = resolver.openInputStream(origin);
            try {
                scaleBitmap = BitmapFactory.decodeStream(pixelStream, null, opt);
            } finally {
                IOUtils.closeQuietly(pixelStream);
            }
            if (null == scaleBitmap) {
                // A failed decode is reported as FileNotFoundException, which the Context overload
                // catches and turns into a null result.
                throw new FileNotFoundException("Cannot decode " + origin);
            }
            // Continuing the example, 2000x1500 differs from 1280x960 in both sides and is
            // rescaled. Because of the &&, a bitmap that matches the target in only one side is
            // kept as decoded.
            if (scaleWidth != scaleBitmap.getWidth() && scaleHeight != scaleBitmap.getHeight()) {
                scaleBitmap = Bitmap.createScaledBitmap(scaleBitmap, scaleWidth, scaleHeight, false);  // there may be slight errors
            }
            // Rotation runs after scaling, so for 90 or 270 the sides swap: 1280x960 comes out as
            // 960x1280 and can exceed maxHeight when the bounds are not square.
            if (angle != 0) {
                scaleBitmap = rotateImage(scaleBitmap, angle);
            }
            // The caller owns output; this method writes into it but neither flushes nor closes
            // it.
            scaleBitmap.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, output);
        }
    }

    /**
     * 获取jpg exif里的拍照旋转角度, 一般只适合jpg
     *
     * @param resolver ContentResolver
     * @param uri      图片
     * @return 失败|不合法则返回0
     */
    public static int getJpgExifAngle(@NonNull ContentResolver resolver, Uri uri) {
        InputStream is = null;
        int angle = 0;
        // Returns 0 in every failure case: null uri, unopenable stream, no IFD0 directory, no
        // orientation tag, or any read or parse exception, which is only logged.
        if (null == uri) {
            return 0;
        }
        try {
            is = resolver.openInputStream(uri);
            if (null == is) {
                return 0;
            }
            Metadata metadata = JpegMetadataReader.readMetadata(is);
            Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
            if (null == directory) {
                return 0;
            }
            // hasTagName checks that the directory type knows the tag; containsTag checks that
            // this image actually stores a value, and orientation stays 0 (angle 0) otherwise.
            if (!directory.hasTagName(ExifIFD0Directory.TAG_ORIENTATION)) {
                return 0;
            }
            int orientation = 0;
            if (directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
                orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
            }
            // For example, orientation 6 maps to 90.
            angle = getExifRotation(orientation);
        } catch (JpegProcessingException | MetadataException | IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
        }
        return angle;
    }

    /**
     * 获取指定content uri 指向的造型文件
     *
     * @param uri 指定文件
     * @return 获取图片失败返回 null
     */
    public static MultipartBody.Part formPartFromPhoto(Context context, @NonNull Uri uri, String name) {
        // Returns null when the body cannot be built; otherwise the part is named by name and
        // always carries the fixed filename literal below.
        RequestBody requestBody = requestBodyFromPhoto(context, uri);
        if (null == requestBody) {
            return null;
        }
        return MultipartBody.Part.createFormData(name, "?.jpg", requestBody);
    }

    /**
     * For a file uri it returns the original file without copying, once the stream has opened. Any
     * other uri is copied in full to a new file from createImageFile. It returns null when the
     * resolver or stream is missing or an IOException is thrown.
     */
    public static File requesrPhotoFile(Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (null == resolver) {
            return null;
        }
        InputStream inputStream = null;
        BufferedOutputStream bos = null;
        FileOutputStream foo = null;
        File file = null;
        try {
            inputStream = resolver.openInputStream(uri);
            if (null == inputStream) {
                return null;
            }
            if ("file".equals(uri.getScheme())) {
                file = new File(uri.getPath());
                return file;
            } else {
                // The whole image is held in memory before it is written.
                byte[] imageBit = IOUtils.toByteArray(inputStream);
                File mFile = createImageFile(context);
                foo = new FileOutputStream(mFile);
                bos = new BufferedOutputStream(foo);
                bos.write(imageBit);
                file = mFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first so its buffered bytes reach foo before foo is
            // closed.
            IOUtils.closeQuietly(bos);
            IOUtils.closeQuietly(foo);
            IOUtils.closeQuietly(inputStream);
        }
        return file;
    }

    /**
     * 获取指定content uri 指向的造型文件
     *
     * @param uri 指定文件
     * @return 获取图片失败返回 null
     */
    private static RequestBody requestBodyFromPhoto(Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        if (null == resolver) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = resolver.openInputStream(uri);
            if (null == inputStream) {
                return null;
            }
            if ("file".equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                return RequestBody.create(sMediaType, file);
            } else {
                byte[] imageBit = IOUtils.toByteArray(inputStream);
                return RequestBody.create(sMediaType, imageBit);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * bmp 转 byte 数组
     *
     * @param bmp       图片
     * @param quality   确定此图片再次解码到字节数组的质量.
     * @param needClose 是否需要回收 bmp
     * @return JPEG 字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, int quality, boolean needClose) {
        // When needClose is true the bitmap is recycled right after compress has written its
        // pixels, so the caller must not use it afterwards.
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, localByteArrayOutputStream);
        if (needClose) {
            bmp.recycle();
        }
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
        try {
            localByteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayOfByte;
    }

    /**
     * 旋转图片
     *
     * @param bmp   图片
     * @param angle 角度 (0,360)
     * @return 旋转后的图片
     */
    public static Bitmap rotateImage(Bitmap bmp, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The matrix rotates about the origin and createBitmap places the rotated result in its
        // bounding box; for 90 or 270 the width and height swap.
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /**
     * 创建缩略图
     *
     * @param bitmap    输入位图
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @return 如果长宽都小于给定值, 直接返回原图
     */
    public static Bitmap createThumbnail(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The test is strict: a bitmap exactly maxWidth wide still goes through sizeInBounds. For
        // example, 800x600 with bounds 400x400 becomes 400x300.
        if (bitmap.getWidth() < maxWidth && bitmap.getHeight() < maxHeight) {
            return bitmap;
        }
        int[] rtn = PictureUtil.sizeInBounds(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight, null);
        return Bitmap.createScaledBitmap(bitmap, rtn[0], rtn[1], false);
    }

    /**
     * 创建类似于系统摄像头拍照的图片文件
     *
     * @param saveDir 保存的文件夹
     * @return 返回创建的文件
     * @throws IOException 创建文件失败时抛出异常
     */
    public static File createImageFile(File saveDir) throws IOException {
        // The per-second counter alone does not make names unique; File.createTempFile also
        // inserts its own generated digits between prefix and suffix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (TextUtils.equals(timeStamp, sTempImageTimestamp)) {
            sTempImageFileSuffix++;
        }else{
            sTempImageTimestamp = timeStamp;
            sTempImageFileSuffix = 0;
        }
        String imageFileName = "JPEG_" + timeStamp + sTempImageFileSuffix;
        String suffix = ".jpg";
        return File.createTempFile(imageFileName, suffix, saveDir);
    }

    /**
     * 创建类似于系统摄像头拍照的图片文件,保存在context 外部私有存储目录的图片存储目录 Environment.DIRECTORY_PICTURES;
     *
     * @return 返回创建的文件
     * @throws IOException 创建文件失败时抛出异常
     */
    public static File createImageFile(Context context) throws IOException {
        // getExternalFilesDir returns null when external storage is unavailable, and
        // createTempFile then falls back to the system temporary directory.
        return createImageFile(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * 保存传入bitmap 到相册
     * 并显示到相册
     *
     * @param act    activity
     * @param bm     bitmap
     * @param prefix 图片前缀
     */
    public static void saveImageToGallery(final Activity act, final Bitmap bm, final String prefix) {
        // The callback uses the application context for storage paths and the content resolver.
        final Context appCtx = act.getApplicationContext();
        AndroidUtils.requestPermission(act, new Consumer<Permission>() {
            @Override
            public void accept(final Permission permission) throws Exception {
                // Only the granted branch acts; both denial branches are empty, so a denial shows
                // no message.
                if (permission.granted) {
                    // 检测SDCard状态
                    if (!checkSDCardAvailable()) {
                        ToastUtil.showShortToast("无法检测到 SD 卡");
                        return;
                    }
                    // A null cache directory ends the save silently, without a toast.
                    File tempImgDirectory = appCtx.getExternalCacheDir();
                    if (null == tempImgDirectory) {
                        return;
                    }
                    String storePath = tempImgDirectory.getPath();
                    // 生成图片名称
                    SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String timeStr = ft.format(new Date());
                    // The name has one-second resolution, so two saves with the same prefix in the
                    // same second write to the same file.
                    String fileName = prefix + timeStr;
                    // 存储图片到SD卡
                    String isSave = savePhotoToSDCard(bm, storePath, fileName);
                    boolean isSuccess = false;
                    // 保存图片后插入媒体库
                    if (isSave.length() > 0) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.DATA, isSave);
                        Uri uri = appCtx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // Success means only that MediaStore returned a row Uri for the DATA path.
                        isSuccess = null != uri;
                    }
                    ToastUtil.showShortToast(isSuccess ? "保存成功" : "保存失败");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    //拒绝申请权限（没有勾选不再询问）
                } else {
                    //拒绝申请权限（勾选了不再询问）
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 保存拍到的图片到SDCard
     *
     * @param photoBitmap 经过bitmapFactory.decodeStream(is) 解码后的bitmap
     * @param storePath   需要存储的位置（手机为SD卡时：/storage/emulated/0/ ）
     * @param photoName   保存的图片名，不能包含 /,:,*,?,|,< ,>,/\,(,)
     * @return 存储后的路径
     */
    private static String savePhotoToSDCard(Bitmap photoBitmap, String storePath, String photoName) {
        // Returns the written path, or an empty string when storage is not mounted or writing
        // throws. With a null bitmap the file is created empty and its path is still returned.
        // Quality is fixed at 100.
        String savePath = "";
        if (checkSDCardAvailable()) {
            File dir = new File(storePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File photoFile;
            // Built the same way as photoFile below, so the returned string names the file that
            // was written.
            savePath = storePath + File.separator + photoName + ".jpg";
            photoFile = new File(storePath, photoName + ".jpg");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(photoFile);
                if (photoBitmap != null) {
                    if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                    }
                }
            } catch (IOException e) {
                // On a write failure the partly written file is removed and an empty path is
                // returned.
                photoFile.delete();
                savePath = "";
                e.printStackTrace();
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
        return savePath;
    }

    /**
     * 检测是否已存在SDCard
     *
     * @return true:已存在 false: 没有SDCard
     */
    private static boolean checkSDCardAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is reported as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 角度转换, 镜像方向按其对应的旋转角度处理
     *
     * @param orientation Orientation image attributes
     */
    private static int getExifRotation(int orientation) {
        // EXIF orientation runs from 1 to 8. Mirrored values 4, 5 and 7 get the angle of their
        // unmirrored partner and the flip is dropped, so 5 and 6 both give 90.
        switch (orientation) {
            case 3:
            case 4:
                return 180;
            case 5:
            case 6:
                return 90;
            case 7:
            case 8:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 算出最大bounds中等比缩放的 size <br/>
     * 若果给定的大小在范围内, 返回原始值
     *
     * @param oldWidth  旧的宽度
     * @param oldHeight 旧的高度
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @param out_wh    用于存放out width height result_wh.length = 2
     * @return 输出的 out_wh if out_wh != null
     * else new array {width, height}. out_wh 应该是 长度为2
     */
    public static int[] sizeInBounds(int oldWidth, int oldHeight, int maxWidth, int maxHeight, @Nullable int[] out_wh) {
        // Fits width first, then height, with truncating integer division. Example: 3000x4000 into
        // 1000x1000 becomes 1000x1333 (4000*1000/3000), then 750x1000 (1000*1000/1333).
        int width = oldWidth;
        int height = oldHeight;

        if (width > maxWidth) {
            height = (height * maxWidth) / width;
            width = maxWidth;
        }
        if (height > maxHeight) {
            width = (width * maxHeight) / height;
            height = maxHeight;
        }
        if (out_wh != null) {
            // The length check runs only when out_wh is supplied, and only after the size is
            // computed.
            if (out_wh.length != 2) {
                throw new IllegalArgumentException("out_wh length must be 2,now is:" + out_wh.length);
            }
            out_wh[0] = width;
            out_wh[1] = height;
            return out_wh;
        }
        return new int[]{width, height};
    }

    /**
     * 根据 content uri 返回本地路径 (主要用于 content uri指向media 的)
     *
     * @param context
     * @param contentUri content uri
     * @return 查询失败返回 uri.getPath
     */
    public static String getLocalPathFromURI(Context context, Uri contentUri) {
        // Reads the DATA column of the first row. It falls back to contentUri.getPath() when the
        // cursor is null, empty, or has no DATA column, and the cursor is always closed.
        String result;
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && idx >= 0) {
                    result = cursor.getString(idx);
                } else {
                    result = contentUri.getPath();
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }
}
