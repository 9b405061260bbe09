package app.crash2;

/**
 * One crash read back from its dump file, ready to be sent: the kind of log ("0" Java, "5"
 * native, "4" other dump, "2" unknown version), the stacks, when and in which version it
 * happened, its id, the user's trail and the dump file's path.
 */
public class CrashInfo {

    public String logType;
    public String backtrace;
    public String stack;
    public String soJavaStack;
    public String crashTime;
    public String appVersion;
    public String subVersion;
    public String crashId;
    public String userPath;
    public String lastUserPath;
    public String pname;
    public String appForeground;
    public String appLaunchTime;
    public String errorH5Url;
    public String filePath;
}
