/*
 * Shows two single-button warning dialogs from one shared layout, each held in a static field so
 * that only one of each exists. showDialog can be closed with the close icon, and its accept
 * button runs the callback and then dismisses it. showDialogRequire hides the close icon, and its
 * accept button only runs the callback, so the dialog stays up. Neither dialog closes from back or
 * outside touches. A new dialog is built only when the stored one is absent, hidden, or tied to a
 * finished or destroyed activity.
 */
package caltadex.com.vn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import caltadex.com.vn.R;

public class DialogUtil {
    /**
     * Reset to null by the accept and close handlers, so the next showDialog call builds a new
     * dialog.
     */
    private static Dialog dialog;
    /**
     * Never reset to null; it is replaced only when it is not showing or its owner activity is
     * gone.
     */
    private static Dialog dialogRequire;

    public static void showDialog(Activity mActivity, String title, String content, String txtAccept, final CallbackDialog callbackDialog) {
        if (mActivity == null) return;
        // Only one of these dialogs exists at a time. A call made while one is showing on a live
        // activity is ignored, along with its text.
        if (dialog == null || !dialog.isShowing() || isGone(dialog.getOwnerActivity())) {
            dialog = new Dialog(mActivity);
            // The owner is recorded so that isGone can later tell whether this dialog's activity
            // has ended.
            dialog.setOwnerActivity(mActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.warning_dialog);
            // The layout's second button is hidden, which leaves a single accept button.
            dialog.findViewById(R.id.txtDenied).setVisibility(View.GONE);
            // A blank title hides the title view. Title and content are read as HTML, so markup in
            // them is rendered.
            if (DataManager.isEmptyText(title)) {
                ((TextView) dialog.findViewById(R.id.txtTitle)).setVisibility(View.GONE);
            } else {
                ((TextView) dialog.findViewById(R.id.txtTitle)).setText(Html.fromHtml(title));
            }
            ((TextView) dialog.findViewById(R.id.txtContent)).setText(Html.fromHtml(content));
            ((TextView) dialog.findViewById(R.id.txtButton)).setText(txtAccept);
            ((TextView) dialog.findViewById(R.id.txtButton)).setOnClickListener((View v) -> {
                if (callbackDialog != null) {
                    callbackDialog.onAccept();
                }
                // The callback runs before the dismiss. If it calls showDialog again, the old
                // dialog is still showing on a live activity, so that call is ignored.
                dialog.dismiss();
                dialog = null;
            });
            dialog.findViewById(R.id.ivClose).setOnClickListener((View v) -> {
                dialog.dismiss();
                dialog = null;
            });
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches do not close the dialog; only its two buttons do.
            dialog.setCancelable(false);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }


    public static void showDialogRequire(Activity mActivity, String title, String content, String txtAccept, final CallbackDialog callbackDialog) {
        if (mActivity == null) return;
        // While this dialog is showing on a live activity, further calls are ignored.
        if (dialogRequire == null || !dialogRequire.isShowing() || isGone(dialogRequire.getOwnerActivity())) {
            dialogRequire = new Dialog(mActivity);
            dialogRequire.setOwnerActivity(mActivity);
            dialogRequire.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogRequire.setContentView(R.layout.warning_dialog);
            dialogRequire.findViewById(R.id.txtDenied).setVisibility(View.GONE);
            if (DataManager.isEmptyText(title)) {
                ((TextView) dialogRequire.findViewById(R.id.txtTitle)).setVisibility(View.GONE);
            } else {
                ((TextView) dialogRequire.findViewById(R.id.txtTitle)).setText(Html.fromHtml(title));
            }
            ((TextView) dialogRequire.findViewById(R.id.txtContent)).setText(Html.fromHtml(content));
            ((TextView) dialogRequire.findViewById(R.id.txtButton)).setText(txtAccept);
            ((TextView) dialogRequire.findViewById(R.id.txtButton)).setOnClickListener((View v) -> {
                // Accept does not dismiss this dialog, so each tap runs the callback again while
                // it stays on screen.
                if (callbackDialog != null) {
                    callbackDialog.onAccept();
                }
            });
            // With the close icon hidden, the only control left is accept.
            dialogRequire.findViewById(R.id.ivClose).setVisibility(View.GONE);
            dialogRequire.setCanceledOnTouchOutside(false);
            dialogRequire.setCancelable(false);
            dialogRequire.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialogRequire.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogRequire.show();
        }
    }

    private static boolean isGone(Activity activity) {
        // A null owner counts as gone, so a dialog with no recorded activity is always replaced.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public interface CallbackDialog {
        void onAccept();
    }
}
