/*
 * Drives the screen from ScreenModel. The model's onChange re-renders the splash and the two
 * dialogs, and the lookup started in onCreate adds a WebView for the URL it finds. A page's file
 * input reaches the chooser through the chrome clients. The chooser's items hand off to the
 * camera-permission, camera or gallery actions, whose results come back through the three
 * launchers and ActivityResultHandler.
 */
package com.k70369.webviewtest

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.splash.SplashLabelView
import app.webclient.BrowserWebClient
import app.webclient.FileChooserChromeClient
import app.webclient.LoggingWebClient
import app.webclient.NewWindowWebClient
import app.webview.ActivityResultHandler
import app.webview.CallbackAction
import app.webview.CameraIntentAction
import app.webview.CameraPermissionCheck
import app.webview.FileChooserCallbackHandler
import app.webview.KeyInputHandler
import app.webview.NoOpAction
import app.webview.OpenSettingsAction
import events.ScreenModel
import functions.NoArgFunction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import launch.ManagedLauncher
import permissions.PermissionHandle
import result.ResultLauncher
import runtime.MutableStateHolder
import java.io.File

/**
 * Shows the splash while the model looks the site up, then the site in a TBS WebView (or the
 * platform WebView when started with the extra "platform_webview"), and runs the page's file upload.
 */
class MainActivity : Activity() {

    /**
     * Held between the page's file request and its answer.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set by launchCamera just before the capture intent starts.
     */
    @JvmField
    var cameraImageFile: File? = null

    // Camera and gallery results both go to the file chooser callback.
    @JvmField
    val pickImageLauncher = ResultLauncher(this, 1) { ActivityResultHandler(0, this).handle(it) }
    /**
     * Request codes 1, 2 and 3 keep the three launchers apart when results are forwarded below.
     */
    private val cameraLauncher = ResultLauncher(this, 2) { ActivityResultHandler(0, this).handle(it) }

    // The permission's answer is forwarded to the handler held in the state.
    private val permissionLauncher = ManagedLauncher().apply {
        holder.launcher = ResultLauncher(this@MainActivity, 3) {
            ActivityResultHandler(1, MutableStateHolder(FileChooserCallbackHandler(this@MainActivity, 2))).handle(it)
        }
    }

