/*
 * Wires the view fields of PluralismItemViewRender.ViewHolder to children of a root view and later
 * clears them. The constructor looks up each id under source and assigns it to the holder. unbind
 * nulls those fields and the held holder.
 */
package com.cyvenor.ui.search.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class PluralismItemViewRender$ViewHolder_ViewBinding implements Unbinder {
  private PluralismItemViewRender.ViewHolder target;

  @UiThread
  public PluralismItemViewRender$ViewHolder_ViewBinding(PluralismItemViewRender.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class;
    // the quoted field name goes into the message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", RelativeLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDesc1 = Utils.findRequiredViewAsType(source, R.id.txt_desc1, "field 'txtDesc1'", TextView.class);
    target.txtDesc2 = Utils.findRequiredViewAsType(source, R.id.txt_desc2, "field 'txtDesc2'", TextView.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluralismItemViewRender.ViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.imageCover = null;
    target.txtTitle = null;
    target.txtDesc1 = null;
    target.txtDesc2 = null;
    target.btnRead = null;
  }
}
