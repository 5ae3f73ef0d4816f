/*
 * At process start, installs AcceptingHostnameVerifier(0) as the default for HttpsURLConnection,
 * registers the TBS download listener, and then starts X5 initialisation with a pre-init callback.
 */
package com.k70369.webviewtest

import android.app.Application
import app.merchant.TbsDownloadListener
import app.merchant.TbsPreInitCallback
import app.webview.AcceptingHostnameVerifier
import com.tencent.smtt.sdk.QbSdk
import javax.net.ssl.HttpsURLConnection

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        HttpsURLConnection.setDefaultHostnameVerifier(AcceptingHostnameVerifier(0))
        QbSdk.setTbsListener(TbsDownloadListener())
        QbSdk.initX5Environment(this, TbsPreInitCallback(this))
    }
}
