// Stand-in for the host's string helpers.
package kd.bos.dataentity.utils;

public class StringUtils {
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
