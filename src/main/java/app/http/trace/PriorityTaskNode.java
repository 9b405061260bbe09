/*
 * Links task entries into a singly linked chain, each pairing a callback with its input, result
 * listener, creation time and owner.
 */
package app.http.trace;

/**
 * 任务链中的一个节点，priority默认为100。
 */
public class PriorityTaskNode<Param, ResultType> {

    public PriorityTaskNode(){}

    public int priority = 100;
    public RequestTask<Param, ResultType> callback;
    public Param input;
    public TaskListener<ResultType> output;
    public long createdAt;
    public Task2<Param, ResultType> owner;

    public PriorityTaskNode<Param, ResultType> next;
}
