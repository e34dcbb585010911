// Stand-in for the treasury framework's bill statuses: only audited.
package kd.tmc.fbp.common.enums;

public enum BillStatusEnum {
    AUDIT;

    public String getValue() {
        return name();
    }
}
