/*
 * Gives a button a regular-weight font loaded from app assets and removes its press animation,
 * with each constructor calling the same setup.
 */
package caltadex.com.vn.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class InseeButtonRegular extends AppCompatButton {

    public InseeButtonRegular(Context context) {
        super(context);
        init();
    }

    public InseeButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InseeButtonRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Setup is skipped when the layout editor renders the view.
        if (!isInEditMode()) {
            // Null removes the state-based animator, so the button's elevation no longer changes
            // when pressed.
            setStateListAnimator(null);
            // Each instance loads the font from assets again.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
            this.setTypeface(tf);
        }
    }
}
