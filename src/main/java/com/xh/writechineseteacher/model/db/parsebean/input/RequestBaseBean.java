package com.xh.writechineseteacher.model.db.parsebean.input;

import java.io.Serializable;

/**
 * 请求参数的基类。
 * 子类自带 M、U、O 等字段，这里不能再声明同名字段，否则 Gson 会报重复字段。
 */
public class RequestBaseBean implements Serializable
{
}
