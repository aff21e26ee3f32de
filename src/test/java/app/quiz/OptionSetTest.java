/*
 * Checks how OptionSet fills its four slots before and after shuffling. Given an answer, the slots
 * take answer, hint, explanation and note. Without one, the non-empty options move to the front
 * and null fills the rest. A shuffle only permutes the filled slots.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class OptionSetTest {

    private static OptionSet options(String answer, String o1, String o2, String o3, String o4) {
        OptionSet set = new OptionSet();
        // Answer, hint, explanation and note are set on every set, so the tests below show when
        // the options are used instead.
        set.setAnswer(answer);
        set.setHint("h");
        set.setExplanation("e");
        set.setNote("n");
        set.setOption1(o1);
        set.setOption2(o2);
        set.setOption3(o3);
        set.setOption4(o4);
        return set;
    }

    @Test
    public void anAnswerFillsTheSlotsWithAnswerHintExplanationAndNote() {
        OptionSet set = options("a", "1", "2", "3", "4");
        set.shuffleOptions(false);
        // Unshuffled, the order is fixed, and shuffling keeps the same four values.
        assertEquals(Arrays.asList("a", "h", "e", "n"), set.getOptionList());
        set.shuffleOptions(true);
        assertEquals(new HashSet<>(Arrays.asList("a", "h", "e", "n")), new HashSet<>(set.getOptionList()));
    }

    @Test
    public void withoutAnAnswerTheSetOptionsFillTheFirstSlotsAndEmptyOrUnsetOnesAreLeftOut() {
        // null, the empty string and the text "null" all count as no answer, and options holding
        // "" or "null" are dropped the same way.
        for (String none : new String[] {null, "", "null"}) {
            OptionSet set = options(none, "1", "", "3", "null");
            set.shuffleOptions(false);
            assertEquals(Arrays.asList("1", "3", null, null), set.getOptionList());
        }
        // Unset options leave no gap, so "2" and "4" move up to the first two slots.
        OptionSet unset = options(null, null, "2", null, "4");
        unset.shuffleOptions(false);
        assertEquals(Arrays.asList("2", "4", null, null), unset.getOptionList());
    }

    @Test
    public void theShuffleReachesOnlyTheSlotsThatTheMethodCounts() {
        // The shuffle is random, so the check is repeated to make it likely that a stray null
        // would show up.
        for (int i = 0; i < 50; i++) {
            OptionSet two = options(null, "1", "2", "", "");
            two.shuffleOptions(true);
            List<String> list = two.getOptionList();
            assertEquals(new HashSet<>(Arrays.asList("1", "2")), new HashSet<>(list.subList(0, 2)));
            assertEquals(Arrays.asList(null, null), list.subList(2, 4));

            OptionSet three = options(null, "", "2", "3", "4");
            three.shuffleOptions(true);
            // With three usable options, the fourth slot stays null after the shuffle.
            assertEquals(null, three.getOptions()[3]);
            assertEquals(new HashSet<>(Arrays.asList("2", "3", "4")), new HashSet<>(three.getOptionList().subList(0, 3)));
        }
    }
}
