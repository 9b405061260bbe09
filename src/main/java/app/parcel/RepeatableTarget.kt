package app.parcel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/***
 * 可重复的源码级注解，可标注在类或属性上
 */
@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(value = AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class RepeatableTarget
