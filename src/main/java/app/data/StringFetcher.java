/*
 * Single-method interface returning a string inside a DataResult, given one boolean flag.
 */
package app.data;

import app.result.DataResult;

/**
 * 获取一个字符串值的数据提供者
 */
public interface StringFetcher {

    DataResult<String> fetch(boolean useCache);

}
