/*
 * Builds the status dialog shown after a clip is appointed or collected, and decides in the
 * constructor whether it should appear at all. The constructor inflates the layout binding, picks
 * the icon and title from the Type, and hides the push-notification row and the add-to-calendar
 * row when each is already satisfied. From these it derives shouldShow and statusCode. show() then
 * either reports statusCode and displays the dialog, or skips display and reports status 4.
 * checkCalendar runs through the try-catch aspect, using the static join point that the class
 * initializer prepares before any instance exists.
 */
package com.rallerel.oversea.ralnotix.pop.appointment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.PrefsKeys;
import app.util7.TimeUtil;

import aspectclosure.CheckCalendarClosure;
import aspectruntime.ArgConverter;

import aspectreflect.JoinPointFactory;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * : 预约/收藏 的状态弹层.
 */
public class RalnotixAppointmentStatusDialog extends Dialog {

	/**
	 * Snapshot of the appointed clip; the constructor reads feedItem's video item, its clip and
	 * its appointment, so each must be non-null when the info is built.
	 */
	public static class AppointmentInfo {
		public Type type;
		public RalnotixFeedItem.FeedItem feedItem;
		public long onlineTime;
		public String clipName;
		public String clipId;

		public AppointmentInfo(Type type, RalnotixFeedItem.FeedItem feedItem) {
			this.type = type;
			this.clipName = feedItem.getVideoItem().getClip().getClipName();
			this.clipId = feedItem.getVideoItem().getClip().getClipId();
			this.onlineTime = feedItem.getVideoItem().getAppointment().getOnlineTime();
			this.feedItem = feedItem;
		}

		public static Type typeOf(AppointmentInfo info) {
			return info.type;
		}

		public static String clipNameOf(AppointmentInfo info) {
			return info.clipName;
		}

		public RalnotixFeedItem.FeedItem getFeedItem() {
			return feedItem;
		}

		public Type getType() {
			return type;
		}
	}

	/**
	 * Kind of success the dialog confirms; getValue supplies the hint type that show() passes to
	 * reportStatus, 1 for an appointment and 2 for a collection.
	 */
	public enum Type{
		// 预约成功
		AppointSuccess(1),
		// 收藏成功
		CollectSuccess(2);

		private int mValue;
		private Type(int value){
			this.mValue = value;
		}

		public int getValue(){
			return mValue;
		}
	}

	/**
	 * Filled once by initJoinPoints in the static initializer and reused by every checkCalendar
	 * call to build its per-call JoinPoint.
	 */
	public static JoinPoint.StaticPart joinPoint;

	static {
		initJoinPoints();
	}

	public final Activity activity;

	public LayoutJbpAppointmentStatusDialogBinding binding;

	public AppointmentInfo info;

	/**
	 * True unless push is enabled and the calendar entry already exists; set by initView and read
	 * through canShow.
	 */
	public boolean shouldShow;

	/**
	 * 1 when neither push nor the calendar entry is set, 2 when only the calendar entry is
	 * missing, 3 when only push is off; stays 0 when shouldShow is false.
	 */
	public int statusCode;

	// Registers the static join point of checkCalendar for the try-catch aspect.
	public static void initJoinPoints() {
		JoinPointFactory factory = new JoinPointFactory("RalnotixAppointmentStatusDialog.java", RalnotixAppointmentStatusDialog.class);
		joinPoint = factory.makeStaticPart("method-execution",
				factory.makeMethodSignature("2", "checkCalendar",
						"com.rallerel.oversea.ralnotix.pop.appointment.RalnotixAppointmentStatusDialog", "java.lang.String",
						"title", "", "boolean"), 173);
	}

