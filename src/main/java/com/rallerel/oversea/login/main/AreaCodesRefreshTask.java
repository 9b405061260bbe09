/*
 * Swaps a newly delivered list into an area-code fragment, refreshes its adapter and re-centers on
 * the selection, reaching the fragment's state only through its static accessors.
 */
package com.rallerel.oversea.login.main;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

class AreaCodesRefreshTask implements java.lang.Runnable
{
    public final ImgoAreaCodeFragment2 fragment;
    public final List areaCodes;

    public AreaCodesRefreshTask(ImgoAreaCodeFragment2 fragment, List areaCodes)
    {
        this.fragment = fragment;
        this.areaCodes = areaCodes;
    }

    @WithTryCatchRuntime
    @Override
    public void run()
    {
        // Refilling in place keeps the list instance the adapter was given.
        ImgoAreaCodeFragment2.getAreaCodes(this.fragment).clear();
        ImgoAreaCodeFragment2.getAreaCodes(this.fragment).addAll(this.areaCodes);
        ImgoAreaCodeFragment2.getAreaCodeAdapter(this.fragment).notifyDataSetChanged();
        ImgoAreaCodeFragment2.invokeMoveToCenter(this.fragment);
    }
}
