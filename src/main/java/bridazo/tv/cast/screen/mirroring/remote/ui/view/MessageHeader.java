/*
 * Carries one message's header: its name, a type byte and a sequence id, all fixed once
 * constructed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A message's name, type (1 call, 2 reply, 3 exception) and sequence id. */
public class MessageHeader {
    public final String name;
    public final byte type;
    public final int sequenceId;

    public MessageHeader(String name, byte type, int sequenceId) {
        this.name = name;
        this.type = type;
        this.sequenceId = sequenceId;
    }
}
