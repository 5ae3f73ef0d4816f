/*
 * Routes an activity result either to a WebView file-chooser callback held by MainActivity or to a
 * function stored in a MutableValue, depending on mode. In mode 0 the result becomes an array of
 * URIs: a returned camera bitmap saved to a file, else the ClipData items, else the single data
 * URI, else the image decoded from the activity's camera file. The callback gets that array, or
 * null when the result is not OK. MainActivity.filePathCallback is then cleared. dispose removes
 * the held observer from the shared SnapshotRegistry list under its lock.
 */
package app.webview;

import collections.IterableUtils;

import core.VoidResult;

import editor.ParcelHelper;

import functions.LambdaFunction;
import functions.OneArgFunction;

import result.ActivityOutcome;

import snapshots.SnapshotRegistry;

import state.MutableValue;

import support.LambdaBase;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;

import com.k70369.webviewtest.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ActivityResultHandler {
    /**
     * 0 means target is a MainActivity and values are ActivityOutcome results; any other value
     * means target is a MutableValue holding a OneArgFunction.
     */
    public final int mode;
    public final Object target;

    public ActivityResultHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Builds the mode-1 form with a LambdaBase target, which is the type dispose casts target to.
     */
    public ActivityResultHandler(LambdaFunction function) {
        this.mode = 1;
        this.target = (LambdaBase) function;
    }

    // Drops the first registered entry equal to the target.
    public void dispose() {
        LambdaBase observer = (LambdaBase) this.target;
        synchronized (SnapshotRegistry.lock) {
            List list = (List) SnapshotRegistry.observers;
            // The list is rebuilt as a new copy and swapped in, not edited in place, so anyone
            // holding the old list still sees it unchanged.
            ArrayList arrayList = new ArrayList(IterableUtils.sizeOrDefault(list));
            boolean removed = false;
            for (Object next : list) {
                // removed turns true at the first match, and every later element is copied,
                // including equal ones. Example: with [a, b, a] and target a, the result is [b,
                // a].
                if (removed || !Objects.equals(next, observer)) {
                    arrayList.add(next);
                } else {
                    removed = true;
                }
            }
            SnapshotRegistry.observers = arrayList;
        }
    }

    public void handle(Object value) {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                ActivityOutcome outcome = (ActivityOutcome) value;
                MainActivity mainActivity = (MainActivity) target;
                // Any code other than RESULT_OK, including cancel, reports null to the callback.
                if (outcome.resultCode == Activity.RESULT_OK) {
                    Intent intent = outcome.data;
                    Log.d("Test", "result data-> " + intent);
                    if (intent != null) {
                        Log.d("Test", "result extras -> " + intent.getExtras());
                        ArrayList arrayList = new ArrayList();
                        Bundle extras = intent.getExtras();
                        // A camera result holds a bitmap under "data" in its extras.
                        Bitmap bitmap = null;
                        if (extras != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                bitmap = (Bitmap) ParcelHelper.getDataBitmap(extras);
                            } else {
                                bitmap = (Bitmap) extras.getParcelable("data");
                            }
                        }
                        if (bitmap != null) {
                            // saveBitmap writes the bitmap to a file, and the callback receives
                            // that file as a file URI.
                            arrayList.add(Uri.fromFile(mainActivity.saveBitmap(bitmap)));
                            Log.d("Test", "extra uri ->  " + bitmap);
                        } else {
                            // Without a bitmap, a multi-item ClipData takes precedence over the
                            // single data URI.
                            ClipData clipData = intent.getClipData();
                            if (clipData != null) {
                                int itemCount = clipData.getItemCount();
                                for (int index = 0; index < itemCount; index++) {
                                    ClipData.Item itemAt = clipData.getItemAt(index);
                                    Uri uri = itemAt.getUri();
                                    arrayList.add(uri);
                                }
                            } else {
                                Uri data = intent.getData();
                                if (data != null) {
                                    arrayList.add(data);
                                }
                            }
                        }
                        ValueCallback callback = mainActivity.filePathCallback;
                        // delivered is non-null only when a waiting callback was called; the
                        // callback is then cleared and the method returns, skipping the
                        // camera-file fallback below.
                        VoidResult delivered;
                        if (callback != null) {
                            callback.onReceiveValue(arrayList.toArray(new Uri[0]));
                            delivered = VoidResult.INSTANCE;
                        } else {
                            delivered = null;
                        }
                        if (delivered != null) {
                            mainActivity.filePathCallback = null;
                            return;
                        }
                    }
                    // Reached when the intent is null or no callback was waiting; the photo is
                    // then read back from the camera file kept on MainActivity.
                    File imageFile = mainActivity.cameraImageFile;
                    Bitmap decodedBitmap = BitmapFactory.decodeFile(imageFile != null ? imageFile.getAbsolutePath() : null);
                    // decodeFile returns null for a null path or an undecodable file, and this
                    // line then throws NullPointerException before any callback runs.
                    Objects.requireNonNull(decodedBitmap);
                    File savedFile = mainActivity.saveBitmap(decodedBitmap);
                    ValueCallback callback = mainActivity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(new Uri[]{Uri.fromFile(savedFile)});
                    }
                } else {
                    ValueCallback callback = mainActivity.filePathCallback;
                    if (callback != null) {
                        callback.onReceiveValue(null);
                    }
                }
                // Cleared after each report so the same chooser request is not answered twice.
                mainActivity.filePathCallback = null;
                return;
            }
            // Any other mode passes the raw result to whichever function the MutableValue holds at
            // the moment of the call.
            default: {
                ((OneArgFunction) ((MutableValue) target).getValue()).invoke(value);
                return;
            }
        }
    }
}
