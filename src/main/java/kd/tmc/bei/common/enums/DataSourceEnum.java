/*
 * Where a statement or receipt came from; imports stamp IMPORT.
 */
package kd.tmc.bei.common.enums;

/**
 * @Description 数据来源
 */
public enum DataSourceEnum {
    IMPORT("import");

    private final String value;

    DataSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
