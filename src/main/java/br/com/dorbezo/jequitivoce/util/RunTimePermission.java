/*
 * Base activity that asks for a group of runtime permissions and calls the abstract
 * onPermissionsGranted with the request code once all of them are held. requestAppPermissions
 * either calls back at once, shows a rationale snackbar whose OK action asks, or asks directly.
 * The system answer arrives in onRequestPermissionsResult, which either calls back or offers the
 * app settings screen. rationaleStringRes is shared between the two steps.
 */
package br.com.dorbezo.jequitivoce.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public abstract class RunTimePermission extends AppCompatActivity {

    private int rationaleStringRes;

    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(final Activity activity, final String[] permissions, int rationaleStringRes, final int requestCode) {
        // Kept so the denial snackbar in onRequestPermissionsResult can show the same text.
        this.rationaleStringRes = rationaleStringRes;
        boolean granted = true;
        boolean showRationale = false;
        for (String permission : permissions) {
            // All permissions must be granted, but a single one needing a rationale is enough to
            // show it. Example: CAMERA granted and STORAGE denied with rationale gives
            // granted=false and showRationale=true.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else if (showRationale) {
            // The indefinite snackbar only asks the system once the user taps OK.
            Snackbar.make(findViewById(android.R.id.content), rationaleStringRes, Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", v -> ActivityCompat.requestPermissions(activity, permissions, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            // After a denial, the action opens this app's details screen in system settings, where
            // permissions can be turned on by hand.
            Snackbar.make(findViewById(android.R.id.content), rationaleStringRes, Snackbar.LENGTH_INDEFINITE)
                    .setAction("CONFIGURAR", v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null))))
                    .show();
        }
    }
}
