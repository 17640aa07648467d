// Stand-in for the maker's base module (com.brinotia.base.fragment.BaseTabFragment).
package com.brinotia.base.fragment;

import androidx.fragment.app.Fragment;

/** A page of a tab screen. */
public class BaseTabFragment extends Fragment {
    /** Called as the page is selected, before it shows; a page that refreshes on show overrides it. */
    public void readyToShow() {
    }
}
