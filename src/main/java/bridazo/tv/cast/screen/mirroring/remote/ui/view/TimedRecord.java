package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Three values and a time, kept as given. */
public class TimedRecord {
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;

    public TimedRecord(Object first, Object second, Object third, long time) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
    }
}
