/*
 * Checks one permission's entry in a permission-request result, and supplies a dialog asking the
 * user to turn on location by hand that can close its host activity once dismissed. The dialog
 * keeps its close flag in its fragment arguments, so the flag is still there when the system
 * recreates the fragment.
 */
package com.lorvidor.flychat.activity.map;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorvidor.italk.R;

/**
 * Permission helpers of GoogleMapActivity.
 */
public final class PermissionUtils {

    /**
     * Only static members and a nested class; there is nothing to instantiate.
     */
    private PermissionUtils() {
    }

    /** True when permission is among grantPermissions and was granted. */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        // A request that was cancelled or returned nothing counts as not granted, instead of
        // throwing.
        if (grantPermissions == null || grantResults == null) {
            return false;
        }
        // Bounded by both lengths, so arrays of unequal size cannot overflow; with 2 names and 1
        // result, only index 0 is checked.
        for (int i = 0; i < grantPermissions.length && i < grantResults.length; i++) {
            // The first matching name decides, and a later duplicate is ignored; permission must
            // not be null.
            if (permission.equals(grantPermissions[i])) {
                return grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * Tells that the location permission is missing; with finishActivity the screen closes when
     * the dialog does.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";
        private boolean finishActivity = false;

        public static PermissionDeniedDialog newInstance(boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Read here rather than held from newInstance, because only the arguments survive
            // recreation; missing arguments mean the activity stays open.
            finishActivity = getArguments() != null && getArguments().getBoolean(ARGUMENT_FINISH_ACTIVITY);
            // The OK button has no listener: tapping it just dismisses, which runs onDismiss.
            return new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.please_open_the_location_permission_manually)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // The fragment may already be detached when dismissed, so the activity is checked
            // before finishing it.
            if (finishActivity && getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
