package com.rallerel.oversea.search;

import com.rallerel.imgo.nightmode.SkinModel;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;

/**
 * Around closure that runs the woven body of SearchHistoryHotFragment with a SkinModel.
 */
public class HistoryHotFragmentSkinAction extends AroundClosure {


    public HistoryHotFragmentSkinAction(Object[] state) {
        // State order is fragment, skin model, join point.
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A wrong type in slot 1 fails here with ClassCastException, not in the caller.
        SearchHistoryHotFragment.onNightModeAdvice((SearchHistoryHotFragment) state[0], (SkinModel)state[1], (JoinPoint) state[2]);
        return null;
    }
}
