/*
 * Adapts an intercepted AspectJ call to the JoinPointInvoker contract. run expects the stored
 * mArgs to hold the repository at index 0 and the join point at index 1, ignores its own args
 * parameter and always returns null.
 */
package app.me.model;

import org.aspectj.lang.JoinPoint;

import com.rallerel.oversea.me.model.MainPlayHistoryRepository;

import app.aspect.JoinPointInvoker;

public class PlayHistoryProceed extends JoinPointInvoker {

    public PlayHistoryProceed(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainPlayHistoryRepository.proceedAroundBody(
                (MainPlayHistoryRepository) mArgs[0], (JoinPoint) mArgs[1]
        );
        return null;
    }
}
