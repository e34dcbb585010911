/*
 * Cancel confirm write-off: sets each detail back to written off and saves it.
 */
package kd.tmc.bei.business.opservice.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;

/**
 * @Description 取消确认核销服务
 */
public class CancelConfirmWriteOffService implements ITmcBizOppService {
    @Override
    public void process(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            bill.set("writeoffstatus", WriteOffStatusEnum.WRITEOFF.getValue());
        }
        SaveServiceHelper.save(bills);
    }
}
