// Stand-in for the maker's base module (com.brinotia.base.receiver.DownCompleteReceiver): keeps
// the ids of the app's own downloads.
package com.brinotia.base.receiver;

import java.util.ArrayList;
import java.util.List;

public class DownCompleteReceiver {
    public static final List<Long> myDownloadIds = new ArrayList<>();
}
