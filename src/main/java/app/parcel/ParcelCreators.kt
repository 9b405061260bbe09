/*
 * Fetches a Parcelable class's static CREATOR field by reflection and returns it typed as that
 * class's creator.
 */
@file:JvmName("ParcelCreators")

package app.parcel

import android.os.Parcelable

/***
 * 目的是通过反射来获取 Parcelable 的 CREATOR.
 */
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
inline fun <reified T : Parcelable> findCreator(): Parcelable.Creator<T> {
    // A null or non-Creator value throws IllegalArgumentException, and a missing field throws
    // NoSuchFieldException.
    return T::class.java.getDeclaredField("CREATOR").run {
        get(null) as? Parcelable.Creator<T>
    } ?: throw IllegalArgumentException(
            "Could not access CREATOR field in class ${T::class.qualifiedName}"
    )
}
