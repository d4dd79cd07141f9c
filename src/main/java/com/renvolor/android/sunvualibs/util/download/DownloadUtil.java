/*
 * Downloads one URL to one file path with OkHttp and reports start, progress and failure to a
 * ProgressListener. The constructor builds the request and a client whose network interceptor
 * wraps each response body in a ProgressResponseBody holding the listener. The copy loop therefore
 * reads through that wrapper. start creates the parent folder, posts onStart, then enqueues the
 * call. The body is written to the file on an OkHttp worker thread, and failures are posted back
 * to the main thread as onFailed.
 */
package com.renvolor.android.sunvualibs.util.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadUtil {
    private ProgressListener mListener;
    private OkHttpClient client;
    private Handler mHandler;
    private Request request;
    private String fileSavePath;

    /**
     * 创建下载工具类
     * fileSavePath 表示需要下载到本地的文件储存路径
     * @param url  需要下载的远程文件 url 链接
     * @param fileSavePath 存储到本地的全路径名称
     * @param listener     下载信息监听者，通过通知形式反馈下载信息
     */
    public DownloadUtil(String url, String fileSavePath, ProgressListener listener) {
        this.mListener = listener;
        // Bound to the main looper, so listener callbacks posted through it run on the UI thread,
        // while OkHttp callbacks arrive on its own threads.
        mHandler = new Handler(Looper.getMainLooper());
        this.fileSavePath = fileSavePath;
        // 构建请求和客户端
        this.request = new Request.Builder().url(url).build();

        this.client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), mListener))
                                .build();
                    }
                })
                .build();
    }

    /**
     * 开始下载
     */
    public void start() {
        // 储存下载内容的文件
        File file = new File(fileSavePath);
        // Throws before any listener call or network request if the folder cannot be made, so
        // onStart is not sent in that case.
        if (!file.getParentFile().exists()) {
            boolean created = file.getParentFile().mkdirs(); // 返回true表明文件夹创建成功，false创建失败
            if (!created) {
                throw new RuntimeException("cannot create file parent path");
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onStart();
            }
        });

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream is = null;
                // Each read fills at most 4096 bytes and read returns -1 only at the end of the
                // stream, so a 10000-byte body needs three or more passes of the loop.
                byte[] buf = new byte[4096];
                int len = 0;
                OutputStream fos = null;
                try {
                    // An error status fails the download before the file is opened.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // 获取流进行读写
                    is = body.byteStream();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    // Reuses the failure path, so the listener gets onFailed on the main thread
                    // for error statuses and write errors as well as network errors.
                    onFailure(call, (IOException) e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Closing the response releases the body stream and connection in every case,
                    // including the error status path where the file was never opened.
                    response.close();
                }
            }
        });
    }

}
