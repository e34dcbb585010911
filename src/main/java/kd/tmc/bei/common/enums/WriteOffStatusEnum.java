/*
 * The write-off status of a transaction detail: not written off -> written off -> confirmed.
 */
package kd.tmc.bei.common.enums;

/**
 * @Description 核销状态
 */
public enum WriteOffStatusEnum {
    NOT_WRITEOFF("0"),
    WRITEOFF("1"),
    CONFIRMED("2");

    private final String value;

    WriteOffStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
