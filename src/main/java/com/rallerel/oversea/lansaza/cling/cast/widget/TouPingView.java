/*
 * Shows a cast panel with the selected device's name, a status line, a retry link and
 * change-device and exit buttons, implementing DlnaPanel. init, setDlnaStatus, show, showError,
 * topMargin and hide each build a join point from a static part made once in the static
 * initializer, pack this, the argument and that join point into an array, and hand a matching
 * invoker to LibTryCatchRuntimeAspect.excuteWithTryCatch, which leads to a static body such as
 * updateStatus or showInternal. The panel starts GONE; show and showError set the button margin
 * before making it visible. Clicks go to the listener from setDlnaPannelListener.
 */
package com.rallerel.oversea.lansaza.cling.cast.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dlna2.TimeUtil;
import display.DensityUtils;
import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.cling.cast.cling.manager.ClingDeviceManager;
import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jupnp.model.meta.DeviceDetails;

/**
 * <p>这是一个手机控制电视时的机顶盒连接界面，加上这个界面的目的是用来显示当前正在连接哪个设备。</p>
 *
 */
public class TouPingView extends MgFrameLayout implements DlnaPanel {

	public static final String TAG22 = "TouPingView";
	/**
	 * Join-point descriptors shared by all instances, one per wrapped method; they stay null until
	 * initJoinPoints runs, which the static initializer does before any constructor can call init.
	 */
	public static JoinPoint.StaticPart setDlnaStatusPart;
	public static JoinPoint.StaticPart showPart;
	public static JoinPoint.StaticPart hidePart;
	public static JoinPoint.StaticPart showErrorPart;
	public static JoinPoint.StaticPart initPart;
	public static JoinPoint.StaticPart topMarginPart;
	/**
	 * Children looked up in initViews; null until the constructor's init has run.
	 */
	public TextView nameText, statusText, tryAgainText;

	public ImageView bgImage;

	/**
	 * Layout params of the ll_btn row, kept so applyTopMargin can change its top margin; the cast
	 * requires that row's params to be RelativeLayout.LayoutParams.
	 */
	public RelativeLayout.LayoutParams buttonLayoutParams;

	/**
	 * May be null, in which case every button click is ignored.
	 */
	public DlnaPanelListener pannelListener;

	/**
	 * Custom error text used by showErrorInternal; it stays until replaced, and setting it does
	 * not redraw a panel already showing.
	 */
	public String dlnaTips;

	static {
		initJoinPoints();
	}

	public TouPingView(@NonNull Context context) {
		this(context, null);
	}

