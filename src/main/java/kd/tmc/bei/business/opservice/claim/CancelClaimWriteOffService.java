/*
 * Cancel claim: clears each detail's claim, sets it back to not written off and saves it.
 */
package kd.tmc.bei.business.opservice.claim;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;

/**
 * @Description 取消认领服务
 */
public class CancelClaimWriteOffService implements ITmcBizOppService {
    @Override
    public void process(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            bill.set("isclaim", false);
            bill.set("writeoffstatus", WriteOffStatusEnum.NOT_WRITEOFF.getValue());
        }
        SaveServiceHelper.save(bills);
    }
}
