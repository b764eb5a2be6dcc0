package com.xh.common.db;

/**
 * 数据库类型
 * @Description: 包含测试库、主库、解压数据库
 */
public enum DBType {
    /**
     * Selects which helper initDBHelper builds for a request.
     */
    test,
    main,
    UnZip,
}