	public TouPingView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TouPingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Runs from every constructor path, so the views and buttonLayoutParams exist before any
		// DlnaPanel method is called.
		init();
	}

	/**
	 * 为经切面包裹的各个方法预先生成连接点的静态信息
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("TouPingView.java", TouPingView.class);
		setDlnaStatusPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setDlnaStatus", "com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView",
						"int", "status", "", "void"), 70);
		showPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "show", "com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView",
						"boolean", "isFullscreen", "", "void"), 96);
		hidePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "hide", "com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView",
						"", "", "", "void"), 107);
		showErrorPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "showError", "com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView",
						"boolean", "isFullscreen", "", "void"), 141);
		initPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "init", "com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView",
						"", "", "", "void"), 161);
		topMarginPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("2", "topMargin", "com.rallerel.oversea.lansaza.cling.cast.widget.TouPingView",
						"boolean", "isFullscreen", "", "void"), 201);
	}

	/**
	 * 初始化窗口相关配置
	 */
	@WithTryCatchRuntime
	private void init() {
		try {
			JoinPoint joinPoint = Factory.makeJP(initPart, this, this);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			// Slot order this, join point must match TouPingViewInitInvoker, which unpacks it to
			// call initViews.
			Object[] state = {this, joinPoint};
			// 交由切面在异常保护中执行实际逻辑
			aspect.excuteWithTryCatch(new TouPingViewInitInvoker(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Passes any Throwable on unchanged and unchecked, so callers see the original
			// exception type.
			throw rethrow(throwable);
		}
	}

	public static final void initViews(TouPingView view, JoinPoint joinPoint) {
		// Inflates with attachToRoot true, so the layout's views become children of this panel.
		LayoutInflater.from(view.getContext()).inflate(
				R.layout.player_dlna_pannel, view, true);
		view.bgImage = view.findViewById(R.id.ivBg);
		view.nameText = view.findViewById(R.id.tvName);
		view.statusText = view.findViewById(R.id.tvStatus);
		view.tryAgainText = view.findViewById(R.id.tvTryAgain);
		// Retry stays hidden until updateStatus sees a stopped status.
		view.tryAgainText.setVisibility(GONE);
		final View btnLayout = view.findViewById(R.id.ll_btn);
		// Keeps the row's own params object so applyTopMargin can write to it later.
		view.buttonLayoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
		// Method references bind to this panel; each handler checks pannelListener at click time,
		// so a listener set later still receives clicks.
		view.tryAgainText.setOnClickListener(view::onRetryClicked);
		view.findViewById(R.id.btn_dlna_change_device).setOnClickListener(view::onChangeDeviceClicked);
		view.findViewById(R.id.btn_dlna_exit_dlna).setOnClickListener(view::onExitClicked);
		view.setVisibility(GONE);
	}


	private void onRetryClicked(View view) {
		if (pannelListener != null) {
			pannelListener.onRetry();
		}
	}

	private void onChangeDeviceClicked(View view) {
		if (pannelListener != null) {
			pannelListener.onChangeDevice();
		}
	}

	private void onExitClicked(View view) {
		if (pannelListener != null) {
			pannelListener.onStop();
		}
	}

	@Override
	public void setDlnaPannelListener(DlnaPanelListener listener) {
		// Replaces any earlier listener; null turns the buttons into no-ops.
		this.pannelListener = listener;
	}

	/**
	 * 设置手机控制电视时的连接状态文字
	 * @param dlnaStatus 连接状态值
	 */
	@WithTryCatchRuntime
	@Override
	public void setDlnaStatus(int dlnaStatus) {
		try {
			// Boxes the int so it fits the join point's argument list and the Object[] state;
			// TouPingViewStatusInvoker unboxes slot 1 with Conversions.intValue.
			JoinPoint joinPoint = Factory.makeJP(setDlnaStatusPart, this, this, Conversions.intObject(dlnaStatus));
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] state = {this, Conversions.intObject(dlnaStatus), joinPoint};
			aspect.excuteWithTryCatch(new TouPingViewStatusInvoker(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void updateStatus(TouPingView view, int dlnaStatus, JoinPoint joinPoint) {
		// Retry is hidden first so only the stopped cases below turn it back on; an unmatched code
		// such as 300 leaves the text as it was but still hides retry.
		view.tryAgainText.setVisibility(GONE);
		switch (dlnaStatus) {
			case 100:
				view.statusText.setText(view.getContext().getResources().getString(R.string.dlna_connecting));
				break;
			case 200:
			case 201:
				view.statusText.setText(view.getContext().getResources().getString(R.string.dlna_renderer));
				break;
			case 202:
			// 202 and 400 share the stopped text and are the only codes that reveal retry.
			case 400:
				view.statusText.setText(view.getContext().getResources().getString(R.string.dlna_stoped));
				view.tryAgainText.setVisibility(VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	public void setDlnaTips(String tips) {
		// Only stored; showErrorInternal reads it the next time showError runs, and null or empty
		// falls back to the hdcp_device string.
		this.dlnaTips = tips;
	}

	/**
	 * 展示【手机控制电视】连接状态的界面
	 * @param isFullScreen 是否是全屏的样式，要不然，就是竖屏样式
	 */
	@WithTryCatchRuntime
	@Override
	public void show(boolean isFullScreen) {
		try {
			JoinPoint joinPoint = Factory.makeJP(showPart, this, this, Conversions.booleanObject(isFullScreen));
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			// Slots are this, boxed flag and join point; TouPingViewShowInvoker unboxes slot 1
			// with Conversions.booleanValue.
			Object[] state = {this, Conversions.booleanObject(isFullScreen), joinPoint};
			aspect.excuteWithTryCatch(new TouPingViewShowInvoker(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void showInternal(TouPingView view, boolean isFullScreen, JoinPoint joinPoint) {
		// Margin is set before the panel turns visible, so the row is already positioned when the
		// panel appears.
		view.topMargin(isFullScreen);
		view.refreshDeviceName();
		view.setVisibility(VISIBLE);
	}

	/**
	 * 显示异常状态的【手机控制电视】窗口
	 * @param isFullScreen 是否是全屏的样式
	 */
	@WithTryCatchRuntime
	@Override
	public void showError(boolean isFullScreen) {
		try {
			JoinPoint joinPoint = Factory.makeJP(showErrorPart, this, this, Conversions.booleanObject(isFullScreen));
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] state = {this, Conversions.booleanObject(isFullScreen), joinPoint};
			aspect.excuteWithTryCatch(new TouPingViewErrorInvoker(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void showErrorInternal(TouPingView view, boolean isFullScreen, JoinPoint joinPoint) {
		view.topMargin(isFullScreen);
		// TextUtils.isEmpty is true for null as well as an empty string, so an unset tip uses the
		// hdcp_device string.
		if (TextUtils.isEmpty(view.dlnaTips)) {
			view.statusText.setText(view.getContext().getResources().getString(R.string.hdcp_device));
		} else {
			view.statusText.setText(view.dlnaTips);
		}
		// The error state never offers retry, even if an earlier status showed it.
		view.tryAgainText.setVisibility(GONE);
		view.setVisibility(VISIBLE);
	}

	/**
	 * UI调整与竖屏一致
	 */
	@Override
	public void onPortrait() {
		// Only the margin changes; visibility and text stay as they are.
		topMargin(false);
	}

	/**
	 * UI调整与全屏一致
	 */
	@Override
	public void onLandScape() {
		topMargin(true);
	}

	/**
	 * 更新按钮区域上边距，只对全屏与非全屏有差异
	 *
	 * @param isFullscreen 是否标准横屏
	 */
	@WithTryCatchRuntime
	private void topMargin(boolean isFullscreen) {
		try {
			JoinPoint joinPoint = Factory.makeJP(topMarginPart, this, this, Conversions.booleanObject(isFullscreen));
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] state = {this, Conversions.booleanObject(isFullscreen), joinPoint};
			aspect.excuteWithTryCatch(new TouPingViewMarginInvoker(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void applyTopMargin(TouPingView view, boolean isFullscreen, JoinPoint joinPoint) {
		// Fullscreen puts the button row 105 dp from the top and other layouts 48 dp, each passed
		// through DensityUtils.toPixelsFromDp for this context.
		if (isFullscreen) {
			view.buttonLayoutParams.topMargin = DensityUtils.toPixelsFromDp(view.getContext(), 105.0F);
		} else {
			// Writes into the params object without calling setLayoutParams or requestLayout, so
			// the change appears at the row's next layout.
			view.buttonLayoutParams.topMargin = DensityUtils.toPixelsFromDp(view.getContext(), 48.0F);
		}
	}

	/**
	 * Shows an empty name when there is no selected device or model, when it has no details, or
	 * when TimeUtil.isNull accepts the friendly name.
	 */
	public final void refreshDeviceName() {
		// Reads the ClingDeviceManager singleton on each call; the name falls back to an empty
		// string, never null, before reaching setText.
		ClingDevice clingDevice = ClingDeviceManager.getInstance().getSelectedDevice();
		String name = "";
		if (clingDevice != null && clingDevice.getModel() != null && clingDevice.getModel().getDetails() != null) {
			org.jupnp.model.meta.DeviceDetails deviceDetails = clingDevice.getModel().getDetails();
			if (!TimeUtil.isNull(deviceDetails.getFriendlyName())) {
				name = deviceDetails.getFriendlyName();
			}
		}
		// Guards against a call before initViews has found tvName.
		if (null != nameText) {
			nameText.setText(name);
		}
	}

	/**
	 * 隐藏【手机控制电视】的窗口
	 */
	@WithTryCatchRuntime
	@Override
	public void hide() {
		try {
			JoinPoint joinPoint = Factory.makeJP(hidePart, this, this);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] state = {this, joinPoint};
			aspect.excuteWithTryCatch(new TouPingViewHideInvoker(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	public static final void hideView(TouPingView view, JoinPoint joinPoint) {
		view.setVisibility(GONE);
	}

	@Override
	public View getViewRef() {
		return this;
	}

	// 不声明受检异常地重新抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to the type variable is erased, so the original Throwable is thrown as-is; the
		// RuntimeException return type only lets callers write throw rethrow(...) so the compiler
		// sees that path end.
		throw (T) thrown;
	}

}
