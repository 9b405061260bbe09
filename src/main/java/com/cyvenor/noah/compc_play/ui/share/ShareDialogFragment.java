/*
 * Shows a bottom-anchored dialog listing icon items in a five-column grid. Each item click is
 * routed by its integer action code to a share callback or to one of two plain actions, and then
 * the dialog is dismissed. Callers fill the list with setShareData, which also stores the
 * ShareInfo passed to share callbacks, or with setActionData, which stores an ActionListener. Both
 * refill one list in place and notify the adapter if it exists. A ShareHelper built on the host
 * activity serves as the share listener.
 */
package com.cyvenor.noah.compc_play.ui.share;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyvenor.noah.compc_play.R;
import com.cyvenor.noah.compc_play.bean.IconItem;
import com.cyvenor.noah.compc_play.comment.ShareItemAdapter;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.viewlib.c.SafeDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends SafeDialogFragment
    implements ShareItemAdapter.OnShareItemClickListener {

  private RecyclerView recyclerView;

  /**
   * Action codes that an item click reports. handleAction maps codes 1 to 9, 12 and 13 to share
   * callbacks and 10 and 11 to the ActionListener. A code with no case, such as 14 or 16, only
   * dismisses the dialog.
   */
  public static final int ACTION_SHARE_TARGET_1 = 1;
  public static final int ACTION_SHARE_TARGET_2 = 2;
  public static final int ACTION_SHARE_TARGET_3 = 3;
  public static final int ACTION_SHARE_TARGET_4 = 4;
  public static final int ACTION_SHARE_TARGET_5 = 5;
  public static final int ACTION_SHARE_TARGET_6 = 6;
  public static final int ACTION_SHARE_TARGET_7 = 7;
  public static final int ACTION_SHARE_TARGET_8 = 8;
  public static final int ACTION_SHARE_TARGET_9 = 9;
  public static final int ACTION_SHARE_TARGET_12 = 12;
  public static final int ACTION_PRIMARY = 10;
  public static final int ACTION_SECONDARY = 11;
  public static final int ACTION_SHARE_TARGET_13 = 13;
  public static final int ACTION_SHARE_TARGET_14 = 14;
  public static final int ACTION_SHARE_TARGET_15 = 15;
  public static final int ACTION_SHARE_TARGET_16 = 16;
  private ShareTargetListener shareTargetListener;
  private ActionListener actionListener;
  private ShareInfo shareInfo;
  /**
   * Kept for the fragment's whole life. The setters clear and refill this same list and then
   * notify the adapter it was passed to.
   */
  private List<IconItem> shareItems = new ArrayList<>();
  private ShareItemAdapter adapter;

  public interface ShareTargetListener {

    void onShareTarget1(ShareInfo shareInfo);

    void onShareTarget2(ShareInfo shareInfo);

    void onShareTarget3(ShareInfo shareInfo);

    void onShareTarget4(ShareInfo shareInfo);

    void onShareTarget5(ShareInfo shareInfo);

    void onShareTarget6(ShareInfo shareInfo);

    void onShareTarget7(ShareInfo shareInfo);

    void onShareTarget8(ShareInfo shareInfo);

    void onShareTarget9(ShareInfo shareInfo);

    void onShareTarget12(ShareInfo shareInfo);

    void onShareTarget13(ShareInfo shareInfo);
  }

  public interface ActionListener {

    void onPrimaryAction();

    void onSecondaryAction();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called in onCreate, before the dialog exists, because setStyle must come before the dialog
    // is built.
    setStyle(STYLE_NO_TITLE, R.style.dialogWithAnimation);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The grid view is inflated once and kept. When the view is created again, it is first
    // detached from its old parent, because a view that has a parent cannot be added to another.
    if (recyclerView == null) {
      recyclerView = ((RecyclerView) inflater.inflate(R.layout.fragment_noah_share_list, container, false));
      setupRecyclerView();
    } else if (recyclerView.getParent() != null) {
      ViewParent par = recyclerView.getParent();
      if (par instanceof ViewGroup) {
        ((ViewGroup) par).removeView(recyclerView);
      }
    }
    // Created once, when an activity is attached, and kept for later clicks.
    if (shareTargetListener == null && getActivity() != null) {
      shareTargetListener = new ShareHelper(getActivity());
    }

    Window window = getDialog().getWindow();
    if (window != null) {
      // Zero decor padding plus MATCH_PARENT width lets the grid span the full screen width at the
      // bottom.
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams wl = window.getAttributes();
      window.setGravity(Gravity.BOTTOM);
      wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
      wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(wl);
    }
    return recyclerView;
  }

  private void setupRecyclerView() {
    adapter = new ShareItemAdapter(getContext(), shareItems);
    adapter.setOnShareItemClickListener(this);
    // Five spans, and orientation 1 is StaggeredGridLayoutManager.VERTICAL, so items fill rows of
    // five.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, 1);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  /**
   * data must not be null because addAll is called on it. The adapter is notified only once the
   * view exists; before that, it gets the list when it is created.
   */
  public void setShareData(ShareInfo info, List<IconItem> data) {
    shareInfo = info;
    shareItems.clear();
    shareItems.addAll(data);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Unlike setShareData, this leaves shareInfo unchanged, so share actions still use whatever
   * ShareInfo was set earlier.
   */
  public void setActionData(ActionListener listener, List<IconItem> data) {
    this.actionListener = listener;
    shareItems.clear();
    shareItems.addAll(data);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }


  private void closeDialog() {
    dismiss();
  }

  /**
   * Each share case needs both a share listener and a ShareInfo, and each plain action needs an
   * ActionListener. If one is missing, the click only dismisses the dialog.
   */
  private void handleAction(int action) {
    switch (action) {
      case ACTION_SHARE_TARGET_1:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget1(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_2:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget2(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_3:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget3(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_4:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget4(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_5:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget5(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_6:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget6(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_7:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget7(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_8:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget8(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_9:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget9(shareInfo);
        }
        break;

      case ACTION_SHARE_TARGET_12:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget12(shareInfo);
        }
        break;
      case ACTION_PRIMARY:
        if (actionListener != null) {
          actionListener.onPrimaryAction();
        }
        break;
      case ACTION_SECONDARY:
        if (actionListener != null) {
          actionListener.onSecondaryAction();
        }
        break;
      case ACTION_SHARE_TARGET_13:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget13(shareInfo);
        }
        break;
      case ACTION_SHARE_TARGET_15:
        if (shareTargetListener != null && shareInfo != null) {
          shareTargetListener.onShareTarget13(shareInfo);
        }
      default:
        break;
    }
    // Runs after every case, unknown codes included, so any item click closes the dialog.
    closeDialog();
  }

  @Override
  public void onShareItemClick(int action) {
    handleAction(action);
  }
}
