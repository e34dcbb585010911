// Stand-in for the treasury framework's bank-interface functions: only the query one.
package kd.tmc.fbp.common.enums;

public enum BankFuncEnum {
    QUERY;

    public String getValue() {
        return name();
    }
}
