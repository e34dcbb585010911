/*
 * Confirm write-off: marks each detail confirmed and saves it.
 */
package kd.tmc.bei.business.opservice.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;

/**
 * @Description 确认核销服务
 */
public class ConfirmWriteOffService implements ITmcBizOppService {
    /**
     * No status check happens here, so every detail passed in ends up confirmed whatever its
     * state.
     */
    @Override
    public void process(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            // Stores "2"; the claim flag is left as it was.
            bill.set("writeoffstatus", WriteOffStatusEnum.CONFIRMED.getValue());
        }
        // One save for the whole array, after every detail is changed.
        SaveServiceHelper.save(bills);
    }
}
