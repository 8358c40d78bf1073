/*
 * Runs a resumable HTTP download of a DownInfo on the IO scheduler. It reports progress, errors
 * and completion to that DownInfo's listener on the Android main thread. startDown wraps download
 * in an Observable that emits pairs of bytes written and total length. download asks for a byte
 * range when readLength is positive and writes the body into the save file from the resume offset.
 * It updates readLength as it goes and stores the DownInfo through DbDownUtil once writing stops,
 * whether it finished or failed.
 */
package com.example.basecomponent.base.download;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.http.cookie.DbDownUtil;
import com.example.basecomponent.base.listener.HttpDownOnNextListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http下载处理类：支持断点续传，进度保存在 DbDownUtil
 */
public class HttpDownManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * constructed instance.
     */
    private volatile static HttpDownManager INSTANCE;

    private HttpDownManager() {
    }

    /**
     * 获取单例
     */
    public static HttpDownManager getInstance() {
        // The lock is taken only while INSTANCE is null. The second check stops two threads that
        // both passed the first check from creating two instances.
        if (INSTANCE == null) {
            synchronized (HttpDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDownManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 开始下载，回调在主线程
     */
    @SuppressWarnings("unchecked")
    public void startDown(final DownInfo info) {
        // The listener is read once. Replacing it on the DownInfo later does not redirect
        // callbacks of a download already started.
        final HttpDownOnNextListener listener = info.getListener();
        Observable.create(new ObservableOnSubscribe<long[]>() {
            @Override
            public void subscribe(ObservableEmitter<long[]> emitter) throws Exception {
                download(info, emitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<long[]>() {
                    @Override
                    protected void onStart() {
                        // onStart runs synchronously on the thread that calls startDown, during
                        // subscription, before any work moves to the IO thread.
                        listener.onStart();
                    }

                    @Override
                    public void onNext(long[] progress) {
                        // Element 0 is the bytes written so far, including any resumed prefix.
                        // Element 1 is the total, or -1 when unknown.
                        listener.updateProgress(progress[0], progress[1]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Passes the DownInfo itself, whose readLength and countLength now hold
                        // their final values, and then signals completion.
                        listener.onNext(info);
                        listener.onComplete();
                    }
                });
    }

    /**
     * 从已下载的长度继续写入文件，每变化 1% 发一次进度
     */
    private void download(DownInfo info, ObservableEmitter<long[]> emitter) throws IOException {
        Request.Builder builder = new Request.Builder().url(info.getUrl());
        if (info.getReadLength() > 0) {
            // For example, a readLength of 1000 sends "bytes=1000-", which asks for everything
            // from byte 1000 to the end.
            builder.header("RANGE", "bytes=" + info.getReadLength() + "-");
        }
        // execute blocks, and runs on the IO thread chosen by subscribeOn in startDown.
        Response response = HttpManager.initOkHttpClient().build().newCall(builder.build()).execute();
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful() || body == null) {
                // A non-2xx status or a missing body ends the stream with an IOException, which
                // reaches listener.onError. The outer finally still closes the response.
                throw new IOException("下载失败 HTTP " + response.code());
            }
            // 206 表示服务器接受了续传，否则从头下载
            long start = response.code() == 206 ? info.getReadLength() : 0;
            // Resuming at 1000 with a 206 reply of 4000 bytes gives a total of 5000. A 200 reply
            // restarts at 0, so the total is just the body length. An unknown length (-1) keeps
            // the total at -1.
            long total = body.contentLength() < 0 ? -1 : start + body.contentLength();
            info.setCountLength(total);

            File file = new File(info.getSavePath());
            // Creates missing parent directories so that opening the file in rw mode can create
            // it.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            InputStream inputStream = body.byteStream();
            long read = start;
            long lastPercent = -1;
            try {
                // Truncating to start drops any bytes past the resume point. For a 200 reply it
                // empties the old file before writing from offset 0.
                randomAccessFile.setLength(start);
                randomAccessFile.seek(start);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    read += len;
                    info.setReadLength(read);
                    // With a known total, percent is a whole percentage: 2550 of 5000 gives 51, so
                    // an event fires only when the value moves from 50 to 51. With an unknown
                    // total, percent is the byte count, which changes on every chunk, so every
                    // chunk emits.
                    long percent = total > 0 ? read * 100 / total : read;
                    if (info.getUpdateProgress() && percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(new long[]{read, total});
                    }
                }
            } finally {
                inputStream.close();
                randomAccessFile.close();
                // Runs even when reading or writing throws, so the stored readLength matches the
                // bytes actually written and the next start resumes there.
                DbDownUtil.getInstance().update(info);
            }
            // Completion is signalled only after the file is closed and the DownInfo has been
            // stored.
            emitter.onComplete();
        } finally {
            response.close();
        }
    }
}
