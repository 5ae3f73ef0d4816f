/*
 * Runs when the camera is requested. If camera permission is granted it launches the camera
 * through MainActivity. Otherwise it either shows a rationale dialog by setting dialogState to
 * true, or requests the permission through the managed launcher. Each path that does not throw
 * then sends CloseEvent to the ScreenModel, so the screen closes whatever the outcome.
 */
package app.webview;

import state.MutableValue;
import state.ReadableValue;

import core.IllegalStateError;
import core.VoidResult;

import events.CloseEvent;
import events.ScreenModel;

import functions.NoArgFunction;

import launch.ManagedLauncher;

import permissions.Denied;
import permissions.GrantStatus;
import permissions.Granted;
import permissions.PermissionHandle;

import result.ResultLauncher;

import support.LambdaBase;

import android.util.Log;

import com.k70369.webviewtest.MainActivity;

public final class CameraPermissionCheck extends LambdaBase implements NoArgFunction {
    public final PermissionHandle permission;
    public final MainActivity activity;
    public final ManagedLauncher launcher;
    public final ScreenModel model;
    public final MutableValue dialogState;

    public CameraPermissionCheck(PermissionHandle permission, MainActivity activity, ManagedLauncher launcher, ScreenModel model, MutableValue dialogState) {
        super(0);
        this.permission = permission;
        this.activity = activity;
        this.launcher = launcher;
        this.model = model;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // Both reads of the status below go through this same ReadableValue, and each read takes
        // its current value.
        ReadableValue status = this.permission.status;
        GrantStatus grantStatus = (GrantStatus) status.getValue();
        Granted granted = Granted.INSTANCE;
        if (grantStatus.equals(granted)) {
            Log.d("Test", "cameraPermissionState.status.isGranted...");
            MainActivity.launchCamera(this.activity);
        } else {
            GrantStatus currentStatus = (GrantStatus) status.getValue();
            boolean showRationale;
            // Maps status to whether a rationale is shown: Granted means none, Denied carries its
            // own flag, and any other status type throws IllegalStateError.
            if (currentStatus.equals(granted)) {
                showRationale = false;
            } else {
                if (!(currentStatus instanceof Denied)) {
                    throw new IllegalStateError();
                }
                showRationale = ((Denied) currentStatus).shouldShowRationale;
            }
            if (showRationale) {
                this.dialogState.setValue(Boolean.TRUE);
            } else {
                // The request needs a launcher already set in the holder; if it is missing,
                // IllegalStateException is thrown and CloseEvent is not sent.
                ResultLauncher resultLauncher = this.launcher.holder.launcher;
                VoidResult launched;
                if (resultLauncher != null) {
                    resultLauncher.launch("android.permission.CAMERA");
                    launched = VoidResult.INSTANCE;
                } else {
                    launched = null;
                }
                if (launched == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
            }
        }
        // Sent after a camera launch, the rationale dialog or a permission request alike.
        CloseEvent event = CloseEvent.INSTANCE;
        this.model.onEvent(event);
        return VoidResult.INSTANCE;
    }
}
