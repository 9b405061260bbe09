/*
 * Declares callbacks for loading over a list of PriorityTaskNode items: start, finish, cancel,
 * error, hide and result, plus checks for more data and for interruption.
 */
package app.http.trace;

import java.util.List;

/**
 * Load callback
 */
public interface LoadCallback<Param, ResultType> {

    boolean hasMore(List<? extends PriorityTaskNode<Param, ResultType>> nodes);

    void onResult(HttpClient httpClient, List<? extends PriorityTaskNode<Param, ResultType>> nodes);

    void onError(ReservedStub stub);

    boolean shouldInterrupt(List<? extends PriorityTaskNode<Param, ResultType>> nodes);

    void onStart();

    void onFinish();

    void onCancel();

    void hide();
}
