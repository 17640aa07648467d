package com.brinotia.bestidiom.view.helper;

import android.content.DialogInterface;

/**
 * What a dialog hands its listener: the dialog itself, so the listener can close it.
 */
public class DialogMessage {
    public DialogInterface dialogInterface;
}
