/*
 * run casts slot 0 of state to MeSettingRepository and slot 1 to an AspectJ JoinPoint, then
 * returns what MeSettingRepository.aroundBody returns for them; any other contents cause a
 * ClassCastException.
 */
package app.me.model;

import com.rallerel.oversea.me.model.MeSettingRepository;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class MeSettingInvoker extends JoinPointInvoker {
    public MeSettingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        MeSettingRepository viewModel = (MeSettingRepository)params[0];
        JoinPoint joinPoint = (JoinPoint)params[1];
        return MeSettingRepository.aroundBody(viewModel, joinPoint);
    }
}
