/*
 * Callbacks through which AreaManager.updateArea reports its request outcome.
 */
package com.rallerel.oversea.business.manager.area;

public interface AreaUpdateListener {

	void onRemind(AreaInfo remind, int mChannelType);

	void onAreaChanged();

	void onFinished();
}
