package app.interop;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.Nullable;

/**
 * 栈帧,记录调用者帧及对应的 {@code StackTraceElement}
 */
@SinceKotlin(version = "1.3")
public interface StackFrame {
	/**
	 * 调用者的 {@link StackFrame}
	 */
	@Nullable StackFrame getCallerFrame();
	
	/**
	 * 对应的调用栈元素
	 */
	@Nullable StackTraceElement getStackTraceElement();
}
