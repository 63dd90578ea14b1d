/*
 * Feeds a fragment pager from a caller-supplied list, returning the listed BaseFragment instance
 * for each page and the list size as the page count. The list is kept by reference, so the
 * caller's changes to it show up here.
 */
package com.daldetro.xd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daldetro.xd.base.BaseFragment;

import java.util.List;

public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> list;

    public ViewPagerStateAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
