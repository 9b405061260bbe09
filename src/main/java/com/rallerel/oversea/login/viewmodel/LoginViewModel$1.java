/*
 * Handles the response of LoginViewModel.fetchFirstAreaCode. On success it keeps only the first
 * area-code entry and posts it to the owning view model's smsCodeLiveData; on failure it only runs
 * the base class handling. The success body is routed to LibTryCatchRuntimeAspect through a
 * SuccessJoinPoint closure, whose run calls postFirstAreaCode with this callback, the entity and
 * the join point. ajc$tjp_0, built once in the static initializer, describes the success method
 * for that join point.
 */
package com.rallerel.oversea.login.viewmodel;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.entity.SmsAreaCodeEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import joinpoint.JoinPointFactory;

class LoginViewModel$1 extends ImgoHttpCallBack<SmsAreaCodeEntity> {
    public final LoginViewModel model;

    public LoginViewModel$1(LoginViewModel viewModel) {
        model = viewModel;
    }

    @Override
    @WithTryCatchRuntime
    public void success(SmsAreaCodeEntity resultData) {
        try {
            JoinPoint jp = JoinPointFactory.makeArgJoinPoint(ajc$tjp_0, this, this, resultData);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, resultData, jp};
            // The args order {this, resultData, jp} must match the slots SuccessJoinPoint.run
            // reads.
            aspect.excuteWithTryCatch(new SuccessJoinPoint(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void failed(@Nullable SmsAreaCodeEntity entity, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        super.failed(entity, i, i2, str, th);
    }

    /**
     * Returns without posting when the entity is null or its list is null or empty, so
     * smsCodeLiveData keeps its earlier value. Otherwise index 0 is copied field by field into a
     * new ImgoLoginSmsCode, with length becoming the maximum length. postValue may be called from
     * any thread.
     */
    public static final void postFirstAreaCode(LoginViewModel$1 loginViewModel, SmsAreaCodeEntity smsAreaCodeEntity, JoinPoint jp) {
        if (smsAreaCodeEntity == null) {
            return;
        }
        List<SmsAreaCodeEntity.DataEntity> list = smsAreaCodeEntity.data;
        if (list != null && !list.isEmpty()) {
            SmsAreaCodeEntity.DataEntity dataEntity = smsAreaCodeEntity.data.get(0);
            ImgoLoginSmsCode c = new ImgoLoginSmsCode();
            c.setName(dataEntity.name);
            c.setShortName(dataEntity.short_name);
            c.setSmsCode(dataEntity.smsCode);
            c.setMaxLength(dataEntity.length);
            loginViewModel.model.smsCodeLiveData.postValue(c);
        }
    }

    // LIB AOP------------------------------------
    public static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
    static { ___init___(); }

    private static void ___init___() {
        JoinPointFactory factory = new JoinPointFactory("LoginViewModel.java", LoginViewModel$1.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "success", "com.rallerel.oversea.login.viewmodel.LoginViewModel$1", "com.rallerel.oversea.login.entity.SmsAreaCodeEntity", "resultData", "", "void"), 80);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so any Throwable, checked or not, leaves success
        // unchanged without a throws clause.
        throw (T) thrown;
    }

}
