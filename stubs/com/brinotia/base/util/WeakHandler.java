// Stand-in for the maker's base module (com.brinotia.base.util.WeakHandler).
package com.brinotia.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that hands each message to its owner while the owner is alive. */
public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakHandler(IHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler h = owner.get();
        if (h != null) {
            h.handleMsg(msg);
        }
    }
}
