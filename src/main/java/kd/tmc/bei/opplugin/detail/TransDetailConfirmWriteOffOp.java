/*
 * Backs the confirm-write-off operation on transaction details by supplying
 * TransDetailConfirmWriteOffValidator and ConfirmWriteOffService to the inherited operation
 * plugin.
 */
package kd.tmc.bei.opplugin.detail;

import kd.tmc.bei.business.opservice.detail.ConfirmWriteOffService;
import kd.tmc.bei.business.validate.detail.TransDetailConfirmWriteOffValidator;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

/**
 * @Description 确认核销
 */
public class TransDetailConfirmWriteOffOp extends TmcOperationServicePlugIn {

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new TransDetailConfirmWriteOffValidator();
    }

    @Override
    public ITmcBizOppService getBizOppService() {
        // A fresh service is built per call; this class keeps no fields, so nothing carries over
        // between runs.
        return new ConfirmWriteOffService();
    }
}
