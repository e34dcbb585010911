/*
 * The balance direction of a statement entry: its stored value and the name a row gives.
 */
package kd.tmc.bei.common.enums;

/**
 * @Description 余额方向
 */
public enum BalanceDirectionEnum {
    DEBIT("1", "借"),
    CREDIT("2", "贷");

    private final String value;
    private final String name;

    BalanceDirectionEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
