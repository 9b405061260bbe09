package app.signature

/** 工具类 */
object ComponentUtils {

    /**
     * 拼接类名
     * @param packageName 包名
     * @param classPath 类路径
     * @return 组件类路径 */
    fun join(packageName: String, classPath: String): String {
        // For example, "com.example" and "ui.Main" give "com.example.ui.Main".
        return "$packageName.$classPath"
    }
}
