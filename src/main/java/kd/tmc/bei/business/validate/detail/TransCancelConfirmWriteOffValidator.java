/*
 * Cancel confirm write-off check: only a confirmed detail passes.
 */
package kd.tmc.bei.business.validate.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * @Description 取消确认核销校验
 */
public class TransCancelConfirmWriteOffValidator extends AbstractTmcBizOppValidator {
    @Override
    public void validate(DynamicObject bill) {
        // Only "2" passes; "0", "1" and a null status all get the message. In OperationsTest D2
        // (status "1") is refused and D3 ("2") is saved as "1", keeping its claim.
        if (!WriteOffStatusEnum.CONFIRMED.getValue().equals(bill.getString("writeoffstatus"))) {
            addErrorMessage(ResManager.loadKDString("交易明细%s未确认核销，不能取消确认核销。", "TransCancelConfirmWriteOffValidator_0",
                    "tmc-bei-business", bill.getString("billno")));
        }
    }
}
