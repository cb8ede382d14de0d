/*
 * Shows a centered, full-width warning dialog with an optional title, HTML content, an OK button,
 * an optional No button and a close icon. The constructors only store texts and flags; onCreate
 * builds the views from them when the dialog is first shown. Each button dismisses the dialog and
 * then reports the choice through WarningHandler. OK calls onOK, while the No button and the close
 * icon both call onNo. Back presses and outside taps do not close it, so the user leaves through a
 * button or the close icon.
 */
package caltadex.com.vn.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltadex.com.vn.R;

public class WarningDialog extends Dialog {
    /**
     * Optional callback; when it is null, the buttons only dismiss the dialog.
     */
    private WarningHandler warningHandler;
    private String title, txtContent, txtOK,txtNo;
    private boolean showNo = true;
    private boolean showCancel;
    private boolean ishideLine = false;
    private boolean isDissMiss;

    /**
     * Stores only the theme, so every text stays unset and showNo keeps its default of true.
     */
    public WarningDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The OK and No labels come from LanguageUtils lookups of "messages_button_ok" and
     * "messages_button_no" in the current language; the txtOK and txtNo arguments are not used
     * here.
     */
    public WarningDialog(Context context, String title, String txtContent, String txtOK,
                         String txtNo, boolean showNo,boolean showCancel, WarningHandler handler) {
        super(context);
        warningHandler = handler;
        this.title = title;
        this.txtContent = txtContent;
        this.txtOK = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),
                "messages_button_ok");
        this.showNo = showNo;
        this.txtNo = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),
                "messages_button_no");
        this.showCancel = showCancel;

    }

    /**
     * Uses the caller's own OK and No labels and also takes the hideLine flag.
     */
    public WarningDialog(Context context, String title, String txtContent, String txtOK,
                         String txtNo, boolean showNo,boolean showCancel, boolean hideLine, WarningHandler handler) {
        super(context);
        warningHandler = handler;
        this.title = title;
        this.txtContent = txtContent;
        this.txtOK = txtOK;
        this.showNo = showNo;
        this.txtNo = txtNo;
        this.showCancel = showCancel;
        this.ishideLine = hideLine;
    }

    public WarningDialog(Context context, String title, String txtContent, String txtOK,
                         String txtNo, boolean showNo,boolean showCancel, boolean hideLine, boolean isdismiss, WarningHandler handler) {
        super(context);
        warningHandler = handler;
        this.title = title;
        this.txtContent = txtContent;
        this.txtOK = txtOK;
        this.showNo = showNo;
        this.txtNo = txtNo;
        this.showCancel = showCancel;
        this.ishideLine = hideLine;
        this.isDissMiss=isdismiss;
    }

    public WarningDialog(Context context, String title, String txtContent, String txtOK, String txtNo,
                         boolean showNo, boolean showCancel, boolean ishideLine,
                         boolean isDissMiss, boolean nocancel, WarningHandler handler) {
        super(context);
        warningHandler = handler;
        this.title = title;
        this.txtContent = txtContent;
        this.txtOK = txtOK;
        this.showNo = showNo;
        this.txtNo = txtNo;
        this.showCancel = true;
        this.ishideLine = ishideLine;
        this.isDissMiss = isDissMiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside taps do not close the dialog and the handler
        // is reached only through the buttons.
        this.setCancelable(false);
        // Window features must be requested before setContentView; Android throws if they come
        // after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.warning_dialog);
        Window window = getWindow();
        // Set after the content view so the dialog fills the screen width while its height wraps
        // the content.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Hiding the No button does not hide the close icon, which still calls onNo.
        if (!showNo) {
            findViewById(R.id.txtDenied).setVisibility(View.GONE);
        }
        // An empty title hides its view instead of leaving a blank line. Title and content are
        // both parsed as HTML, so tags in them are rendered.
        if (DataManager.isEmptyText(title)) {
            ((TextView) findViewById(R.id.txtTitle)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(title));
        }
        ((TextView) findViewById(R.id.txtContent)).setText(Html.fromHtml(txtContent));

        ((TextView) findViewById(R.id.txtButton)).setText(txtOK);

        ((TextView) findViewById(R.id.txtButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies, so the dialog is already closing when the
                // handler runs.
                dismiss();
                if (warningHandler != null)
                    warningHandler.onOK();
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports the same onNo as the No button, so handlers cannot tell
                // the two apart.
                dismiss();
                if (warningHandler != null)
                    warningHandler.onNo();
            }
        });

        ((TextView) findViewById(R.id.txtDenied)).setText(txtNo);
        findViewById(R.id.txtDenied).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (warningHandler != null)
                    warningHandler.onNo();
            }
        });
    }

    /**
     * Receives the user's choice; both methods run after dismiss() has been called.
     */
    public interface WarningHandler {
        void onOK();

        void onNo();
    }
}
