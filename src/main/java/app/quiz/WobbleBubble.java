/*
 * Makes a view wobble. While the animator is active, an endless tilt and an endless back-and-forth
 * slide run together, and each turn of the slide flips the view to face one way or the other. When
 * inactive, it clears the view's animation. Offsets are passed through the inherited scale before
 * they are stored, and animate reads all fields when it runs, so the setters must be called first.
 */
package app.quiz;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class WobbleBubble extends BaseAnimator {

    private int offsetX; // Offset X to the wobble
    private int offsetY; // Offset Y to the wobble
    private int duration; // Duration of the wobble move
    private boolean startReversed; // if should start in other direction
    private boolean spinEnabled;
    private boolean moveEnabled;

    public WobbleBubble() {
    }

    // Rota de lado a lado y se mueve de ida y vuelta .. Oscila
    @Override
    public void animate(final View view ) {
        if ( isActive() )
        {
            // Tilts between -5 and +5 degrees about the view's centre; REVERSE with endless
            // repeats swings it back on each 100 ms pass.
            final RotateAnimation spin = new RotateAnimation(-5, +5, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            spin.setDuration(100);
            spin.setFillAfter(true);
            spin.setRepeatCount(Animation.INFINITE);
            spin.setRepeatMode( Animation.REVERSE );

            // Slides from the view's place to (offsetX, offsetY) over duration ms, then back,
            // without end.
            final TranslateAnimation move = new TranslateAnimation(0, offsetX, 0, offsetY);
            move.setDuration(duration);
            move.setFillAfter(true);
            move.setRepeatCount(Animation.INFINITE);
            move.setRepeatMode( Animation.REVERSE );
            move.setAnimationListener(new Animation.AnimationListener() {
                // toggle starts opposite to startReversed. With startReversed false, the first
                // turn sets it false and rotates the view to -180 degrees, and the next turn
                // rotates it back to 0.
                boolean toggle = !startReversed;
                @Override
                public void onAnimationStart(Animation animation) {
                    }
                @Override
                public void onAnimationRepeat(Animation animation) {
                   toggle = !toggle;
                   if ( toggle ) {
                       view.animate().rotationY(0f);
                   } else {
                       view.animate().rotationY(-180f);
                   }
                }
                @Override
                public void onAnimationEnd(Animation animation) {

                }
            } );

            AnimationSet animSet = new AnimationSet(false);
            // With both flags false the set is empty, so nothing visible moves.
            if ( spinEnabled ) {
               animSet.addAnimation(spin);
            }
            if ( moveEnabled ) {
               animSet.addAnimation(move);
            }
            view.startAnimation(animSet);
        } else {
            view.clearAnimation();
        }

    }
    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Stores the scaled value, so getOffsetX returns that rather than the argument.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = scale(offsetX);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = scale(offsetY);
    }
    public void setDuration(int p) { this.duration = p; }
    public void setSpinEnabled(boolean p) { this.spinEnabled = p; }
    public void setMoveEnabled(boolean p) { this.moveEnabled = p; }


}
