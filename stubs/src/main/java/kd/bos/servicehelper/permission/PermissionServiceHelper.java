// Stand-in for the host's permission service: a grant is a stored perm_userperm row.
package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class PermissionServiceHelper {
    public static int checkPermission(long userId, long orgId, String viewType, String appId, String entity,
            String permItem) {
        QFilter grant = new QFilter("user", "=", userId).and("org", "=", orgId).and("app", "=", appId)
                .and("entity", "=", entity).and("permitem", "=", permItem);
        return QueryServiceHelper.exists("perm_userperm", grant.toArray()) ? 1 : 0;
    }
}
