package app.util6;

/**
 * One storage volume as StorageUtils2 lists it: its mount path, a display label, whether it is
 * external (removable), and its sizes in bytes and as text.
 */
public class GetDataSourceTypeRunnable {

    public String path;
    public String label;
    public boolean external;
    public long totalSize;
    public long availableSize;
    public String totalSizeText;
    public String availableSizeText;
}
