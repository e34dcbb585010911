/*
 * Write-off camp-on: marks each detail written off and saves it.
 */
package kd.tmc.bei.business.opservice.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;

/**
 * @Description 核销占位服务
 */
public class TransDetailWriteOffCampOnService implements ITmcBizOppService {
    /**
     * Sets "1" on every detail passed in, whatever its status; CancelConfirmWriteOffService stores
     * the same value, so both leave a detail in the same state.
     */
    @Override
    public void process(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            bill.set("writeoffstatus", WriteOffStatusEnum.WRITEOFF.getValue());
        }
        // A single save after all details are set.
        SaveServiceHelper.save(bills);
    }
}
