/*
 * Shared numeric limits; FileHelper rejects files above MAX_FILE_MB megabytes.
 */
package des.brain.ga.utils;

public class StaticValues {


    public static final int STATIC_SMALL_SIZE =50;
    public static final int STATIC_BIG_SIZE =150;
    public static final int STATIC_EXTRA_SIZE =260;

    public static final int TIME_OUT_SEC=12;

    public static final int MAX_FILE_MB=250;
}
