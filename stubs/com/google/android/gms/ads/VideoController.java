// Stand-in for the Google Mobile Ads SDK's VideoController: never has video content, so no
// lifecycle callback is ever called.
package com.google.android.gms.ads;

public class VideoController {
    public VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
