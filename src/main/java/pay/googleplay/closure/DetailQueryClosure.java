/*
 * Adapts ProductPayProcess.dispatchProductQueries to JoinPointInvoker: the stored array supplies
 * the process, a BillingClient, two string lists, a PayStateListener and a JoinPoint, and run
 * returns null.
 */
package pay.googleplay.closure;

import com.android.billingclient.api.BillingClient;
import com.rallerel.oversea.pay.channel.googleplay.PayStateListener;
import com.rallerel.oversea.pay.channel.googleplay.version.ProductPayProcess;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class DetailQueryClosure extends JoinPointInvoker {
    public DetailQueryClosure(Object[] array) {
        super(array);
    }

    @Override
    public Object run(Object[] objectType) throws Throwable {
        // Casts run in slot order, so a wrong or short array fails before dispatchProductQueries
        // starts.
        ProductPayProcess productProcess = (ProductPayProcess) this.args[0];
        BillingClient billingClient = (BillingClient) this.args[1];
        // These List<String> casts are unchecked: only the List type is tested here, so a wrong
        // element type fails later, where an element is read.
        List<String> strArrList1 = (List<String>) this.args[2];
        List<String> strArrList2 = (List<String>) this.args[3];
        PayStateListener listener = (PayStateListener) this.args[4];
        JoinPoint joinPoint = (JoinPoint) this.args[5];
        ProductPayProcess.dispatchProductQueries(productProcess,
                billingClient,
                strArrList1,
                strArrList2,
                listener,
                joinPoint);
        return null;
    }
}
