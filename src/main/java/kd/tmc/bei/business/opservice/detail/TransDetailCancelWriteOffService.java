/*
 * Cancel write-off: sets each detail back to not written off and saves it.
 */
package kd.tmc.bei.business.opservice.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;

/**
 * @Description 取消核销服务
 */
public class TransDetailCancelWriteOffService implements ITmcBizOppService {
    @Override
    public void process(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            bill.set("writeoffstatus", WriteOffStatusEnum.NOT_WRITEOFF.getValue());
        }
        SaveServiceHelper.save(bills);
    }
}
