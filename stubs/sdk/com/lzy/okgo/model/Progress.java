// Stand-in for OkGo's download progress (com.lzy.okgo.model.Progress). totalSize is -1 when the
// server gives no length.
package com.lzy.okgo.model;

public class Progress {
    public final long currentSize;
    public final long totalSize;
    public final float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
