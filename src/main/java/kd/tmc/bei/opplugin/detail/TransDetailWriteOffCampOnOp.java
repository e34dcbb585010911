/*
 * Backs the write-off camp-on operation with TransDetailWriteOffCampOnService only;
 * getBizOppValidator is not overridden, so the base class's version applies.
 */
package kd.tmc.bei.opplugin.detail;

import kd.tmc.bei.business.opservice.detail.TransDetailWriteOffCampOnService;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.opplugin.TmcOperationServicePlugIn;

/**
 * @Description 核销占位
 */
public class TransDetailWriteOffCampOnOp extends TmcOperationServicePlugIn {
    @Override
    public ITmcBizOppService getBizOppService() {
        return new TransDetailWriteOffCampOnService();
    }
}
