/*
 * A pager adapter backed by the fragment's pages list. The item and the count are read from that
 * list on every call. Positions must stay below its size, and changes to the list must be
 * signalled to the pager.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pager.BaseFragmentPagerAdapter;

    public class ErlangSceneLiveDetailFragment$TabAdapter extends BaseFragmentPagerAdapter {

        public final ErlangSceneLiveDetailFragment fragment;

        public ErlangSceneLiveDetailFragment$TabAdapter(ErlangSceneLiveDetailFragment container_, FragmentManager fm) {
            super(fm);
            fragment = container_;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment.pages.get(position);
        }

        @Override
        public int getCount() {
            return fragment.pages.size();
        }
    }
