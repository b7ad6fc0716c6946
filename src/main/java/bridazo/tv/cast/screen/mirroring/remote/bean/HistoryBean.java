/*
 * Holds an immutable list row: the constructor sets the three public final fields once, and the
 * getters return them unchanged for the list to read.
 */
package bridazo.tv.cast.screen.mirroring.remote.bean;

/**
 * One row of the history list, not stored: type 0 is a date header (time -1, name = the header
 * text), type 1 a visited address.
 */
public class HistoryBean {
    public final long time;
    public final String name;
    public final int type;

    public HistoryBean(long time, String name, int type) {
        this.time = time;
        this.name = name;
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
