// Stand-in for OkGo's file download callback (com.lzy.okgo.callback.FileCallback): the response is
// saved as destFileName in destFileDir; the callbacks run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public abstract class FileCallback {
    public final File file;

    public FileCallback(String destFileDir, String destFileName) {
        file = new File(destFileDir, destFileName);
    }

    public abstract void onSuccess(Response<File> response);

    /** The response's body is the destination file, which may hold part of the download. */
    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }
}
