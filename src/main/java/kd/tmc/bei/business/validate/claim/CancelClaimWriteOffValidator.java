/*
 * Cancel claim check: only a claimed detail whose write-off is not confirmed passes.
 */
package kd.tmc.bei.business.validate.claim;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * @Description 取消认领校验
 */
public class CancelClaimWriteOffValidator extends AbstractTmcBizOppValidator {
    /**
     * The two checks are independent, so an unclaimed, confirmed detail gets both messages, while
     * a claimed detail with status "0" or "1" passes.
     */
    @Override
    public void validate(DynamicObject bill) {
        String billno = bill.getString("billno");
        // In OperationsTest D4 (status "1", not claimed) fails here, and D2 (status "1", claimed)
        // passes and ends as "0" and unclaimed.
        if (!bill.getBoolean("isclaim")) {
            addErrorMessage(ResManager.loadKDString("交易明细%s未认领，不能取消认领。", "CancelClaimWriteOffValidator_0",
                    "tmc-bei-business", billno));
        }
        // Comparing from the constant's side means a null status just counts as not confirmed.
        if (WriteOffStatusEnum.CONFIRMED.getValue().equals(bill.getString("writeoffstatus"))) {
            addErrorMessage(ResManager.loadKDString("交易明细%s已确认核销，不能取消认领。", "CancelClaimWriteOffValidator_1",
                    "tmc-bei-business", billno));
        }
    }
}
