// Stand-in for the host's value converters: only the date one.
package kd.bos.dataentity.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ObjectConverter {
    public static class DateConverter {
        public Date convert(String text) throws ParseException {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        }
    }
}
