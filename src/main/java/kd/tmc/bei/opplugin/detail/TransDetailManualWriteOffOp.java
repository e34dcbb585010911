/*
 * Backs the manual write-off operation on transaction details with a validator only;
 * getBizOppService is not overridden, so the base class's version applies.
 */
package kd.tmc.bei.opplugin.detail;

import kd.tmc.bei.business.validate.detail.TransDetailManualWriteOffValidator;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

/**
 * @Description 人工核销
 */
public class TransDetailManualWriteOffOp extends TmcOperationServicePlugIn {

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new TransDetailManualWriteOffValidator();
    }
}
