// Stand-in for the treasury framework's app parameters: stored bos_appparameter rows per org and key.
package kd.tmc.fbp.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class BeiParameterHelper {
    public static boolean getAppBoolParameter(long orgId, String key) {
        DynamicObject param = BusinessDataServiceHelper.loadSingleFromCache("bos_appparameter", "value",
                new QFilter("org", "=", orgId).and("key", "=", key).toArray());
        return param != null && param.getBoolean("value");
    }
}
