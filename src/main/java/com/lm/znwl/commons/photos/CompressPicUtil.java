/*
 * Compresses images with the Luban library and relays its progress to a simpler listener. Each
 * static method builds one Luban request from a path or list of paths, sets a size threshold,
 * optionally sends output to the directory from getPath, and launches it. An adapter passes
 * onStart, onSuccess and onError on to the caller's CompressPicListener without Luban's per-file
 * index. A null callback is allowed; the request then runs without reporting anything.
 */
package com.lm.znwl.commons.photos;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressPicUtil {

    /**
     * Gets onStart, then an onSuccess or onError as Luban reports each file, carrying the result
     * file or the failure but not the file's position in the input list.
     */
    public interface CompressPicListener {
        void onStart();

        void onSuccess(File file);

        void onError(Throwable e);
    }

    /**
     * Set only through onCompressPicListener; the static compress methods take their listener as
     * an argument and do not read this field.
     */
    CompressPicListener mCompressPicListener;

    public static void compressPic(Context context, List<String> list, final CompressPicListener callback) {
        // ignoreBy is in kilobytes, so Luban leaves files of about 100 KB or smaller uncompressed;
        // output goes to the directory returned by getPath.
        Luban.with(context)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        if (null != callback) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (null != callback) {
                            // Luban's index is dropped here, so with several inputs the caller
                            // cannot tell from this call which input produced the file.
                            callback.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }
                }).launch();
    }

    public static void compressPic5File(Context context, String path, final CompressPicListener callback) {
        // Takes a single path and sets no target directory, so output goes to Luban's default
        // location; the 5 * 1024 KB threshold leaves files of 5 MB or less uncompressed.
        Luban.with(context)
                .load(path)
                .ignoreBy(5 * 1024)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        if (null != callback) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (null != callback) {
                            callback.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }
                }).launch();
    }

    public static void compressPic5m(Context context, List<String> list, final CompressPicListener callback) {
        // Same as compressPic but with the 5 MB threshold, so in a list of mixed sizes only files
        // above 5 MB are compressed into getPath's directory.
        Luban.with(context)
                .load(list)
                .ignoreBy(5*1024)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        if (null != callback) {
                            callback.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (null != callback) {
                            callback.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (null != callback) {
                            callback.onError(e);
                        }
                    }
                }).launch();
    }

    public void onCompressPicListener(CompressPicListener compressPicListener) {
        mCompressPicListener = compressPicListener;
    }

    /**
     * Runs on every compressPic and compressPic5m call; mkdirs creates the directory and any
     * missing parents and leaves an existing one alone, and the same path string, trailing slash
     * included, is returned whatever mkdirs reports.
     */
    public static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/jpjone/image/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }
}
