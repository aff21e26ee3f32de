/*
 * Drives BubbleLayout's timer animations frame by frame with getTransformation at chosen times. It
 * checks through Robolectric shadows which drawable the bubble's background was created from. The
 * tests confirm that startFront and startFlash show one image for a 1000 ms run, that the flips
 * alternate images on each 200 ms repeat, and that each path then hands over to an endless pulse
 * loop.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.animation.Transformation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The timers are driven by hand, at chosen times; the main looper is never idled here.
@RunWith(RobolectricTestRunner.class)
public class BubbleLayoutTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a freshly set-up bubble from the
     * initializer below.
     */
    private final BubbleLayout bubble = new BubbleLayout();

    {
        bubble.setLayoutMode(1);
        bubble.init(RuntimeEnvironment.getApplication(), 1080, 1920);
        bubble.setFrontResource(R.drawable.globo_frente);
        bubble.setBackResource(R.drawable.globo_atras);
        bubble.setPulseResource(R.drawable.globo_pulso);
        bubble.setPulseAltResource(R.drawable.globo_pulso_alterno);
        bubble.setFlashResource(R.drawable.globo_solido);
    }

    /**
     * Package-level so MainActivityTest can reuse it to read the bubble's current image.
     */
    static int shown(BubbleLayout bubble) {
        return shadowOf(bubble.getLayout().getBackground()).getCreatedFromResId();
    }

    // The timer's run ends at t: it ends or repeats, and a repeat's next run starts at t.
    private static void endRunAt(Animation timer, long t) {
        timer.getTransformation(t, new Transformation());
        timer.getTransformation(t, new Transformation());
    }

    // What the timer hands over to when its last run ends at t.
    private Animation next(Animation timer, long t) {
        endRunAt(timer, t);
        // A hand-over always installs a new animation on the layout, so the same timer still being
        // there means no hand-over took place.
        assertNotSame(timer, bubble.getLayout().getAnimation());
        return bubble.getLayout().getAnimation();
    }

    /**
     * The pulse image lasts a 5000 ms run and the alternate image a 1000 ms run: pulso at 0,
     * alterno from 5000, pulso again from 6000, alterno from 11000.
     */
    private void assertPulseLoop(Animation pulse) {
        pulse.getTransformation(0, new Transformation());
        assertEquals(R.drawable.globo_pulso, shown(bubble));
        endRunAt(pulse, 5000);
        assertEquals(R.drawable.globo_pulso_alterno, shown(bubble));
        endRunAt(pulse, 6000);
        assertEquals(R.drawable.globo_pulso, shown(bubble));
        endRunAt(pulse, 11000);
        assertEquals(R.drawable.globo_pulso_alterno, shown(bubble));
    }

    @Test
    public void startFrontAndStartFlashShowTheirImageThenHandOverToThePulseLoop() {
        bubble.startFront();
        Animation timer = bubble.getLayout().getAnimation();
        timer.getTransformation(0, new Transformation());
        assertEquals(R.drawable.globo_frente, shown(bubble));
        // The front image's single run ends at 1000, and then the pulse loop takes over.
        assertPulseLoop(next(timer, 1000));

        bubble.startFlash();
        timer = bubble.getLayout().getAnimation();
        timer.getTransformation(0, new Transformation());
        assertEquals(R.drawable.globo_solido, shown(bubble));
        assertPulseLoop(next(timer, 1000));
    }

    @Test
    public void animateFrontAndSolidFlipTheirImagesThenHandOverAfterHowManyRepeats() {
        // The solid pair repeats one image, so its flip shows the same drawable on every repeat.
        int[][] images = {{R.drawable.globo_frente, R.drawable.globo_atras}, {R.drawable.globo_solido, R.drawable.globo_solido}};
        for (int[] pair : images) {
            if (pair[0] == R.drawable.globo_frente) {
                bubble.animateFront(5, false);
            } else {
                bubble.animateSolid(5, false);
            }
            AnimationSet set = (AnimationSet) bubble.getLayout().getAnimation();
            assertEquals(1, set.getAnimations().size());
            Animation flip = set.getAnimations().get(0);
            flip.getTransformation(0, new Transformation());
            assertEquals(pair[0], shown(bubble));
            // Repeat r ends at r * 200 and shows pair[r % 2], so the back image shows after run 1
            // and the front after run 2, while the set stays installed.
            for (int repeat = 1; repeat < 5; repeat++) {
                endRunAt(flip, repeat * 200);
                assertEquals(pair[repeat % 2], shown(bubble));
                assertSame(set, bubble.getLayout().getAnimation());
            }
            // The fifth run ends at 1000, which is 5 * 200, and only then does the pulse loop
            // replace the set.
            assertPulseLoop(next(flip, 1000));
        }
    }

    @Test
    public void tenThousandRepeatsAlsoScaleAndMoveTheBubble() {
        // 10000 repeats with true yields scale, translate and rotate parts in that order.
        bubble.animateFront(10000, true);
        List<Animation> parts = ((AnimationSet) bubble.getLayout().getAnimation()).getAnimations();
        assertEquals(3, parts.size());
        assertTrue(parts.get(0) instanceof ScaleAnimation);
        assertTrue(parts.get(1) instanceof TranslateAnimation);
        assertTrue(parts.get(2) instanceof RotateAnimation);
    }
}
