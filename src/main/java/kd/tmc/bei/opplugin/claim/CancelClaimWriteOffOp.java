/*
 * Wires the cancel-claim operation to its checks and its work: the inherited operation plugin
 * obtains CancelClaimWriteOffValidator and CancelClaimWriteOffService only through the two
 * overrides below.
 */
package kd.tmc.bei.opplugin.claim;

import kd.tmc.bei.business.opservice.claim.CancelClaimWriteOffService;
import kd.tmc.bei.business.validate.claim.CancelClaimWriteOffValidator;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

/**
 * @Description 取消认领
 */
public class CancelClaimWriteOffOp extends TmcOperationServicePlugIn {

    @Override
    public AbstractTmcBizOppValidator getBizOppValidator() {
        // A new validator is built on every call, so no instance is reused across operations.
        return new CancelClaimWriteOffValidator();
    }

    @Override
    public ITmcBizOppService getBizOppService() {
        return new CancelClaimWriteOffService();
    }
}
