/*
 * Backs a ViewPager with a fixed fragment list and a parallel title array, so page i shows
 * fragments.get(i) under titles[i]. The adapter only reads what it is given.
 */
package com.bravarex.pda.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the message centre: one fragment per tab, titled in the same order.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final String[] titles;

    public MessagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        // The list is kept as passed, not copied, so later changes by the caller change what the
        // adapter reports.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone; titles must have at least as many
        // entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
