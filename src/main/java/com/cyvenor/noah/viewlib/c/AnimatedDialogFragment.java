/*
 * Shows and hides this dialog fragment through fragment transactions with slide animations. It is
 * added to a container the first time and only toggled afterwards. makeVisible and makeInvisible
 * change the root view's visibility without any transaction.
 */
package com.cyvenor.noah.viewlib.c;

import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvenor.noah.viewlib.R;

public class AnimatedDialogFragment extends AppCompatDialogFragment {

    public void showWithAnimation(FragmentManager manager, int containerId) {
        if (manager == null) {
            return;
        }

        // A fragment that is already added is shown again rather than added a second time.
        // commitAllowingStateLoss lets the commit run even after the host has saved its state.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.noah_slide_right_in, R.anim.noah_slide_left_out);
        if (isAdded()) {
            transaction.show(this);
        } else {
            transaction.add(containerId, this);
        }
        transaction.commitAllowingStateLoss();
    }

    public void hideWithAnimation(FragmentManager manager) {
        if (!isAdded()) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding uses the reverse slide pair of showWithAnimation.
        transaction.setCustomAnimations(R.anim.noah_slide_left_in, R.anim.noah_slide_right_out);
        transaction.hide(this);
        transaction.commitAllowingStateLoss();
    }

    public void makeInvisible() {
        View root = getView();
        // INVISIBLE keeps the view's layout space, unlike GONE, and nothing happens before the
        // view exists.
        if (root != null) root.setVisibility(View.INVISIBLE);
    }

    public void makeVisible() {
        View root = getView();
        if (root != null) root.setVisibility(View.VISIBLE);
    }
}
