// Stand-in for the host's import log: the messages logged per row, for the host to read.
package kd.bos.entity.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImportLogger {
    public final Map<Integer, List<String>> messages = new TreeMap<>();

    public void log(int row, String message) {
        messages.computeIfAbsent(row, k -> new ArrayList<>()).add(message);
    }
}
