/*
 * Runs DetailsFragment.reportInitParams_aroundBody10 with the values stored at construction each
 * time invoke is called.
 */
package details;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ReportInitParamsBody extends JoinPointInvoker {
  public ReportInitParamsBody(Object[] resourceIds) {
    super(resourceIds);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {

    // Index 1 must be the nested PlayerInfoEntity.VideoInfo type, not PlayerInfoEntity itself;
    // index 2 is the JoinPoint.
    DetailsFragment.reportInitParams_aroundBody10((DetailsFragment) resourceIds[0], (PlayerInfoEntity.VideoInfo) resourceIds[1], (JoinPoint) resourceIds[2]);
    return null;
  }
}
