/*
 * Receives TBS SDK download and install callbacks and only writes each reported value to the debug
 * log under the tag Test; nothing else reacts to them.
 */
package app.merchant;

import android.util.Log;

import com.tencent.smtt.sdk.TbsListener;

public final class TbsDownloadListener implements TbsListener {

    /**
     * @param progress TBS 下载进度
     */
    @Override
    public final void onDownloadProgress(int progress) {
        Log.d("Test", "onDownloadProgress -> " + progress);
    }

    @Override
    public final void onInstallFinish(int stateCode) {
        Log.d("Test", "onInstallFinish -> " + stateCode);
    }

    @Override
    public final void onDownloadFinish(int stateCode) {
        Log.d("Test", "onDownloadFinish -> " + stateCode);
    }
}
