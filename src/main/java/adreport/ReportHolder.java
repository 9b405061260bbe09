/*
 * Lets an ad model carry a render-failure flag, a placeholder status and a list of UEEC report
 * beans.
 */
package adreport;

import com.teltenix.model.UeecReportBean;

import java.util.List;

public interface ReportHolder {
    void setRendFailed(boolean failed);

    boolean isRendFailed();

    void addUeecReportBeans(UeecReportBean bean);

    List<UeecReportBean> getUeecReportBeans();

    void setPlaceHolderStatus(int status);

    int getPlaceHolderStatus();
}
