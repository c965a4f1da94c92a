/*
 * Static helpers for user messages. The dialogs are shown only when the context is an activity
 * that isn't finishing and the caller is on the main thread; in any other case the message falls
 * back to a long Toast. showMessageToast works from any thread by posting to the main looper when
 * needed.
 */
package br.com.dorbezo.jequitivoce.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public class UtilAlert {

    public static void showMessageDialog(final Context context, String message, String buttonText, String title, final boolean finishOnClick) {
        if (!isActivity(context)) {
            showMessageToast(context, message, Toast.LENGTH_LONG);
            return;
        }
        // Non-cancelable, so only the button closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    // With finishOnClick, the button also closes the activity that showed the
                    // dialog.
                    if (finishOnClick) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    public static void showMessageDialog(Context context, String message, String positiveText, String negativeText, String title,
                                         final View.OnClickListener onPositive, final View.OnClickListener onNegative) {
        if (!isActivity(context)) {
            showMessageToast(context, message, Toast.LENGTH_LONG);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    // The listener receives the dialog's own button as its View. A null listener
                    // just lets the dialog close.
                    if (onPositive != null) onPositive.onClick(((AlertDialog) dialog).getButton(which));
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (onNegative != null) onNegative.onClick(((AlertDialog) dialog).getButton(which));
                })
                .show();
    }

    public static Snackbar snackbarbar(View parent, String message) {
        return Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
    }

    public static void showMessageToast(final Context context, final String message, final int duration) {
        // Uses the application context so the toast does not keep a reference to an activity.
        Runnable toast = () -> Toast.makeText(context.getApplicationContext(), message, duration).show();
        // Runs at once on the main thread; from other threads the toast is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }

    private static boolean isActivity(Context context) {
        // All three conditions are needed before a dialog can be shown.
        return context instanceof Activity && !((Activity) context).isFinishing() && Looper.myLooper() == Looper.getMainLooper();
    }
}
