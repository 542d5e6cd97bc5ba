/*
 * Serves a fixed array of fragments to a ViewPager, with a parallel list of tab titles. The page
 * count comes from the array, so the titles list must hold at least as many entries, matched by
 * index.
 */
package com.example.administrator.bangya.workorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The ticket screen's pages, titled from the list the tabs show.
 */
public class WorkorderViewpage_adapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final Fragment[] pages;

    public WorkorderViewpage_adapter(FragmentManager fm, List<String> titles, Fragment[] pages) {
        super(fm);
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance every time the pager asks for this position.
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
