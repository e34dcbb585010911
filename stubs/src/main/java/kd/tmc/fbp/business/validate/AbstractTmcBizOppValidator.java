// Stand-in for the treasury framework's operation validator: checks one bill at a time.
package kd.tmc.fbp.business.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public abstract class AbstractTmcBizOppValidator {
    public final List<String> messages = new ArrayList<>();

    public abstract void validate(DynamicObject bill);

    protected void addErrorMessage(String message) {
        messages.add(message);
    }
}
