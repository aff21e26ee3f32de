package app.quiz;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Serializable set of up to four answer options. The options array always has length 4.
 */
@SuppressLint("DefaultLocale")
public class OptionSet implements Serializable {

    private Integer optionId;
    private String name = "";
    private String description = "";
    private String comment = "";
    private String category = "";
    private String tag;
    public String answer;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    private String[] options = new String[4];           // options, shuffled when requested
    /**
     * -1 means no index has been set. For selectedIndex it means the item was not attempted.
     */
    private int correctIndex = -1;       // Choice Index would contain the position of the correct answer
    private int selectedIndex = -1;     // Choice Index would contain the position where the user will select ( If different of -1 the item was attempted )
    private Integer score = -1;             // Score that user reported over the question
    private Integer timeLimit =  -1;           // timeLimit To be able to answer the question
    private Integer startTime = -1;
    private Integer bonus = -1;           // bonus points
    private Integer minIndex;           // Min Index
    private Integer maxIndex;           // Max Index
    private String imageUrl = "";    // input image to display
    private String label;               // input text over image
    public String hint;          // when a hint is given
    public String explanation;    // when a explanation is given
    public String note;
    private String tip = "";     // information to support an answer
    private Integer maxScore = -1;           // Option Max Score
    private boolean locked = false;


    public void setLabel(String p) {
        this.label = p;
    }
    public void setImageUrl(String p) {
        this.imageUrl = p;
    }
    public void setLocked(boolean p) {
        this.locked = p;
    }
    public void setBonus(Integer p) {
        this.bonus = p;
    }
    public void setTag(String p) {
        this.tag = p;
    }
    public void setOption1(String p) {
        this.option1 = p;
    }
    public void setOption2(String p) {
        this.option2 = p;
    }
    public void setOption3(String p) {
        this.option3 = p;
    }
    public void setOption4(String p) {
        this.option4 = p;
    }
    public void setSelectedIndex(Integer p) {
        this.selectedIndex = p;
    }
    public void setScore(Integer p) {
        this.score = p;
    }
    public void setCorrectIndex(Integer p) {
        this.correctIndex = p;
    }
    // Llena las opciones con answer, hint, explanation y note, o si no hay answer con option1..option4
    // Recibe si shuffle para alterar las opciones o no hacerlo
    public void shuffleOptions(final boolean shuffle) {
        int max = 0;
        // When an answer exists, all four slots are filled with answer, hint, explanation and
        // note, even if some of them are null.
        if ( this.answer != null && !this.answer.equals("null")  && !this.answer.equals("") ) {
            this.options[max++] = this.answer;
            this.options[max++] = this.hint;
            this.options[max++] = this.explanation;
            this.options[max++] = this.note;
            if ( shuffle ) {
                String x = "";
                int j = 0;
                // Fisher–Yates shuffle: slot i swaps with a random j in 0..i, because
                // Math.random() is below 1. This gives every order of the first max slots an equal
                // chance.
                for (int i = max - 1; i >= 0; i--) {
                    j = (int) Math.floor(Math.random() * (i + 1));
                    x = options[i];
                    options[i] = options[j];
                    options[j] = x;
                }
            }
        } else  {
            // The set options fill the first slots in order. Example: option1 and option3 set and
            // options 2 and 4 empty gives max 4-2 = 2, so only slots 0 and 1 are shuffled.
            max = 3;
            int n = 0;
            if ( this.option1 != null && !this.option1.equals("null") && !this.option1.equals("") ) {
                this.options[n++] = this.option1;
                max = 4;
            }
            if ( this.option2 != null && !this.option2.equals("null") && !this.option2.equals("") ) {
                this.options[n++] = this.option2;
            } else {
                max--;
            }
            if ( this.option3 != null && !this.option3.equals("null") && !this.option3.equals("") ) {
                this.options[n++] = this.option3;
            } else {
                max--;
            }
            if ( this.option4 != null && !this.option4.equals("null") && !this.option4.equals("") ) {
                this.options[n++] = this.option4;
            } else {
                max--;
            }
            if ( shuffle ) {
                String x = "";
                int j = 0;
                for (int i = max - 1; i >= 0; i--) {
                    j = (int) Math.floor(Math.random() * (i + 1));
                    x = options[i];
                    options[i] = options[j];
                    options[j] = x;
                }
            }
        }
    }

    public String getCategory() {
        return category;
    }

    public String getTip() {
        return this.tip;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    public int getCorrectIndex() {
        return correctIndex;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Arrays.asList is a fixed-size view over options. Writes go through to the array, and add or
     * remove throws.
     */
    public List<String> getOptionList() {return Arrays.asList(options);}

    public String getLabel() {
        return this.label;
    }
    public String getImageUrl() { return this.imageUrl; }
    public String getTag() { return this.tag; }
    /**
     * This returns the internal array itself, so changes by the caller alter this set.
     */
    public String[] getOptions() { return this.options; }
    public void setCategory(String p) { this.category = p; }
    public void setStartTime(Integer p) { this.startTime = p; }
    public void setTimeLimit(Integer p) { this.timeLimit = p; }
    public void setTip(String p) { this.tip = p; }
    public void setOptionId(Integer p) {
        this.optionId = p;
    }
    public void setMaxIndex(Integer p) {
        this.maxIndex = p;
    }
    public void setMinIndex(Integer p) {
        this.minIndex = p;
    }
    public void setDescription(String p) {
        this.description = p;
    }
    public void setComment(String p) {
        this.comment = p;
    }
    public void setAnswer(String p) { this.answer = p; }
    public void setHint(String p) { this.hint = p; }
    public void setExplanation(String p) { this.explanation = p; }
    public void setNote(String p) { this.note = p; }
    public void setMaxScore(Integer p) { this.maxScore = p; }
}
