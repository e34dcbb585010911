/*
 * Confirm write-off check: only a written-off detail passes.
 */
package kd.tmc.bei.business.validate.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * @Description 确认核销校验
 */
public class TransDetailConfirmWriteOffValidator extends AbstractTmcBizOppValidator {
    @Override
    public void validate(DynamicObject bill) {
        // Only "1" passes, so "0" and an already confirmed "2" are both refused. In OperationsTest
        // D1 ("0") and D3 ("2") are refused and D2 ("1") becomes "2".
        if (!WriteOffStatusEnum.WRITEOFF.getValue().equals(bill.getString("writeoffstatus"))) {
            addErrorMessage(ResManager.loadKDString("交易明细%s不是已核销状态，不能确认核销。", "TransDetailConfirmWriteOffValidator_0",
                    "tmc-bei-business", bill.getString("billno")));
        }
    }
}
