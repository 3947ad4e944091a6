// Stand-in for the Kuaishou ad SDK's play settings (an ad service, not rebuilt).
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public boolean showLandscape;

    public static class Builder {
        private final VideoPlayConfig config = new VideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public VideoPlayConfig build() {
            return config;
        }
    }
}
