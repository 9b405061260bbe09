package com.cyvenor.reporter.data;

import android.os.Parcelable;

/**
 * lob 参数类的接口
 */
public interface ILob extends Parcelable {

}
