// Stand-in for the host's resource lookup: gives the text itself, formatted with the args.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return String.format(text, args);
    }
}
