/*
 * Lets HomeFragment's bottom sheet be expanded or collapsed later as a Runnable. classId 0 expands
 * it and any other value collapses it, each through a static fragment method given the stored
 * fragment.
 */
package com.bralenor.driver.presentation.home;

public final class HomeFragmentRunnable implements Runnable {
    // Selects which fragment task this shared runnable performs.
    public final int classId;
    public final HomeFragment fragment;

    public HomeFragmentRunnable(HomeFragment homeFragment, int classId) {
        this.classId = classId;
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                HomeFragment.expandBottomSheet(this.fragment);
                return;
            default:
                HomeFragment.collapseBottomSheet(this.fragment);
                return;
        }
    }
}
