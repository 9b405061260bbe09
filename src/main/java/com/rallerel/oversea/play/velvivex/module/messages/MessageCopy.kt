/*
 * Builds a copy of a BeaconBuilder message as a new instance of the given class, created
 * reflectively, then assigns each listed field from the source message onto it.
 */
package com.rallerel.oversea.play.velvivex.module.messages

import com.cyvenor.mgfp.beacon.BeaconBuilder

/**
 * 创建 [clazz] 的新实例并复制当前消息的全部字段
 */
fun <T : BeaconBuilder> T.copyMessage(clazz: Class<out T>): T {
    // Captured because inside apply the receiver becomes the new instance, so unqualified names
    // there would read the new instance's own fields.
    val message = this
    // Requires clazz to declare a no-argument constructor; without one, getDeclaredConstructor
    // throws NoSuchMethodException.
    return clazz.getDeclaredConstructor().newInstance().apply {
        type = message.type
        mAction = message.mAction
        mWhat = message.mWhat
        mIntValue = message.mIntValue
        mLongValue = message.mLongValue
        mFloatValue = message.mFloatValue
        mDoubleValue = message.mDoubleValue
        mBooleanValue = message.mBooleanValue
        mStringValue = message.mStringValue
        mStringValues = message.mStringValues
        mIntValues = message.mIntValues
        mLongValues = message.mLongValues
        mFloatValues = message.mFloatValues
        mDoubleValues = message.mDoubleValues
        mBooleanValues = message.mBooleanValues
        mObjectValue = message.mObjectValue
        mObjectValues = message.mObjectValues
        mBundle = message.mBundle
        mSender = message.mSender
        mTimestamp = message.mTimestamp
        mCallback = message.mCallback
    }
}
