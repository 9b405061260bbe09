/*
 * Shows a list of report options over a tappable background and reports taps to an
 * OnOptionClickListener. The constructor sets the layout, then initView binds the views and the
 * option adapter through LibTryCatchRuntimeAspect, reaching bindViews_aroundBody0 via
 * InitViewClosure. onStart animates the views in. dismiss goes through the same aspect via
 * DismissClosure to hideWithAnimation_aroundBody2, which animates the views out and only then
 * closes the window with super.dismiss. The cancelable field decides whether a background tap
 * dismisses.
 */
package com.cyvenor.ui.audioroom.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudioReportOptionDialog extends Dialog {
   /**
    * Join point descriptions for initView and dismiss are filled once by the static block and
    * reused on every call.
    */
   private static JoinPoint.StaticPart initViewStaticPart;
   private static JoinPoint.StaticPart dismissStaticPart;
   private Context context;
   private LayoutInflater inflater;
   private List<ComplaintChoosenEntity.Data.Choosen> options;
   View emptyBackgroundView;
   AudioReportOptionDialog.OnOptionClickListener listener;
   /**
    * Gates dismissal on a background tap. The constructor turns it on through
    * setCanceledOnTouchOutside, and setCancelable also writes it.
    */
   boolean cancelable = false;
   MGRecyclerView optionListView;

   static {
      // The modifier strings follow java.lang.reflect.Modifier values: 2 for the private initView
      // and 1 for the public dismiss. The static parts must exist before any constructor calls
      // initView.
      Factory factory = new Factory("AudioReportOptionDialog.java", AudioReportOptionDialog.class);
      initViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initView", "com.cyvenor.ui.audioroom.detail.dialog.AudioReportOptionDialog", "", "", "", "void"), 51);
      dismissStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "dismiss", "com.cyvenor.ui.audioroom.detail.dialog.AudioReportOptionDialog", "", "", "", "void"), 103);
   }

   public AudioReportOptionDialog(@NonNull Context context, @NonNull List<ComplaintChoosenEntity.Data.Choosen> options) {
      super(context, R.style.MGTransparentDialog);
      // Fields are assigned before initView because bindViews_aroundBody0 reads context, inflater
      // and options. setContentView must also come first so that findViewById finds the views.
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.options = options;
      this.setContentView(com.rallerel.imgo.activity.R.layout.dialog_fantuan_report_option);
      // This override only sets the tap flag. The super call inside setCanceledOnTouchOutside is
      // what changes Dialog's own outside-touch handling.
      this.setCancelable(true);
      this.setCanceledOnTouchOutside(true);
      this.initView();
   }

   static final void bindViews_aroundBody0(final AudioReportOptionDialog dialog, JoinPoint joinPoint) {
      // Runs once from the constructor via InitViewClosure. The dialog is passed in rather than
      // used as this, so every field is reached through dialog.
      dialog.emptyBackgroundView = dialog.findViewById(com.rallerel.player.R.id.vEmptyBackground);
      dialog.optionListView = (MGRecyclerView)dialog.findViewById(com.rallerel.imgo.activity.R.id.rvList);
      dialog.emptyBackgroundView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (dialog.cancelable) {
               dialog.dismiss();
            }

         }
      });
      ((RelativeLayout)dialog.findViewById(com.rallerel.player.R.id.rlCancel)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The cancel row only notifies the listener and does not dismiss, so closing is left
            // to the listener. With no listener set, the tap does nothing.
            if (dialog.listener != null) {
               dialog.listener.onCancelClick();
            }

         }
      });
      dialog.optionListView.setLayoutManager(new LinearLayoutManagerWrapper(dialog.context));
      // Each row shows option.name and reports its bound position and option. All view types share
      // one row layout.
      dialog.optionListView.setAdapter(new CommonRecyclerAdapter(dialog.options, dialog.inflater) {
         @Override
         public void setUI(ViewHolder holder, int position, Object item, @NonNull List payloads) {
            this.bindOption(holder, position, (ComplaintChoosenEntity.Data.Choosen)item, payloads);
         }

         public void bindOption(ViewHolder holder, final int position, final ComplaintChoosenEntity.Data.Choosen option, @NonNull List payloads) {
            holder.setText(com.rallerel.imgo.activity.R.id.tvOption, option.name);
            holder.setOnClickListener(com.rallerel.imgo.activity.R.id.rlRoot, new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  if (dialog.listener != null) {
                     // position is the value captured when the row was bound.
                     dialog.listener.onOptionClick(position, option);
                  }

               }
            });
         }

         @Override
         public int obtainLayoutResourceID(int viewType) {
            return com.rallerel.imgo.activity.R.layout.item_fantuan_report_option;
         }
      });
   }

   // Runs the view setup through the try-catch aspect.
   @WithTryCatchRuntime
   private void initView() {
      try {
         JoinPoint joinPoint = Factory.makeJP(initViewStaticPart, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         // The slot order {dialog, join point} must match the casts in InitViewClosure.run.
         Object[] state = new Object[]{this, joinPoint};
         aspect.excuteWithTryCatch((new InitViewClosure(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         // Any Throwable escaping excuteWithTryCatch is rethrown unchanged, checked or not.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
      // Both entrance animations replay on every start, relying on the views bound in the
      // constructor.
      this.emptyBackgroundView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.fade_in));
      this.optionListView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.slide_in_up));
   }

   /**
    * Overrides Dialog.dismiss so every dismissal, including the background tap, goes through the
    * aspect to the animated hide. The window itself closes later in dismissWithoutAnimation.
    */
   @Override
   @WithTryCatchRuntime
   public void dismiss() {
      try {
         JoinPoint joinPoint = Factory.makeJP(dismissStaticPart, this, this);
         LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
         // The slot order {dialog, join point} must match the casts in DismissClosure.run.
         Object[] state = new Object[]{this, joinPoint};
         aspect.excuteWithTryCatch((new DismissClosure(state)).linkClosureAndJoinPoint(69648));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   static final void hideWithAnimation_aroundBody2(final AudioReportOptionDialog dialog, JoinPoint joinPoint) {
      // Only the background's fade-out carries the listener, so the window closes when the fade
      // ends, whatever the slide-out's length.
      Animation animation = AnimationUtils.loadAnimation(dialog.context, R.anim.fade_out);
      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationEnd(Animation anim) {
            // Hiding the views first keeps them from showing again between
            // the animation's end and the window closing.
            dialog.optionListView.setVisibility(View.INVISIBLE);
            dialog.emptyBackgroundView.setVisibility(View.INVISIBLE);
            // Calls Dialog.dismiss directly, since calling this.dismiss would start the hide
            // animation again.
            dialog.dismissWithoutAnimation();
         }

         @Override
         public void onAnimationRepeat(Animation anim) {
         }

         @Override
         public void onAnimationStart(Animation anim) {
         }
      });
      dialog.emptyBackgroundView.startAnimation(animation);
      dialog.optionListView.startAnimation(AnimationUtils.loadAnimation(dialog.context, R.anim.slide_out_down));
   }

   public void setListener(@Nullable AudioReportOptionDialog.OnOptionClickListener listener) {
      this.listener = listener;
   }

   @Override
   public void setCancelable(boolean cancelable) {
      // Only stores the flag read by the background tap handler. Dialog's own setCancelable is not
      // called, so its back-key cancel setting is not changed here.
      this.cancelable = cancelable;
   }

   @Override
   public void setCanceledOnTouchOutside(boolean cancelable) {
      // Unlike setCancelable, this also updates Dialog's outside-touch handling, then mirrors the
      // value into the tap flag.
      super.setCanceledOnTouchOutside(cancelable);
      this.cancelable = cancelable;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Bypasses the overridden dismiss to close the window with no animation and no aspect.
    */
   private void dismissWithoutAnimation() {
      super.dismiss();
   }

   /**
    * Callbacks from the cancel row and the option rows. Neither closes the dialog by itself.
    */
   public interface OnOptionClickListener {
      void onCancelClick();

      void onOptionClick(int position, ComplaintChoosenEntity.Data.Choosen option);
   }
}
