package com.zenlalio.account.view.agreement;

/**
 * 协议条目：名称、类型及名称前的连接文字
 */
public class AgreementBean {
    private final String name;
    private final int type;
    private final String beforeName;

    /**
     * Immutable. Values are kept as given, null included, and type is not checked.
     */
    public AgreementBean(String name, int type, String beforeName) {
        this.name = name;
        this.type = type;
        this.beforeName = beforeName;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getBeforeName() {
        return beforeName;
    }
}
