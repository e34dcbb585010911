// Stand-in for the treasury framework's financial org types: only the clearing house (internal accounts).
package kd.tmc.fbp.common.enums;

public enum FinOrgTypeEnum {
    CLEARINGHOUSE;

    public String getValue() {
        return name();
    }
}
