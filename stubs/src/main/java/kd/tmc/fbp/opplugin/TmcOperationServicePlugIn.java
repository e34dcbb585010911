// Stand-in for the treasury framework's operation plug-in: execute is one run of the operation.
package kd.tmc.fbp.opplugin;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.business.opservice.ITmcBizOppService;
import kd.tmc.fbp.business.validate.AbstractTmcBizOppValidator;

public class TmcOperationServicePlugIn {
    public AbstractTmcBizOppValidator getBizOppValidator() {
        return null;
    }

    public ITmcBizOppService getBizOppService() {
        return null;
    }

    /** Validates each bill, leaves out the refused ones, processes the rest; returns the messages. */
    public List<String> execute(DynamicObject[] bills) {
        AbstractTmcBizOppValidator validator = getBizOppValidator();
        List<String> messages = validator == null ? new ArrayList<>() : validator.messages;
        List<DynamicObject> passed = new ArrayList<>();
        for (DynamicObject bill : bills) {
            int before = messages.size();
            if (validator != null) {
                validator.validate(bill);
            }
            if (messages.size() == before) {
                passed.add(bill);
            }
        }
        ITmcBizOppService service = getBizOppService();
        if (service != null && !passed.isEmpty()) {
            service.process(passed.toArray(new DynamicObject[0]));
        }
        return messages;
    }
}
