/*
 * Backs the cancel-confirm-write-off operation on transaction details. It returns
 * TransCancelConfirmWriteOffValidator as its validator and CancelConfirmWriteOffService as its
 * service to the inherited operation plugin.
 */
package kd.tmc.bei.opplugin.detail;

import kd.tmc.bei.business.opservice.detail.CancelConfirmWriteOffService;
import kd.tmc.bei.business.validate.detail.TransCancelConfirmWriteOffValidator;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

/**
 * @Description 取消确认核销
 */
public class TransDetailCancelConfirmWriteOffOp extends TmcOperationServicePlugIn {

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return new TransCancelConfirmWriteOffValidator();
    }

    @Override
    public ITmcBizOppService getBizOppService() {
        // Each call returns a new service instance; this class has no fields, so nothing is cached
        // here.
        return new CancelConfirmWriteOffService();
    }
}
