/*
 * Starts MainActivity under Robolectric with real view animations and idles the main looper so the
 * posted tooltip task runs. It then checks the screen from the outside. The question is root's
 * first child, the option anchors follow in slot order, and the bubble's layout params sit at the
 * bottom left. The tooltip box is centred below the lowest anchor. The wobble's move animation is
 * stepped by hand, and its rotation is read after idling. Finally each anchor is tapped, and the
 * test checks the recorded slot, that the wobble stopped and which image the bubble's flip shows.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // View animations run only as the tests drive them: Robolectric's own runner would never
    // finish the endless wobble.
    static MainActivity start() {
        ShadowView.setUseRealViewAnimations(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the task MainActivity posted, so box exists before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Children are scanned in add order, which follows the slot order; with all four options set,
     * list index and slot agree.
     */
    static List<Anchor> anchors(MainActivity activity) {
        List<Anchor> anchors = new ArrayList<>();
        for (int i = 0; i < activity.root.getChildCount(); i++) {
            if (activity.root.getChildAt(i) instanceof Anchor) {
                anchors.add((Anchor) activity.root.getChildAt(i));
            }
        }
        return anchors;
    }

    @Test
    public void startShowsTheQuestionItsOptionsAndTheBubbleAtTheBottomLeft() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.pregunta), ((TextView) activity.root.getChildAt(0)).getText().toString());
        String[] opciones = activity.getResources().getStringArray(R.array.opciones);
        List<String> shown = new ArrayList<>();
        for (Anchor anchor : anchors(activity)) {
            shown.add(anchor.getText().toString());
        }
        // Compared as sets because the shuffle changes the order from run to run.
        assertEquals(new HashSet<>(Arrays.asList(opciones)), new HashSet<>(shown));
        // The correct index points at the first resource entry wherever the shuffle put it.
        assertEquals(opciones[0], shown.get(activity.optionSet.getCorrectIndex()));

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        View bubble = activity.bubble.getLayout();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals(0, params.leftMargin);
        // Integer division counts: a height of 1000 gives 1000 / 3 * 2 = 666 for the bubble's
        // height and 334 for its top.
        assertEquals(height - height / 3 * 2, params.topMargin);
        // The same width / 5 the options use as their left margin.
        assertEquals(width / 5, params.width);
        assertEquals(height / 3 * 2, params.height);
    }

    @Test
    public void theTooltipAtTheStartStandsBelowTheOptionsCentredAcrossThem() {
        MainActivity activity = start();
        assertSame(activity.root, activity.box.getParent());
        List<Anchor> anchors = anchors(activity);
        Anchor lowest = anchors.get(anchors.size() - 1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.box.getLayoutParams();
        assertTrue(params.topMargin >= lowest.getBottom());
        // A tolerance of 1 absorbs the rounding of the two integer halvings.
        assertEquals(lowest.getLeft() + lowest.getWidth() / 2, params.leftMargin + params.width / 2, 1);
        assertEquals(R.drawable.forma_fondo_blanco_transparente_flecha_arriba, shadowOf(activity.box.getBackground()).getCreatedFromResId());
        // The text sits at child 1 of the box.
        assertEquals(activity.getString(R.string.ayuda), ((TextView) activity.box.getChildAt(1)).getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theTooltipRocksAndSlidesByTheOffsetInDpAndTurnsAtEachRepeat() {
        MainActivity activity = start();
        // The wobble's set holds a rotation followed by the move.
        List<Animation> parts = ((AnimationSet) activity.box.getAnimation()).getAnimations();
        assertEquals(2, parts.size());
        assertTrue(parts.get(0) instanceof RotateAnimation);
        Animation move = parts.get(1);
        // Initialising with zero sizes resolves the move before stepping it, and the expected
        // pixel offsets do not depend on these sizes.
        move.initialize(0, 0, 0, 0);
        Transformation end = new Transformation();
        // The first call starts the run at 0, so the next call at the duration ends it.
        move.getTransformation(0, end);
        move.getTransformation(move.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // 10 dp and 4 dp at density 2
        assertEquals(20f, values[Matrix.MTRANS_X], 0);
        assertEquals(8f, values[Matrix.MTRANS_Y], 0);
        // Idling for a second lets the turn that follows the run's end take effect, leaving the
        // box at -180 degrees.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-180f, activity.box.getRotationY(), 0);

        move.getTransformation(move.getDuration(), end);
        // Ends the second run at twice the duration, after which the box turns back to 0.
        move.getTransformation(2 * move.getDuration(), end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, activity.box.getRotationY(), 0);
    }

    @Test
    public void aTapRecordsTheOptionAndTheBubbleAnswersRightOrWrong() {
        MainActivity activity = start();
        int correct = activity.optionSet.getCorrectIndex();
        // The next slot round the four, so it never equals the correct one.
        int wrong = (correct + 1) % 4;
        int[] expected = {R.drawable.globo_frente, R.drawable.globo_solido};
        int[] slots = {correct, wrong};
        for (int i = 0; i < 2; i++) {
            // The anchors list index equals the slot here because none of the four options is
            // null.
            anchors(activity).get(slots[i]).performClick();
            assertEquals(slots[i], activity.optionSet.getSelectedIndex());
            // The tap has already stopped the wobble, so the box carries no animation.
            assertNull(activity.box.getAnimation());
            AnimationSet set = (AnimationSet) activity.bubble.getLayout().getAnimation();
            // Stepping the flip to its first frame sets the image for that answer: front for
            // right, solid for wrong.
            set.getAnimations().get(0).getTransformation(0, new Transformation());
            assertEquals(expected[i], BubbleLayoutTest.shown(activity.bubble));
        }
    }
}
