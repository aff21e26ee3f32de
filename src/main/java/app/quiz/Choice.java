/*
 * Serializable record of one answer choice: its value, id, points, bonus, label, order and try
 * limit, set through setters. Only value, id, points and bonus can be read back through getters.
 */
package app.quiz;

import java.io.Serializable;

public class Choice implements Serializable {

    private boolean correct = true;
    private Integer value;
    private Integer choiceId;
    /**
     * points and bonus start null rather than 0, so their getters return null until set, and
     * unboxing that into an int throws.
     */
    private Integer points = null;
    private Integer bonus = null;
    private String label;
    private Integer order;
    /**
     * startX, startY and text have no setters here, so they keep -1, -1 and the empty string.
     */
    private int startX = -1;
    private int startY = -1;
    private String text = "";
    private Integer maxTries = -1;

    public Integer getValue() {
        return this.value;
    }

    public Integer getChoiceId() {
        return this.choiceId;
    }

    public Integer getPoints() {
        return this.points;
    }
    public Integer getBonus() {
        return this.bonus;
    }
    public void setCorrect(boolean p) {
        this.correct = p;
    }
    public void setValue(Integer p) {
        this.value = p;
    }
    public void setChoiceId(Integer p) {
        this.choiceId = p;
    }
    public void setPoints(Integer p) {
        this.points = p;
    }
    public void setBonus(Integer p) {
        this.bonus = p;
    }
    public void setLabel(String p) { this.label = p; }
    public void setOrder(Integer p) { this.order = p; }
    public void setMaxTries(Integer p) { this.maxTries = p; }

}
