/*
 * Plain serializable record for one quiz level, filled through setters and read through getters;
 * no method checks or derives a value, so each field holds exactly what was last set.
 */
package miravex.bollywoodmoviequiz.ModelClasses;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole level be written out with Java object serialization.
 */
public class LevelModel implements Serializable {

    int levelsize;

    public int getLevelsize() {
        return levelsize;
    }

    public void setLevelsize(int levelsize) {
        this.levelsize = levelsize;
    }

    /**
     * Fields are package-private, so other classes in ModelClasses can read or write them without
     * the accessors.
     */
    int id;
    String type;
    String level_name;
    int total_scores;

    String question;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getTotal_scores() {
        return total_scores;
    }

    public void setTotal_scores(int total_scores) {
        this.total_scores = total_scores;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Declared after its accessors, which Java allows; like the other int fields it reads 0 until
     * set.
     */
    int unlocked;
}
