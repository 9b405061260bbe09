/*
 * Builds ViewBinding objects by reflection from a generic type argument on an owner's superclass
 * chain. Each entry point hands withGenericBindingClass a lambda that calls the argument's static
 * inflate through invokeInflate or invokeInflateWithGroup. The walk skips arguments the lambda
 * cannot use, but an exception raised inside inflate ends it. The reified overloads pass the
 * result through keepBinding, which returns it unchanged.
 */
package viewbinding.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewBindingUtil {

    /**
     * Uses the one-argument inflate, so the view is created without a parent.
     */
    @JvmStatic
    inline fun <reified VB: ViewBinding> inflateWithGeneric(genericOwner: Any, layoutInflater: LayoutInflater): VB {
        return keepBinding<VB>(
            withGenericBindingClass(genericOwner) { clazz: Class<VB> ->
                invokeInflate(layoutInflater, clazz)
            }, genericOwner
        )
    }

    @JvmStatic
    inline fun <reified VB: ViewBinding> inflateWithGeneric(
        genericOwner: Any,
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): VB {
        return keepBinding<VB>(
            withGenericBindingClass(genericOwner) { clazz: Class<VB>
                ->
                invokeInflateWithGroup(layoutInflater, group, attachToParent, clazz)
            }, genericOwner
        )
    }

    /**
     * Non-inline variant that Java can call; VB comes from the call site, and the result skips
     * keepBinding.
     */
    @JvmStatic
    fun <VB: ViewBinding> inflateWithGenericInGroup(
        target: Any,
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): VB = withGenericBindingClass(target) { clazz: Class<VB> ->
        invokeInflateWithGroup(inflater, viewGroup, attachToParent, clazz)
    }

    /**
     * Takes the inflater from the parent's context and passes false for attachToParent, so the
     * view is not added to parent here.
     */
    @JvmStatic
    inline fun <reified VB: ViewBinding> inflateWithGenericFromParent(
        genericOwner: Any,
        parent: ViewGroup
    ): VB = inflateWithGeneric(genericOwner, LayoutInflater.from(parent.context), parent, false)

    /**
     * PublishedApi lets the public inline functions call this internal helper; inflate is static,
     * hence the null receiver.
     */
    @PublishedApi
    internal fun <VB: ViewBinding> invokeInflate(
        inflater: LayoutInflater,
        clazz: Class<VB>
    ): VB {
        return clazz.getMethod("inflate", LayoutInflater::class.java).invoke(
            null,
            inflater
        ) as VB
    }

    @PublishedApi
    internal fun <VB: ViewBinding> invokeInflateWithGroup(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean,
        clazz: Class<VB>
    ): VB {
        // The flag is matched as primitive boolean; a class without exactly
        // inflate(LayoutInflater, ViewGroup, boolean) throws NoSuchMethodException and is skipped.
        return clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(
            null,
            inflater,
            group,
            attachToParent
        ) as VB
    }

    // 沿父类链查找 ViewBinding 泛型参数并实例化
    @PublishedApi
    internal fun <VB: ViewBinding> withGenericBindingClass(genericOwner: Any, instantiateNonInflatedBinding: (type: Class<VB>) -> VB): VB {

        // type and clazz advance together, so type is always the generic form of clazz; only
        // superclasses are checked, never interfaces.
        var type: Type? = genericOwner.javaClass.genericSuperclass
        var clazz: Class<*>? = genericOwner.javaClass.superclass

        while (clazz != null) {
            if (type is ParameterizedType) {

                // 这里利用了 for-each 遍历泛型参数
                for (actualType in type.actualTypeArguments) {

                    // 尝试实例化 ViewBinding
                    try {
                        // Arguments are tried in declaration order: for Base<String, ItemBinding>,
                        // String has no inflate and is skipped, then ItemBinding is inflated; a
                        // non-Class argument fails the cast and is skipped.
                        @Suppress("UNCHECKED_CAST")
                        return instantiateNonInflatedBinding(actualType as Class<VB>)
                    } catch (e: NoSuchMethodException) {
                    } catch (e: ClassCastException) {
                    } catch (ex: InvocationTargetException) {
                        // 找出这个类存在 inflate？但是 inflate 方法的调用又失败了……
                        // 最终抛出异常

                        var throwable: Throwable? = ex

                        // 如果是反射调用的异常……那么 while 套上……得出最终的异常
                        while (throwable is InvocationTargetException) {
                            // Unwraps nested reflection wrappers to rethrow the exception that
                            // inflate itself raised.
                            throwable = throwable.cause
                        }
                        throw throwable ?: IllegalArgumentException("ViewBinding generic was found, but creation failed.")
                    }
                }
            }

            type = clazz.genericSuperclass
            clazz = clazz.superclass
        }
        // Reached when no superclass type argument could be inflated.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

    // 直接返回 binding，genericOwner 未使用
    @PublishedApi
    internal fun <VB: ViewBinding> keepBinding(binding: VB, genericOwner: Any): VB = binding
}
