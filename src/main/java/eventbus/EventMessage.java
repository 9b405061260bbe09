package eventbus;

/**
 * A result one module posts on the event bus for others: which module, what happened (action)
 * and its result code, e.g. module "pay", action "payresult".
 */
public class EventMessage {

    public String module;

    public String action;

    public int code;
}
