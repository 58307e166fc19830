/*
 * Collects the camera, image-reading and location permissions that the app does not yet hold and
 * asks for just those in one system dialog. The owning activity must forward its
 * onRequestPermissionsResult here, which then names the refused ones in a toast.
 */
package id.jaldedex.pasien;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions that the manifest declares and the app does not hold yet.
 */
public class PermissionHelper {

    /**
     * Tells this helper's result apart from other permission requests made by the same activity.
     */
    private static final int REQUEST_CODE = 100;
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions() {
        // From TIRAMISU on, image access is asked as READ_MEDIA_IMAGES; older devices get
        // READ_EXTERNAL_STORAGE.
        String images = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        String[] permissions = {Manifest.permission.CAMERA, images,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no dialog is shown and no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays, so a result shorter than the permission list cannot index past
        // its end.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Keeps only the text after the last dot, so "android.permission.CAMERA" is shown
                // as "CAMERA".
                denied.add(permissions[i].substring(permissions[i].lastIndexOf('.') + 1));
            }
        }
        if (!denied.isEmpty()) {
            Toast.makeText(activity, "Izin ditolak: " + TextUtils.join(", ", denied), Toast.LENGTH_LONG).show();
        }
    }
}
