/*
 * Serializable quiz record with score, level, name, type and a question list; only the score is
 * readable, through getScore.
 */
package app.quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Quiz implements Serializable {

    private int score = 0;
    private int level = 0;
    private String name = "";
    private int type = -1;
    private List<Question> answers = new ArrayList<>();

    public int getScore() {
        return this.score;
    }
}
