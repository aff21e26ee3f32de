package app.quiz;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Holds one LinearLayout placed as a tall bubble at the bottom-left or bottom-right of the screen.
 * It swaps the layout's background images using RotateAnimations from 0 to 0 degrees, which never
 * turn the view and only serve as timers for their listeners.
 */
public class BubbleLayout {

    private int screenWidth;    // Ancho de la pantalla
    private int screenHeight;   // Alto de la pantalla
    private LinearLayout layout; // Elemento layout donde dibuja
    private int bubbleX;    // Posicion en X
    private int bubbleY;    // Posicion en Y
    private boolean started = false;  // Para saber si el layout ya se inicializo
    private int layoutMode; // 1 izquierda, otro valor derecha
    private int bubbleWidth; // ancho del layout
    private int bubbleHeight; // alto del layout
    private int frontResource; // Imagen del frente
    private int backResource; // Imagen de atras
    private int pulseResource; // Imagen del pulso
    private int pulseAltResource; // Imagen alterna del pulso
    private int flashResource; // Imagen solida
    private int step = 0;

    public BubbleLayout() {
    }
    /**
     * Call setLayoutMode before this, because bubbleX reads layoutMode only here. For a 1080x1920
     * screen: width 216 and height 1920/3*2 = 1280. X is 0 in mode 1 and 864 otherwise, and Y is
     * 640. The division comes first, so 1000/3*2 gives 666.
     */
    public void init(Context context, int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.bubbleWidth = screenWidth / 5 ; // Ancho del globo
        this.bubbleHeight = screenHeight  / 3 * 2; // alto del layout
        this.bubbleX = (1 == layoutMode) ? 0 : (screenWidth - bubbleWidth) ; // inicializa en 0 Derecha o Izquierda
        this.bubbleY = screenHeight - bubbleHeight; // abajo de la pantalla
        this.started = true;
        // Until init has run, layout is null and every public method below does nothing.
        this.layout = new LinearLayout(context);
    }

    public LinearLayout getLayout() {
        return(layout);
    }
    public void updateLayoutParams(){
        if (this.layout != null) {
            // The cast needs the layout to already hold RelativeLayout params, so it must have
            // been added to a RelativeLayout first. Otherwise this throws.
            RelativeLayout.LayoutParams bParams = (RelativeLayout.LayoutParams) this.layout.getLayoutParams();
            bParams.leftMargin = this.bubbleX;
            bParams.topMargin  = this.bubbleY;
            bParams.width  = this.bubbleWidth;
            bParams.height = this.bubbleHeight;
            this.layout.setLayoutParams(bParams);
            this.layout.requestLayout();
        }
    }