	// The body runs in calendarCheckAspect, wrapped by the try-catch aspect.
	@WithTryCatchRuntime
	private boolean checkCalendar(String title) {
		try {
			// Packs the receiver and the title into a JoinPoint so the aspect can carry the call's
			// arguments.
			JoinPoint point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, title);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] args = {this, title, point};
			// The closure receives {this, title, point}, and whatever the aspect returns is
			// unboxed to a boolean by ArgConverter.
			return ArgConverter.toBoolean(aspect.excuteWithTryCatch(new CheckCalendarClosure(args).linkJoinPoint(69648)));
		} catch (Throwable thrown) {
			// Rethrows any Throwable unchanged and unwrapped, even a checked one that
			// checkCalendar does not declare.
			throw sneakyThrow(thrown);
		}
	}

	public static final String noReminderDateKey = "PREF_KEY_JBP_APPOINTMENT_NO_REMINDER_DATE";

	/**
	 * 是否弹层在一个周期内不再弹窗提示.(1周未点击提醒).
	 * @return true 不弹层
	 */
	public static boolean shouldShowReminderHint() {
		int currentTS = TimeUtil.getCurrentDay();
		int lastDate = PrefsKeys.getInt(noReminderDateKey);
		// Worked example: a current day of 100 and a stored day of 95 give 5 <= 7, so the result
		// is true. A stored or current value of 0 or less gives false.
		return currentTS > 0 && lastDate > 0 && currentTS-lastDate <= 7;
	}

	public RalnotixAppointmentStatusDialog(Activity activity, AppointmentInfo info) {
		// The transparent dialog style is applied here, before initView sets the content view.
		super(activity, AppResources.StyleRes2.MGTransparentDialog);
		this.activity = activity;
		initView(activity, info);
		onInfoSet(info);
	}

	public final String buildPlayerUrl(String clipId) {
		return "exampleapp://player.example?clipId=" + clipId;
	}

	public final String buildOnlineTitle(String clipName) {
		// The clip name is placed inside the 《》 brackets of the format string; initView uses the
		// result as the event title that checkCalendar looks up.
		return String.format("ExampleVideo《%s》上线", clipName);
	}

	public final void onInfoSet(AppointmentInfo info) {

	}

	public final void initView(Context context, AppointmentInfo info) {
		this.info = info;
		// Inflated without a parent and then set as the content view; the binding throws
		// NullPointerException if any required view id is missing from the layout.
		binding = LayoutJbpAppointmentStatusDialogBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		// If info's type is null, neither branch runs and the layout keeps its own icon and title.
		if (AppointmentInfo.typeOf(info) == Type.AppointSuccess) {
			binding.topIcon.setImageResource(AppResources.Drawable2.icon_playbill_order_normal);
			binding.dialogTitle.setText(AppResources.StringRes2.jbp_appoint_success_toast);
		} else if (AppointmentInfo.typeOf(info) == Type.CollectSuccess) {
			binding.topIcon.setImageResource(AppResources.Drawable2.icon_playbill_online_collect_normal);
			binding.dialogTitle.setText(AppResources.StringRes2.jbp_collect_success_toast);
		}

		boolean enablePush = UserVideoCollectUtil.isNotificationEnabled(getContext());
		// The push row is offered only while notifications are off.
		binding.openPushNotification.setVisibility(enablePush ? View.GONE : View.VISIBLE);

		boolean calendarAdded = checkCalendar(buildOnlineTitle(AppointmentInfo.clipNameOf(info)));
		binding.addToCalendar.setVisibility(calendarAdded ?  View.GONE: View.VISIBLE);

		// Worked example: push enabled and calendar entry missing gives shouldShow true and
		// statusCode 2. Both satisfied gives false, so show() never displays the dialog.
		this.shouldShow = !(enablePush && calendarAdded);

		if (shouldShow) {
			if (!enablePush && !calendarAdded) {
				this.statusCode = 1;
			} else if (!calendarAdded) {
				this.statusCode = 2;
			} else {
				this.statusCode = 3;
			}
		}
	}

	public final void reportStatus(int clickType, int hintType) {
		// Returns early when info is null.
		if (info == null) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("status", String.valueOf(clickType));
		map.put("hinttype", String.valueOf(hintType));
	}

	public final String buildStatusParam(int status) {
		// For status 3 this yields fcv=c_cornucopiaappohintpop&status=3.
		return "fcv=c_cornucopiaappohintpop&status=" + status;
	}

	public final boolean canShow() {
		return shouldShow;
	}

	@Override
	public void show() {
		// When the dialog is suppressed, it still reports, using click type 4 in place of
		// statusCode; in both branches the hint type is the Type's value.
		if (canShow()) {
            reportStatus(statusCode, AppointmentInfo.typeOf(info).getValue());
            super.show();
        }else{
            if(info != null) reportStatus(4,AppointmentInfo.typeOf(info).getValue());
        }
	}

	// Body of checkCalendar; always reports that no calendar event exists.
	public static final boolean calendarCheckAspect(RalnotixAppointmentStatusDialog dialog,String title,JoinPoint joinPoint) {
        return false;
    }

	/**
	 * The unchecked cast lets a checked Throwable be thrown from a method that does not declare
	 * it; this method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
