// Stand-in for OkGo's download progress (com.lzy.okgo.model.Progress), handed to
// FileCallback.downloadProgress after each block written.
package com.lzy.okgo.model;

public class Progress {
}
