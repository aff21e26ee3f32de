package app.quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable question. time and penalty default to -1, and attempts and correctCount start at 0.
 */
public class Question implements Serializable {

    /**
     * questionId and level stay null until set, so unboxing them into an int before then throws.
     */
    private Integer questionId;
    private String text;          // when a question is given
    private String hint;          // when a hint is given
    private List<Choice> choices = new ArrayList<Choice>();
    private Integer time = -1;
    private String explanation = "";  // when a explanation is given
    private Integer level;
    private Integer penalty = -1;   // penalty per missed choice
    private Integer attempts = 0;  // Counts attempts from user
    private Integer correctCount = 0;  // Counts the question  as correct

    public Integer getQuestionId() {
        return questionId;
    }

    public String getText() {
        return text;
    }

    public Integer getTime() {
        return time;
    }
    // Setters
    public void setHint(String p) { this.hint = p; }
    public void setAttempts(Integer p) { this.attempts = p; }
    public void setExplanation(String p) { this.explanation = p; }
    public void setLevel(Integer p) { this.level = p; }
    public void setPenalty(Integer p) { this.penalty = p; }
    public void setQuestionId(Integer p) { this.questionId = p; }
    public void setCorrectCount(Integer p) { this.correctCount = p; }
    public void setText(String p) { this.text = p; }
    public void setTime(Integer p) { this.time = p; }
}
