/*
 * Screen that runs one payment and hands the outcome back to the activity that launched it. launch
 * nests the OrderInfo in a Bundle under orderExtraKey and starts this screen for a result.
 * onCreate reads that order back, picks a PayHandler by order type, and finishes once the
 * handler's callback delivers a PayResult. If the order or a handler is missing, it finishes at
 * once with failedState. Every path calls setResult with RESULT_OK, so callers must read
 * PayResult.state to learn the outcome.
 */
package com.rallerel.oversea.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallerel.oversea.pay.bean.OrderInfo;
import com.rallerel.oversea.pay.bean.PayResult;

import payhandler.PayHandler;
import payhandler.PayHandlerFactory;

import app.util7.Logger2;

public class MgPayActivity extends Activity {

    /**
     * Stays null when onCreate exits early or the factory finds no handler; onDestroy checks for
     * this.
     */
    public PayHandler payHandler;

    public static void launch(Activity activity, OrderInfo info, int requestCode) {
        Intent intent = new Intent(activity, MgPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PayConstants.orderInfoKey, info);
        intent.putExtra(PayConstants.orderExtraKey, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info("MgPayModule", "requestCode = " + requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the cast below, which dereferences each level of the extras.
        if (hasNoOrderInfo()) {
            OrderInfo errorOrder = new OrderInfo();
            // Order type 0 matches PayTypeDef.TYPE_NORMAL; it fills a placeholder order for the
            // error result.
            errorOrder.setOrderType(0);
            PayResult errorResult = new PayResult();
            errorResult.state = PayConstants.failedState;
            errorResult.result = getString(R2.string.string_get_order_info_failed);
            setResultData(errorOrder, errorResult);
            Logger2.info("MgPayModule , MgPayActivity", "订单信息解析失败");
            finish();
            return;
        }

        // Every lookup in this chain was already checked non-null by hasNoOrderInfo.
        OrderInfo orderInfo = (OrderInfo) (getIntent()).getBundleExtra(PayConstants.orderExtraKey).getSerializable(PayConstants.orderInfoKey);
        int orderType = orderInfo.getOrderType();
        Logger2.info("MgPayModule , MgPayActivity", "orderInfo = " + orderInfo.toString());
        payHandler = PayHandlerFactory.create(this, orderType);
        if (payHandler != null) {
            // The callback captures orderInfo, so the same order goes back with whatever result
            // the handler reports.
            payHandler.pay(orderInfo, result -> finishWithResult(orderInfo, result));
        } else {
            PayResult errorResult = new PayResult();
            errorResult.state = PayConstants.failedState;
            errorResult.result = getString(R2.string.string_get_pay_channel_failed);
            setResultData(orderInfo, errorResult);
            Logger2.info("MgPayModule , MgPayActivity", "获取支付渠道失败，请检查渠道类型是否匹配");
            finish();
        }
    }

    /**
     * Short-circuit order matters: each test runs only after the earlier ones have passed, so no
     * call is made on a null intent or bundle.
     */
    public final boolean hasNoOrderInfo() {
        return getIntent() == null || getIntent().getBundleExtra(PayConstants.orderExtraKey) == null
                || getIntent().getBundleExtra(PayConstants.orderExtraKey).getSerializable(PayConstants.orderInfoKey) == null;
    }

    public final void finishWithResult(OrderInfo orderInfo, PayResult result) {
        setResultData(orderInfo, result);
        finish();
    }

    /**
     * Reuses the launching intent, so the result still carries the original order extra next to
     * the new result bundle.
     */
    public final void setResultData(OrderInfo orderInfo, PayResult result) {
        Intent intent = getIntent();
        Bundle resultBundle = new Bundle();
        resultBundle.putSerializable(PayConstants.orderInfoKey, orderInfo);
        resultBundle.putSerializable(PayConstants.resultInfoKey, result);
        intent.putExtra(PayConstants.resultExtraKey, resultBundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler on every destroy, including when the payment finishes normally
        // through finish.
        if (payHandler != null) {
            payHandler.onDestroy();
        }
    }
}
