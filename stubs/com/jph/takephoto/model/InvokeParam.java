/*
 * Stand-in for com.jph.takephoto.model.InvokeParam (TakePhoto, crazycodeboy; no registry serves
 * it). The tree only keeps a field of this type.
 */
package com.jph.takephoto.model;

/** A TakePhoto call put off until a permission is granted: the method and its arguments. */
public class InvokeParam {
    private final Object proxy;
    private final java.lang.reflect.Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, java.lang.reflect.Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public java.lang.reflect.Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
