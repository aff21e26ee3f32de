/*
 * Serializable record of an achievement's name, total, streak, message, level and icon name,
 * filled one field at a time through setters; the class itself never reads these fields.
 */
package app.quiz;

import android.annotation.SuppressLint;

import java.io.Serializable;

@SuppressLint("DefaultLocale")
public class Achievement implements Serializable {

    private String name;
    private int total = 0;
    /**
     * total and streak start at 0 and message and icon start empty, but name stays null until
     * setName is called.
     */
    private int streak = 0;
    private String message = "";
    private int level;
    private String icon = ""; // name of the icon

    public void setStreak(int p) {
        this.streak = p;
    }
    public void setTotal(int p) {
        this.total = p;
    }
    public void setLevel(int p) {
        this.level = p;
    }
    public void setName(String p) { this.name = p; }
    public void setMessage(String p) { this.message = p; }
    public void setIcon(String p) { this.icon = p; }

}
