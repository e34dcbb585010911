// Stand-in for the host's org view types: only the bankroll view.
package kd.bos.servicehelper.org.model;

public enum OrgViewTypeEnum {
    IS_BANKROLL;

    public String getViewType() {
        return name();
    }
}
