/*
 * Shares one PerfectVideoPlayer through the static instance; instance stays null until something
 * assigns it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

/** The one player that may play at a time; a new one releases the one before it. */
public class PlayerHolder {
    public static PlayerHolder instance;

    public PerfectVideoPlayer currentPlayer;
}
