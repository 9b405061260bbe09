/*
 * Generic fragment base that pairs a view binding with a view model and forwards the view model's
 * Message notifications to handleMessage. onCreateView lets the parent inflate the view, builds
 * the binding from that view, then creates the view model and subscribes the shared observer. The
 * binding is cleared in onDestroyView, while the view model and activity stay referenced.
 */
package com.mirevio.caltebex;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.rallerel.imgo.base.RootFragment;

import java.util.Observable;
import java.util.Observer;

import caltebex.support.CultureViewModel;

public abstract class BaseBindingFragment<VB extends ViewBinding, VM extends CultureViewModel>
        extends RootFragment {

    public FragmentActivity activity;
    public VB binding;
    public VM viewModel;
    /**
     * One final observer instance, so every subscription uses the same object.
     */
    public final Observer observer = this::onObservableUpdate;

    /**
     * Arguments that are not a Message are ignored; exceptions thrown by handleMessage are printed
     * and swallowed so they do not reach the notifying observable.
     */
    public final void onObservableUpdate(Observable o, Object arg) {
        try {
            if (arg instanceof Message) {
                Message msg = (Message)arg;
                handleMessage(msg.what, msg.obj, msg);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void handleMessage(int what, Object obj, Message msg) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached on attach so the host activity is available before any view exists.
        activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View result = null;
        try {
            result = super.onCreateView(inflater, container, savedInstanceState);
            // createBinding receives whatever the parent returned, which may be null; a failure
            // here leaves binding or viewModel null but still returns the parent's view.
            binding = createBinding(result);
            viewModel = createViewModel();
            if (viewModel != null) {
                // Subscribes on every view creation; a null view model skips it.
                viewModel.addMessageObserver(observer);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    public abstract VB createBinding(View view);

    public abstract VM createViewModel();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not outlive its views; handlers that run later must check
        // for null.
        this.binding = null;
    }
}
