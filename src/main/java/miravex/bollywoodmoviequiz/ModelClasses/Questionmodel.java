/*
 * Serializable holder for one movie question: the movie name, four option strings, the correct
 * option string, and int fields for level, year, scores and play state. It has no logic; each
 * getter returns what its matching setter last stored, and the int fields read 0 while the String
 * fields read null until set.
 */
package miravex.bollywoodmoviequiz.ModelClasses;

import java.io.Serializable;

public class Questionmodel implements Serializable {
    int id;
    String MOVIE_NAME;
    int GUESS_OPTIONS;

    public int getGUESS_OPTIONS() {
        return GUESS_OPTIONS;
    }

    /**
     * The parameter is named differently from the field here, while the other setters shadow their
     * field and need the this qualifier to assign it.
     */
    public void setGUESS_OPTIONS(int guess_options) {
        this.GUESS_OPTIONS = guess_options;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMOVIE_NAME() {
        return MOVIE_NAME;
    }

    public void setMOVIE_NAME(String MOVIE_NAME) {
        this.MOVIE_NAME = MOVIE_NAME;
    }

    public String getOPTION1() {
        return OPTION1;
    }

    public void setOPTION1(String OPTION1) {
        this.OPTION1 = OPTION1;
    }

    public String getOPTION2() {
        return OPTION2;
    }

    public void setOPTION2(String OPTION2) {
        this.OPTION2 = OPTION2;
    }

    public String getOPTION3() {
        return OPTION3;
    }

    public void setOPTION3(String OPTION3) {
        this.OPTION3 = OPTION3;
    }

    public String getOPTION4() {
        return OPTION4;
    }

    public void setOPTION4(String OPTION4) {
        this.OPTION4 = OPTION4;
    }

    /**
     * The correct option is kept as a separate String; nothing here ties it to OPTION1 through
     * OPTION4, so matching it against them is left to the caller.
     */
    public String getCORRECT_OPTION() {
        return CORRECT_OPTION;
    }

    public void setCORRECT_OPTION(String CORRECT_OPTION) {
        this.CORRECT_OPTION = CORRECT_OPTION;
    }

    public int getIS_PLAYED() {
        return IS_PLAYED;
    }

    public void setIS_PLAYED(int IS_PLAYED) {
        this.IS_PLAYED = IS_PLAYED;
    }

    public int getSCORES() {
        return SCORES;
    }

    public void setSCORES(int SCORES) {
        this.SCORES = SCORES;
    }

    public int getTICKET_GIVEN() {
        return TICKET_GIVEN;
    }

    public void setTICKET_GIVEN(int TICKET_GIVEN) {
        this.TICKET_GIVEN = TICKET_GIVEN;
    }

    public String getMOVIE_UNIQUE_ID() {
        return MOVIE_UNIQUE_ID;
    }

    public void setMOVIE_UNIQUE_ID(String MOVIE_UNIQUE_ID) {
        this.MOVIE_UNIQUE_ID = MOVIE_UNIQUE_ID;
    }

    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }

    /**
     * These declarations follow the accessors that use them, which Java permits; all are
     * package-private, so same-package code may bypass the setters.
     */
    String OPTION1;
    String OPTION2;
    String OPTION3;
    String OPTION4;
    String CORRECT_OPTION;
    int IS_PLAYED;
    int SCORES;
    int TICKET_GIVEN;
    String MOVIE_UNIQUE_ID;
    int LEVEL;

    public int getGUESSED_RIGHT_WRONG() {
        return GUESSED_RIGHT_WRONG;
    }

    public void setGUESSED_RIGHT_WRONG(int GUESSED_RIGHT_WRONG) {
        this.GUESSED_RIGHT_WRONG = GUESSED_RIGHT_WRONG;
    }

    public int getYEAR() {
        return YEAR;
    }

    public void setYEAR(int YEAR) {
        this.YEAR = YEAR;
    }

    /**
     * Like the int fields above, these two default to 0, so an unset value cannot be told apart
     * from an explicit 0.
     */
    int GUESSED_RIGHT_WRONG;
    int YEAR;
}