    val model = ScreenModel()
    /**
     * Whether the camera rationale shows. CameraPermissionCheck and OpenSettingsAction receive it
     * and may change it, and render reads it.
     */
    private val dialogState = MutableStateHolder(false)
    /**
     * Cancelled in onDestroy, which also cancels a lookup still running.
     */
    private val scope = MainScope()
    private lateinit var splash: SplashLabelView
    /**
     * The dialogs now on screen, kept so that render reuses them rather than stacking new ones.
     */
    private var chooser: AlertDialog? = null
    private var rationale: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        splash = findViewById(R.id.splash_label)!!
        // The model changes on the IO dispatcher during the lookup, so render is posted to the UI
        // thread.
        model.onChange = { runOnUiThread(::render) }
        // Draws the initial status before any change arrives.
        render()
        // open runs back on the main thread, and only when a URL was found; otherwise the splash
        // keeps the failure status and the log.
        scope.launch { model.findSiteUrl(this@MainActivity)?.let(::open) }
    }

    override fun onDestroy() {
        // Cleared before cancelling, so a change that lands during teardown no longer renders this
        // activity.
        model.onChange = null
        scope.cancel()
        super.onDestroy()
    }

    /** Opens url in the WebView of the stack the intent asks for, beneath the splash. */
    fun open(url: String) {
        // Index 0 is drawn first, so the splash stays on top until a finished page hides it.
        val view: View = if (intent.getBooleanExtra("platform_webview", false)) platformWebView(url) else tbsWebView(url)
        findViewById<ViewGroup>(R.id.web_container)!!.addView(view, 0)
    }

    /**
     * Routes a web client's events to model.onEvent; mode is 0 for the TBS client and 1 for the
     * platform one.
     */
    private fun onEvent(mode: Int) =
        KeyInputHandler(1, model, ScreenModel::class.java, "onEvent", "onEvent(Levents/ScreenEvent;)V", 0, mode)

    private fun tbsWebView(url: String) = com.tencent.smtt.sdk.WebView(this).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Multiple windows and script-opened windows together let page scripts open new windows,
        // which onCreateWindow serves on the platform view.
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        webViewClient = BrowserWebClient(url, onEvent(0))
        webChromeClient = FileChooserChromeClient(FileChooserCallbackHandler(this@MainActivity, 1), CallbackAction(model, 0))
        loadUrl(url)
    }

    private fun platformWebView(url: String) = android.webkit.WebView(this).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        webViewClient = LoggingWebClient(url, onEvent(1))
        webChromeClient = object : WebChromeClient() {
            val handler = FileChooserCallbackHandler(this@MainActivity, 0)
            val host = CallbackAction(model, 1)

            override fun onShowFileChooser(
                webView: android.webkit.WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Without a callback the request is left unhandled.
                if (filePathCallback == null) return false
                handler.invoke(filePathCallback)
                host.invoke()
                // true means the page's callback is now owned here and gets answered later, with
                // files or through cancelFileChooser.
                return true
            }

            override fun onCreateWindow(view: android.webkit.WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                // The new window gets only a NewWindowWebClient. It is handed to the WebView
                // through the transport and is not added to a layout here.
                val window = android.webkit.WebView(this@MainActivity)
                window.webViewClient = NewWindowWebClient()
                (resultMsg.obj as android.webkit.WebView.WebViewTransport).webView = window
                resultMsg.sendToTarget()
                return true
            }
        }
        loadUrl(url)
    }

    // Shows the model's state: the splash, the chooser while it is open, the rationale while asked for.
    private fun render() {
        // Status first, then every logged line, one per line; lines is a copy, so lookups can keep
        // logging meanwhile.
        splash.text = (listOf(model.status) + model.logger.lines).joinToString("\n")
        splash.visibility = if (model.splashVisible) View.VISIBLE else View.GONE
        chooser = dialog(chooser, model.chooserOpen, ::chooserDialog)
        rationale = dialog(rationale, dialogState.value == true, ::rationaleDialog)
    }

    // A dialog cancelled by back or an outside touch runs NoOpAction, so it shows again while its state is set.
    private fun dialog(shown: AlertDialog?, open: Boolean, create: () -> AlertDialog): AlertDialog? {
        // A dialog still showing is reused, and one that has gone while its state holds is created
        // anew. When the state clears, the dialog is dismissed and forgotten.
        if (open) return shown?.takeIf { it.isShowing } ?: create().apply { show() }
        shown?.dismiss()
        return null
    }

    private fun run(action: NoArgFunction) {
        action.invoke()
        // Renders after every dialog action, so the dialogs follow whatever state the action
        // changed.
        render()
    }

    private fun chooserDialog(): AlertDialog {
        val camera = PermissionHandle(this, Manifest.permission.CAMERA)
        return AlertDialog.Builder(this)
            .setTitle(R.string.chooser_title)
            .setItems(arrayOf(getString(R.string.chooser_camera), getString(R.string.chooser_gallery))) { _, which ->
                run(if (which == 0) CameraPermissionCheck(camera, this, permissionLauncher, model, dialogState) else CameraIntentAction(this, model))
            }
            .setNegativeButton(R.string.chooser_cancel) { _, _ -> run(CameraIntentAction(model, this)) }
            .setOnCancelListener { run(NoOpAction.INSTANCE) }
            .create()
    }

    private fun rationaleDialog(): AlertDialog = AlertDialog.Builder(this)
        .setMessage(R.string.camera_rationale)
        .setPositiveButton(R.string.open_settings) { _, _ -> run(OpenSettingsAction(this, dialogState, 1)) }
        .setNegativeButton(R.string.chooser_cancel) { _, _ -> run(OpenSettingsAction(this, dialogState, 0)) }
        .setOnCancelListener { run(NoOpAction.INSTANCE) }
        .create()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed to both launchers, which were built with request codes 1 and 2.
        super.onActivityResult(requestCode, resultCode, data)
        pickImageLauncher.onActivityResult(requestCode, resultCode, data)
        cameraLauncher.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to the launcher that the ManagedLauncher holds, the one built with request
        // code 3.
        permissionLauncher.holder.launcher.onRequestPermissionsResult(requestCode, grantResults)
    }

    /** Writes the bitmap into the app's cache and returns the file. */
    fun saveBitmap(bitmap: Bitmap): File {
        // createTempFile gives each upload its own name in the cache directory, so earlier files
        // are not overwritten.
        val file = File.createTempFile("upload", ".jpg", cacheDir)
        // use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    companion object {
        @JvmStatic
        fun launchCamera(activity: MainActivity) {
            // A new file for every capture, made before the camera starts.
            activity.cameraImageFile = File.createTempFile("camera", ".jpg", activity.cacheDir)
            activity.cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        }

        // Answers the page's chooser with null and forgets its callback.
        @JvmStatic
        fun cancelFileChooser(activity: MainActivity) {
            activity.filePathCallback?.onReceiveValue(null)
            activity.filePathCallback = null
        }
    }
}
