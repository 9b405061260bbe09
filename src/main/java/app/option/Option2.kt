/*
 * Result wrapper in which Single holds a plain value and Chained adds an extra payload. Chained
 * counts as deferred only when that payload is an ErrorInfo flagged as a business error.
 */
package app.option

sealed class  Option2<T>{
    var value:T?=null
    var extra:Any?=null

    open val isDeferred:Boolean  get() = false
    val isChained:Boolean get() = this is Chained<*>
    val isPresent:Boolean   get() = this is Single<*> && this.value != null
    class Single<T>(v:T):Option2<T>(){
         init {   value = v; extra = null }
     }
    class Chained<T>(v:T?,x:Any?):Option2<T>(){
        init { value=v;extra = x }
        override val isDeferred: Boolean get() = (extra as? ErrorInfo)?.isBusinessError ?: super.isDeferred
    }
}
