/*
 * Keeps the on/off flag shared by the view animators and a dp-to-pixel helper, while each subclass
 * supplies its own animate for a given view.
 */
package app.quiz;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

/**
 * Base of the view animators. An animator starts inactive until setActive(true) is called.
 */
public abstract class BaseAnimator {

    private boolean active = false;

    public abstract void animate(View view);

    public boolean isActive() {
        return this.active;
    }
    public void setActive(boolean p) { this.active = p; }

    // Convierte una medida en dp a pixeles con la densidad de la pantalla
    protected int scale(int dp) {
        // Reads the system display metrics rather than a context's and truncates the result, so at
        // density 2 scale(10) gives 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
