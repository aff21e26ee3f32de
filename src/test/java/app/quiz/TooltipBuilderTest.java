/*
 * Calls TooltipBuilder.buildTooltip with anchors given fixed bounds through layout, so no layout
 * pass is needed. It reads back the box's RelativeLayout params and background resource to check
 * where each arrow direction places the box and which arrow shape it gets. Other tests check that
 * boxes are clamped at zero, that a newline in the text yields no box and that the id list
 * resolves in order.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TooltipBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * buildTooltip adds the box to this parent, and the assertions check its parent and child
     * count.
     */
    private final RelativeLayout parent = new RelativeLayout(context);
    private final TooltipBuilder tooltip = new TooltipBuilder();

    {
        tooltip.setText("Pista");
    }

    private Anchor anchor(int left, int top) {
        Anchor anchor = new Anchor(context);
        // Sets the bounds directly, each anchor 50 wide and 40 tall from its corner.
        anchor.layout(left, top, left + 50, top + 40);
        return anchor;
    }

    // Builds the box for two anchors, 50x40, at (400,200) and (600,260); baseSize 1200 gives gaps of 3.
    private RelativeLayout.LayoutParams build(int direction, int background) {
        tooltip.setArrowDirection(direction);
        // The null drawable builds the box with no icon.
        LinearLayout box = tooltip.buildTooltip(context, parent, 14, false, Arrays.asList(anchor(400, 200), anchor(600, 260)), 1200, null);
        assertEquals(parent, box.getParent());
        assertEquals(background, shadowOf(box.getBackground()).getCreatedFromResId());
        return (RelativeLayout.LayoutParams) box.getLayoutParams();
    }

    @Test
    public void eachDirectionPutsTheBoxOnItsSideOfTheAnchors() {
        RelativeLayout.LayoutParams right = build(1, R.drawable.forma_fondo_blanco_transparente_flecha_izquierda);
        // Right of the rightmost anchor: 600 + 50 + 3 = 653, with the box centred over the span
        // from 200 to 300.
        assertEquals(600 + 50 + 3, right.leftMargin);
        assertEquals(200 + (260 + 40 - 200 - right.height) / 2, right.topMargin);

        RelativeLayout.LayoutParams left = build(2, R.drawable.forma_fondo_blanco_transparente_flecha_derecha);
        // The box's right edge lands 3 left of the leftmost anchor, at 397.
        assertEquals(400 - 3, left.leftMargin + left.width);
        assertEquals(right.topMargin, left.topMargin);

        RelativeLayout.LayoutParams above = build(3, R.drawable.forma_fondo_blanco_transparente_flecha_abajo);
        // The box's bottom lands at 197, and it is centred across the span from 400 to 650.
        assertEquals(200 - 3, above.topMargin + above.height);
        assertEquals(400 + (600 + 50 - 400 - above.width) / 2, above.leftMargin);

        RelativeLayout.LayoutParams below = build(4, R.drawable.forma_fondo_blanco_transparente_flecha_arriba);
        // The box's top lands 3 below the lowest anchor's bottom of 300, at 303.
        assertEquals(260 + 40 + 3, below.topMargin);
        assertEquals(above.leftMargin, below.leftMargin);
    }

    @Test
    public void aBoxThatWouldStartLeftOfOrAboveZeroIsPutAtZero() {
        // An anchor at the origin would push a left or above box to a negative margin, and the
        // builder puts it at 0 instead.
        List<Anchor> corner = Arrays.asList(anchor(0, 0));
        tooltip.setArrowDirection(2);
        assertEquals(0, ((RelativeLayout.LayoutParams) tooltip.buildTooltip(context, parent, 14, false, corner, 1200, null).getLayoutParams()).leftMargin);
        tooltip.setArrowDirection(3);
        assertEquals(0, ((RelativeLayout.LayoutParams) tooltip.buildTooltip(context, parent, 14, false, corner, 1200, null).getLayoutParams()).topMargin);
    }

    @Test
    public void textWithANewlineGivesNoBox() {
        tooltip.setText("Dos\nlineas");
        tooltip.setArrowDirection(4);
        // Getting null back also means nothing was added to the parent.
        assertNull(tooltip.buildTooltip(context, parent, 14, false, Arrays.asList(anchor(0, 0)), 1200, null));
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void resolveChildrenKeepsTheOrderOfTheIdsAndReadsSpacesAroundThem() {
        Map<Integer, Anchor> map = new HashMap<>();
        for (int id = 1; id <= 3; id++) {
            map.put(id, anchor(id, id));
        }
        // Spaces around the ids are ignored, and the anchors come back in the listed order 3, 1, 2
        // rather than in map order.
        tooltip.setChildIds(" 3, 1 ,2 ");
        assertEquals(Arrays.asList(map.get(3), map.get(1), map.get(2)), tooltip.resolveChildren(map));
    }
}
