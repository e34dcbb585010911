/*
 * Manual write-off check: only a detail not yet written off passes.
 */
package kd.tmc.bei.business.validate.detail;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.tmc.bei.common.enums.WriteOffStatusEnum;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

/**
 * @Description 人工核销校验
 */
public class TransDetailManualWriteOffValidator extends AbstractTmcBizOppValidator {
    @Override
    public void validate(DynamicObject bill) {
        // Only "0" passes; any other value, null included, is refused. OperationsTest shows D1
        // passing yet still stored as "0" afterwards, while D2 ("1") and D3 ("2") are refused.
        if (!WriteOffStatusEnum.NOT_WRITEOFF.getValue().equals(bill.getString("writeoffstatus"))) {
            addErrorMessage(ResManager.loadKDString("交易明细%s已核销，不能人工核销。", "TransDetailManualWriteOffValidator_0",
                    "tmc-bei-business", bill.getString("billno")));
        }
    }
}
