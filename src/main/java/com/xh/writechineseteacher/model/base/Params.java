/*
 * Read-only holder for the four envelope fields; there are no setters, so no shown code assigns
 * them.
 */
package com.xh.writechineseteacher.model.base;

/**
 * 接口返回的外层结构：R 结果码(200 成功)，D 数据，I 提示信息，M 调试信息
 */
public class Params {
    private int R;
    private Object D;
    private String I;
    private String M;

    public int getR() {
        return R;
    }

    public Object getD() {
        return D;
    }

    public String getI() {
        return I;
    }

    public String getM() {
        return M;
    }
}
