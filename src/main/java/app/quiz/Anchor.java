/*
 * TextView subclass whose type marks option views so tests can pick them out.
 */
package app.quiz;

import android.content.Context;
import android.widget.TextView;

/**
 * A view on screen that a tooltip can point at.
 */
public class Anchor extends TextView {

    public Anchor(Context context) {
        super(context);
    }
}
