// Stand-in for AdMob (not served): how an ad's video plays. See AdInventory.
package com.google.android.gms.ads;

public class VideoOptions {
    /**
     * AdMob exposes this through getStartMuted rather than a public field.
     */
    public final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
