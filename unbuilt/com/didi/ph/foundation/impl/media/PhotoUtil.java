/*
 * Lets the user pick one or several gallery images or take one camera photo through RxPaparazzo,
 * then optionally recompresses each picked file toward a target size. Each public method builds
 * the picker observable, sends its result data through compressImage or compressImages with
 * flatMap, does the work on the io scheduler and delivers results on the Android main thread. The
 * overloads without a size pass 0, and any size of 0 or less returns the picked file untouched.
 */
package com.didi.ph.foundation.impl.media;

import android.app.Activity;
import android.content.Context;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.interactors.Dimensions;

import compressor.image.builder.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class PhotoUtil {

    public static Observable<File> pickImage(final Activity activity) {
        return pickImage(activity, 0.0F);
    }

    public static Observable<List<File>> pickImages(final Activity activity) {
        return pickImages(activity, 0.0F);
    }

    public static Observable<List<File>> pickImages(final Activity activity, final float sizeInKb) {
        // Each picker response carries a list of files, which compressImages turns into a single
        // List emission.
        return RxPaparazzo.multiple(activity)
                .usingGallery()
                .flatMap(resultResponse -> compressImages(activity, sizeInKb, resultResponse.data()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 从相册选择图片
     */
    public static Observable<File> pickImage(final Activity activity, final float sizeInKb) {
        return RxPaparazzo.single(activity)
                .usingGallery()
                .flatMap(resultResponse -> compressImage(activity, sizeInKb, resultResponse.data()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<File> takePhoto(final Activity activity) {
        return takePhoto(activity, 0.0F);
    }

    /**
     * 拍照
     */
    public static Observable<File> takePhoto(final Activity activity, final float sizeInKb) {
        return RxPaparazzo.single(activity)
                .usingCamera()
                .flatMap(resultResponse -> compressImage(activity, sizeInKb, resultResponse.data()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 压缩图片
     *
     * @param keepSizeInKb 期望保持的大小
     * @param fileData 原始图片
     */
    private static Observable<File> compressImage(Context context, float keepSizeInKb, FileData fileData) {
        if (keepSizeInKb <= 0) {
            return Observable.just(fileData.getFile());
        } else {
            File file = fileData.getFile();
            Dimensions dimensions = fileData.getDimensions();
            // The ratio of target bytes to actual bytes, in percent, scaled by 1.3. Example: a 200
            // KB target and a 1,024,000-byte file give 200*1024/1024000*100*1.3 = 26.
            double quality = keepSizeInKb * 1024.0F / file.length() * 100.0F * 1.3; //压缩系数：1.3
            // A file already smaller than the target gives a value above 100, so it is capped
            // here.
            quality = Math.min(quality, 100); //质量参数最大100

            // Width and height stay at the picked image's dimensions, so only the quality setting
            // reduces the size.
            return new ImageCompressor(context)
                .setMaxWidth(dimensions.getWidth())
                .setMaxHeight(dimensions.getHeight())
                .setQuality((int) quality)
                .setDestination(file)
                .compressToObservable();
        }
    }

    /**
     * flatMap does not guarantee that the output list keeps the picking order. toList emits once
     * after every file finishes, and an empty input gives an empty list.
     */
    private static Observable<List<File>> compressImages(Context context, float keepSizeInKb, List<FileData> fileDatas) {
        return Observable.fromIterable(fileDatas)
                .flatMap(fileData -> compressImage(context, keepSizeInKb, fileData))
                .toList()
                .toObservable();
    }
}
