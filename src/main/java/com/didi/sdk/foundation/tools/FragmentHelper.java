/*
 * Fragment removal run when a page's exit finishes.
 */
package com.didi.sdk.foundation.tools;

import androidx.fragment.app.Fragment;

/** Fragment steps shared by the pages. */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    /** A page that has slid out leaves its fragment manager. */
    public static void onPageOutFinished(Fragment fragment) {
        // isAdded keeps getParentFragmentManager from throwing on a detached fragment;
        // commitAllowingStateLoss lets removal go through after state was saved.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
