/*
 * Stand-in for cn.easyar.Target (the EasyAR augmented-reality SDK, a vendor SDK that no registry
 * serves).
 */
package cn.easyar;

/** An image target that the AR engine recognised; callers only pass it on. */
public class Target {
}
