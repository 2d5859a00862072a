package com.sydedex.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragments are tagged with their simple class name, so they can be found again with
 * findFragmentByTag.
 */
public class FragmentUtils {

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        fragmentManager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName())
                .commit();
    }
}
