/*
 * Defers a bottom navigation change for DriverFragment by holding both the fragment and the
 * BottomNavigationView, so the work can run later as a Runnable with the same pair. classId 0
 * calls updateBottomNavigation, and any other value calls refreshBottomNavigation.
 */
package com.bralenor.driver.presentation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DriverFragmentRunnable implements Runnable {
    // Selects which navigation update this shared runnable performs.
    public final int classId;
    public final DriverFragment fragment;
    public final BottomNavigationView bottomNavigationView;

    public DriverFragmentRunnable(DriverFragment driverFragment, BottomNavigationView bottomNavigationView, int classId) {
        this.classId = classId;
        this.fragment = driverFragment;
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                DriverFragment.updateBottomNavigation(this.fragment, this.bottomNavigationView);
                return;
            default:
                DriverFragment.refreshBottomNavigation(this.fragment, this.bottomNavigationView);
                return;
        }
    }
}
