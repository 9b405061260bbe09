/*
 * Base for Hook slots that expose a slot id and type; the constant holds an integer resource id,
 * not a time value.
 */
package hook2;

import com.rallerel.imgo.activity.inter.R;

import hookapi.Hook;

public abstract class AbstractAdSlot implements Hook {
	public static final int TOOLTIP_ANIM_TIME = R.integer.config_tooltipAnimTime;

	public abstract String getSlotId();

	public abstract String getSlotType();
}
