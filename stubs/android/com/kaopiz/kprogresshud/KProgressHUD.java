// Stand-in for the KProgressHUD library (package com.kaopiz.kprogresshud; no registry serves it),
// written from the app's calls only: a modal spinner dialog over the given activity.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private float dimAmount = 0f;
    private boolean cancellable = false;
    private Dialog dialog;

    /**
     * context must be an activity (or wrap one): the dialog is shown in its window.
     */
    public KProgressHUD(Context context) {
        this.context = context;
    }

    /**
     * Only the indeterminate spinner exists.
     */
    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * How much the activity behind is darkened, 0 (none, the default) to 1.
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * Whether Back dismisses the spinner. Default false.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /**
     * Shows the spinner. Does nothing when it is already showing or the activity is going away.
     */
    public KProgressHUD show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (isGone()) {
            return this;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.setCancelable(cancellable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
        return this;
    }

    /**
     * Hides the spinner. Does nothing when it is not showing, or when the activity is already
     * destroyed (its window is gone with it).
     */
    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity activity = findActivity();
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(false);

        // SPIN_INDETERMINATE: the platform's indeterminate ProgressBar on a dark rounded box.
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        FrameLayout box = new FrameLayout(context);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);
        box.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        d.setContentView(box);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return d;
    }

    private boolean isGone() {
        Activity activity = findActivity();
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    private Activity findActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
