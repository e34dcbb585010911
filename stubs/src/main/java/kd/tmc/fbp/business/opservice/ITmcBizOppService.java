// Stand-in for the treasury framework's operation service: the work on the bills that passed.
package kd.tmc.fbp.business.opservice;

import kd.bos.dataentity.entity.DynamicObject;

public interface ITmcBizOppService {
    void process(DynamicObject[] bills);
}