    public void startFront() {
        if (this.layout != null) {
            this.layout.setVisibility(View.VISIBLE);
            // This is a one-second timer. It shows the front image when it starts and hands over
            // to startPulse when it ends.
            final RotateAnimation rAnim = new RotateAnimation(0, 0, RotateAnimation.RELATIVE_TO_SELF, 0f,  RotateAnimation.RELATIVE_TO_SELF, 0f);
            rAnim.setDuration(1 * 1000);
            rAnim.setFillAfter(true);
            rAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(frontResource);
                }
                @Override
                public void onAnimationRepeat(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) {
                       startPulse();
                }
            });
            // setAnimation does not invalidate the view, so the timer begins when the view is next
            // drawn, not at this call.
            this.layout.setAnimation( rAnim );
        }
    }

    // Anima el layout alternando dos fondos
    public void animateWithBackgrounds( final int howMany, final boolean appears, final int background1, final int background2 ) {
        if (this.layout != null) {
            this.layout.setVisibility(View.VISIBLE);
            // The bubble grows to about three quarters of the screen height, and its width becomes
            // grownHeight/1.5. With screen height 1920, grownHeight is 1440 and the target width is
            // 960. A 216x1280 bubble then scales by about 4.44 across and 1.125 down. The pivot
            // (1,1) keeps the bottom-right corner fixed.
            int grownHeight = screenHeight * 3 / 4;
            ScaleAnimation sAnim = new ScaleAnimation( 1.0f, (int) (grownHeight/1.5f)/(float)bubbleWidth, 1.0f, grownHeight/(float)bubbleHeight, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f); // Animacion Pequenno a Grande
            sAnim.setDuration(1 * 1000);
            // Limite X es el ancho de la pantalla, limite Y es el alto de la pantalla, grownHeight es
            // el constraint a la mitad
            TranslateAnimation tAnim = null;
            if ( appears ) {
                int toX = this.screenWidth / 2 - this.bubbleWidth;
                int toY = this.screenHeight - this.bubbleY - grownHeight/2;
                if ( started ) toY = 0;
                // A mode 1 bubble moves right by toX, and the other mode moves left. With screen
                // width 1080 and bubble width 216, toX is 324.
                tAnim = ( 1 == layoutMode ) ?
                        new TranslateAnimation(0, toX, 0, toY):
                        new TranslateAnimation(this.layout.getLeft(), -toX, 0, toY);
                tAnim.setFillAfter(true);
                tAnim.setDuration(1 * 1000);
            }

            // step is a field shared by every call, so starting again resets the count of any
            // flashing still running.
            this.step = 0;
            // This timer repeats every 0.2 s, and each repeat flips between background1 and
            // background2. After howMany repeats it switches to startPulse, so howMany 5 hands over
            // after about one second. A howMany of 0 or less never matches.
            final RotateAnimation fAnim = new RotateAnimation(0, 0, RotateAnimation.RELATIVE_TO_SELF, 0f,  RotateAnimation.RELATIVE_TO_SELF, 0f);
            fAnim.setDuration((long) (.2f * 1000));
            fAnim.setFillAfter(true);
            fAnim.setRepeatCount(Animation.INFINITE);
            fAnim.setAnimationListener(new Animation.AnimationListener() {
                // toggle starts true to match background1, which is set at start, so the first
                // repeat shows background2.
                boolean toggle = true;
                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(background1);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                    step += 1;
                    toggle = !toggle;
                    layout.setBackgroundResource( toggle? background1 : background2);
                    if ( step == howMany ) {
                        startPulse();
                    }
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    startPulse();
                }
            });

            // Passing false lets each child animation keep its own interpolator.
            AnimationSet animSet = new AnimationSet(false);

            // Solo con 10000 repeticiones se escala y se mueve
            if ( 10000 == howMany ) {
                animSet.addAnimation(sAnim);
                if ( tAnim != null ) {
                    animSet.addAnimation(tAnim);
                }
            }
            animSet.addAnimation(fAnim);

            this.layout.startAnimation( animSet );
            // This draws the bubble above its siblings while it grows.
            this.layout.bringToFront();
        }
    }

    // Front to Back
    public void animateFront(final int howMany, final boolean appears ) {
        if (this.layout != null) {
            animateWithBackgrounds(howMany, appears, this.frontResource, this.backResource);
        }
    }
    // Solido
    public void animateSolid( final int howMany, final boolean appears) {
        if (this.layout != null) {
            // The same image is passed twice, so nothing visibly alternates. The timer still ends
            // in startPulse.
            animateWithBackgrounds(howMany, appears, this.flashResource, this.flashResource);
        }
    }


    //  Crea una animacion infinita que alterna las imagenes de pulso
    public void startPulse()
    {
        if (this.layout != null) {
            layout.setVisibility(View.VISIBLE);
            // Pulse loop: pulseResource shows for 5 s, then pulseAltResource for 1 s, and so on.
            // onAnimationEnd is empty, so the loop stops only when another animation replaces it.
            final RotateAnimation rAnim = new RotateAnimation(0, 0, RotateAnimation.RELATIVE_TO_SELF, 0f,  RotateAnimation.RELATIVE_TO_SELF, 0f);
            rAnim.setDuration((long) (5f * 1000));
            rAnim.setFillAfter(true);
            rAnim.setRepeatCount(Animation.INFINITE);
            rAnim.setAnimationListener(new Animation.AnimationListener() {
                // Starts true to match pulseResource, which is set at start, so the first repeat
                // switches to the alternate image.
                private boolean toggle = true;
                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(pulseResource);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                    toggle = !toggle;
                    if ( toggle ) {
                        layout.setBackgroundResource(pulseResource);
                        rAnim.setDuration((long) (5f * 1000));
                    } else {
                        layout.setBackgroundResource(pulseAltResource);
                        rAnim.setDuration((long) (1f * 1000));
                    }
                }
                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            layout.setAnimation( rAnim );
        }
    }
    // Solido
    public void startFlash( ) {
        if (this.layout != null)
        {
            layout.setVisibility(View.VISIBLE);
            // Shows the solid image for one second and then falls back to the pulse loop.
            final RotateAnimation rAnim = new RotateAnimation(0, 0, RotateAnimation.RELATIVE_TO_SELF, 0f,  RotateAnimation.RELATIVE_TO_SELF, 0f);
            rAnim.setDuration((long) (1f * 1000));
            rAnim.setFillAfter(true);
            rAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    layout.setBackgroundResource(flashResource);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                      startPulse();
                }
            });
            layout.setAnimation( rAnim );
        }
    }

    public void setFrontResource(int resourceId){
        this.frontResource = resourceId;
    }
    public void setBackResource(int resourceId){
        this.backResource = resourceId;
    }
    public void setPulseResource(int resourceId){
        this.pulseResource = resourceId;
    }
    public void setPulseAltResource(int resourceId){
        this.pulseAltResource = resourceId;
    }
    public void setFlashResource(int resourceId){
        this.flashResource = resourceId;
    }
    /**
     * Takes effect only on the next init, because bubbleX is computed there.
     */
    public void setLayoutMode(int mode) {
        this.layoutMode = mode;
    }

    /**
     * The params step carries the same RelativeLayout precondition as updateLayoutParams.
     */
    public void show(){
        if ( this.layout != null ) {
            this.layout.setVisibility(View.VISIBLE);
            this.layout.bringToFront();
            updateLayoutParams();
        }
    }
}
