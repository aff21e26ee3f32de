/*
 * Builds the quiz screen in code inside one RelativeLayout: the question, then the options stacked
 * under it, then the bubble beside them. The options come from a string array and are shuffled.
 * The correct slot is then found again by matching the first array entry's text. Each option's
 * click calls answer with its slot, which records the choice, stops the tooltip's wobble and plays
 * the bubble's right or wrong flip. The tooltip is built only in a posted task, because it is
 * placed from the anchors' laid-out bounds, and box stays null until that task runs.
 */
package app.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the question, its shuffled options and the bubble at the bottom left. A tap on an option
 * records it, and the bubble answers. A tooltip below the options points at them and wobbles
 * until the user answers.
 */
public class MainActivity extends Activity {

    RelativeLayout root;
    OptionSet optionSet = new OptionSet();
    BubbleLayout bubble = new BubbleLayout();
    LinearLayout box; // Caja del tooltip
    WobbleBubble wobble = new WobbleBubble();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new RelativeLayout(this);
        setContentView(root);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        Question question = new Question();
        question.setText(getString(R.string.pregunta));
        TextView questionView = new TextView(this);
        questionView.setId(View.generateViewId());
        questionView.setText(question.getText());
        root.addView(questionView);

        // La primera opcion del recurso es la correcta
        String[] opciones = getResources().getStringArray(R.array.opciones);
        // The array needs at least four entries, or indexing it throws here.
        optionSet.setOption1(opciones[0]);
        optionSet.setOption2(opciones[1]);
        optionSet.setOption3(opciones[2]);
        optionSet.setOption4(opciones[3]);
        // The shuffled slots can hold null where an option was empty, so the loop below skips them
        // and leaves a gap in the slot numbers.
        optionSet.shuffleOptions(true);
        String[] options = optionSet.getOptions();
        int above = questionView.getId();
        Map<Integer, Anchor> anchors = new HashMap<>();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            if (options[i] == null) {
                continue;
            }
            // Matching is by text, so if two options equal the first entry, the later slot becomes
            // the correct one.
            if (opciones[0].equals(options[i])) {
                optionSet.setCorrectIndex(i);
            }
            // The loop variable is not effectively final, so the lambda captures this copy
            // instead.
            final int slot = i;
            Anchor anchor = new Anchor(this);
            anchor.setId(View.generateViewId());
            anchor.setText(options[i]);
            anchor.setOnClickListener(v -> answer(slot));
            // A la derecha del globo, cada opcion debajo de la anterior
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first option goes below the question, and each later one goes below the option
            // added before it.
            params.addRule(RelativeLayout.BELOW, above);
            // Matches the bubble's width of width / 5, so the options start just right of it.
            params.leftMargin = width / 5;
            root.addView(anchor, params);
            above = anchor.getId();
            anchors.put(anchor.getId(), anchor);
            // Builds a comma-separated id list such as "5,6,7,8" in slot order, which the tooltip
            // resolves back through the anchors map.
            ids.append(ids.length() == 0 ? "" : ",").append(anchor.getId());
        }

        // Under mode 1 the bubble fills width / 5 by height / 3 * 2 at the bottom left, as
        // MainActivityTest checks.
        bubble.setLayoutMode(1);
        bubble.init(this, width, height);
        bubble.setFrontResource(R.drawable.globo_frente);
        bubble.setBackResource(R.drawable.globo_atras);
        bubble.setPulseResource(R.drawable.globo_pulso);
        bubble.setPulseAltResource(R.drawable.globo_pulso_alterno);
        bubble.setFlashResource(R.drawable.globo_solido);
        root.addView(bubble.getLayout(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bubble.show();
        // Shows the front image first, then hands over to the pulse loop.
        bubble.startFront();

        // El tooltip se arma cuando las opciones ya tienen su lugar
        root.post(() -> {
            TooltipBuilder tooltip = new TooltipBuilder();
            tooltip.setText(getString(R.string.ayuda));
            // Direction 4 puts the box below the anchors with the upward-arrow background.
            tooltip.setArrowDirection(4);
            tooltip.setChildIds(ids.toString());
            // Returns null when the tooltip text has a newline, and in that case nothing is added
            // to root.
            box = tooltip.buildTooltip(this, root, 16, false, tooltip.resolveChildren(anchors), width, getDrawable(R.drawable.icono_ayuda));
            // Oscila hasta que el usuario responde
            wobble.setOffsetX(10);
            wobble.setOffsetY(4);
            wobble.setDuration(1000);
            wobble.setSpinEnabled(true);
            wobble.setMoveEnabled(true);
            // The wobble must be made active before animate for the animation to start.
            wobble.setActive(true);
            wobble.animate(box);
        });
    }

    // El globo responde segun la opcion tocada
    private void answer(int slot) {
        optionSet.setSelectedIndex(slot);
        // Turning the flag off and calling animate again removes the box's animation.
        wobble.setActive(false);
        wobble.animate(box);
        // With 5 repeats and false, the bubble's animation set holds only the flip, with no scale
        // or move.
        if (slot == optionSet.getCorrectIndex()) {
            bubble.animateFront(5, false);
        } else {
            bubble.animateSolid(5, false);
        }
    }
}
