/*
 * Wraps one captured call to DownloadMobileConfigSubscriber.onSubscribe_aroundBody0 so that it
 * runs when invoke is called.
 */
package config4;

import com.rallerel.oversea.offline.config.DownloadMobileConfigSubscriber;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class OnSubscribeBody extends JoinPointInvoker {
  public OnSubscribeBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) {

    // Index 0 must hold the subscriber, index 1 the MobileConfigManager and index 2 the JoinPoint,
    // or the casts throw ClassCastException.
    DownloadMobileConfigSubscriber.onSubscribe_aroundBody0((DownloadMobileConfigSubscriber)
        resourceIds[0], (MobileConfigManager) resourceIds[1], (JoinPoint) resourceIds[2]);
    return null;
  }
}
