// Stand-in for the maker's video-ad module (used by com.brinotia.base.base.BaseActivity): no ad
// network here, so an ad counts as loaded at once and show() uses it up.
package com.brinotia.base.ad;

public class VideoAdManager {
    private boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
    }
}
