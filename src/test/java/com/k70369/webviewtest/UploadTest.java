/*
 * Follows a file request from the page to the answer it receives. Setup opens the TBS stack, calls
 * onShowFileChooser with answers::add as the callback, and keeps the chooser dialog it shows.
 * Tests click items or buttons, feed results back through ShadowActivity, and read what reached
 * answers. Item 0 is the camera, which needs the CAMERA permission first, and item 1 is the
 * gallery. Cancel and the settings path both answer with a single null.
 */
package com.k70369.webviewtest;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

// Upload: the page asks the TBS stack for a file; the user answers through the chooser.
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private MainActivity activity;
    private ShadowActivity shadow;
    private final List<Uri[]> answers = new ArrayList<>();
    private AlertDialog chooser;

    @Before
    public void pageAsksForAFile() {
        activity = BrowseTest.start(false);
        shadow = shadowOf(activity);
        WebView engine = BrowseTest.engine(activity);
        // The null third argument means no chooser parameters are given, yet the chooser must
        // still be shown and the call reported handled.
        assertTrue(shadowOf(engine).getWebChromeClient().onShowFileChooser(engine, answers::add, null));
        chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the click posted to the main thread before the test checks anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void galleryUriReachesThePage() {
        shadowOf(chooser).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // receiveResult delivers the result to the activity's onActivityResult as if the picker
        // had returned it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void pickerUriWithOtherExtrasReachesThePage() {
        shadowOf(chooser).clickOnItem(1);
        Uri picked = Uri.parse("content://media/external/images/2");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked).putExtra("source", "gallery"));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }

    @Test
    public void cameraBitmapReachesThePageAsAFileAfterThePermissionIsGranted() {
        shadowOf(chooser).clickOnItem(0);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Robolectric does not answer permission requests by itself, so the test grants CAMERA and
        // then calls onRequestPermissionsResult.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera answers with a small bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE does
        // when no output URI is given.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, photo);
        // The bitmap is written to a non-empty file in the cache directory and handed over as a
        // file: URI.
        Uri uri = answers.get(0)[0];
        assertEquals("file", uri.getScheme());
        File file = new File(uri.getPath());
        assertEquals(activity.getCacheDir(), file.getParentFile());
        assertTrue(file.length() > 0);
    }

    @Test
    public void cancelAnswersNull() {
        click(chooser, DialogInterface.BUTTON_NEGATIVE);
        // Cancel answers exactly once, with null, and closes the chooser.
        assertEquals(Collections.singletonList(null), answers);
        assertFalse(chooser.isShowing());
    }

    @Test
    public void deniedWithRationaleShowsTheDialogWhoseButtonOpensTheAppsSettings() {
        // When a rationale is due, choosing the camera shows an explanation dialog instead of a
        // permission request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        shadowOf(chooser).clickOnItem(0);
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rationale != chooser && rationale.isShowing());

        click(rationale, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(rationale.isShowing());
        // Sending the user to settings also answers the page once, with null.
        assertEquals(Collections.singletonList(null), answers);
    }
}
