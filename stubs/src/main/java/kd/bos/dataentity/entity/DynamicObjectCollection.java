// Stand-in for the host's entry or multi-select field value, and for a query's result rows.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {
}
