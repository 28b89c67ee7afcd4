/*
 * Checks for and requests the draw-over-other-apps permission that the bubble windows need.
 */
package com.bravirex.bubbles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class FloatingBubblePermissions {
    /**
     * Comes back with the result in the activity's onActivityResult; that screen gives no grant
     * result, so canDrawOverlays has to be checked again there.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 1201;

    public static boolean requiresPermission(Context context) {
        // Settings.canDrawOverlays exists from API 23 on.
        return !Settings.canDrawOverlays(context);
    }

    /** Opens the system overlay-permission screen for this package when the permission is missing. */
    public static void startPermissionRequest(Activity activity) {
        if (requiresPermission(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }
}
