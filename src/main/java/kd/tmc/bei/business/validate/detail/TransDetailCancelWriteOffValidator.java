/*
 * Cancel write-off check: only a written-off, unconfirmed detail passes.
 */
package kd.tmc.bei.business.validate.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * @Description 取消核销校验
 */
public class TransDetailCancelWriteOffValidator extends AbstractTmcBizOppValidator {
    @Override
    public void validate(DynamicObject bill) {
        // Only "1" passes, so a confirmed "2" detail is refused until its confirmation is
        // cancelled. The claim flag is not checked, and the service resets only the status, so a
        // claimed detail stays claimed.
        if (!WriteOffStatusEnum.WRITEOFF.getValue().equals(bill.getString("writeoffstatus"))) {
            addErrorMessage(ResManager.loadKDString("交易明细%s不是已核销状态，不能取消核销。", "TransDetailCancelWriteOffValidator_0",
                    "tmc-bei-business", bill.getString("billno")));
        }
    }
}
