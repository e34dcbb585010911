/*
 * Backs the cancel-write-off operation on transaction details by pairing
 * TransDetailCancelWriteOffValidator with TransDetailCancelWriteOffService. The base plugin
 * reaches both only through these overrides.
 */
package kd.tmc.bei.opplugin.detail;

import kd.tmc.bei.business.opservice.detail.TransDetailCancelWriteOffService;
import kd.tmc.bei.business.validate.detail.TransDetailCancelWriteOffValidator;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

/**
 * @Description 取消核销
 */
public class TransDetailCancelWriteOffOp extends TmcOperationServicePlugIn {

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        // Validator and service are created per call and share no state through this class, which
        // has no fields.
        return new TransDetailCancelWriteOffValidator();
    }

    @Override
    public ITmcBizOppService getBizOppService() {
        return new TransDetailCancelWriteOffService();
    }


}
