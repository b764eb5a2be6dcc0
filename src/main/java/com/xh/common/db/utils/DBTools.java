/*
 * Builds SQL text from an entity class by reflection. generateSql chooses between a CREATE TABLE
 * and a DROP TABLE statement by an int code, and both name the table after the class's simple
 * name. The create path turns each eligible field into a column, using Ignore to skip a field and
 * PrimaryKey to mark the key. main prints the create statement for Book as a manual check.
 */
package com.xh.common.db.utils;

import com.xh.common.db.annotation.Ignore;
import com.xh.common.db.annotation.PrimaryKey;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 根据实体类生成数据库操作sql语句
 */
public class DBTools {

    /**
     * 创建表
     */
    public static final int CREATE_TABLE = 1;
    /**
     * 删除表
     */
    public static final int DROAP_TABLE = 2;


    public static void main(String[] args) {
        System.out.println(generateSql(CREATE_TABLE, Book.class));
    }

    /**
     * sql类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DBSqlType {
    }

    /**
     * 生成db操作sql语句
     *
     * @param type   操作数据库类型
     * @param mclass 实体类类型
     * @return String
     */
    public static String generateSql(@DBSqlType int type, Class mclass) {
        // Any type code other than the two constants returns this empty string.
        String sql = "";
        switch (type) {
            case CREATE_TABLE:
                sql = generateCreateSql(mclass);
                break;
            case DROAP_TABLE:
                sql = generateDeleteTableSql(mclass);
                break;
        }
        return sql;
    }

    /**
     * 生成创建表sql语句
     *
     * @param mclass 实体类类型
     * @return String
     */
    private static String generateCreateSql(Class mclass) {
        // For a class Book with a private int id marked PrimaryKey and a private String name, the
        // result is "create table if not exists Book(id integer primary key ,name varchar);".
        StringBuilder sql = new StringBuilder("create table if not exists ");
        sql.append(mclass.getSimpleName()).append("(");
        // Only fields declared on this class are seen, never inherited ones, and column order
        // follows getDeclaredFields, which the JVM does not promise to keep in source order.
        Field[] declaredFields = mclass.getDeclaredFields();
        for (Field field : declaredFields) {
            //非public且非static的属性
            if (!Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                boolean ignore = field.isAnnotationPresent(Ignore.class);
                if (!ignore) {
                    boolean primaryKey = field.isAnnotationPresent(PrimaryKey.class);
                    String fieldName = field.getName();
                    sql.append(fieldName).append(" ");
                    Class<?> type = field.getType();
                    // A field type outside this chain, such as a Date, gets a column with only its
                    // name and no declared type.
                    if (type == String.class) {
                        sql.append("varchar");
                    } else if (type == Integer.class || type == int.class) {
                        sql.append("integer");
                    } else if (type == Long.class || type == long.class) {
                        sql.append("bigint");
                    } else if (type == Boolean.class || type == boolean.class) {
                        // Booleans map to integer columns because SQLite has no boolean type.
                        sql.append("integer");
                    } else if (type == Float.class || type == float.class) {
                        sql.append("float");
                    } else if (type == Double.class || type == double.class) {
                        sql.append("double");
                    }
                    if (primaryKey) {
                        sql.append(" primary key ");
                    }
                    sql.append(",");
                }
            }
        }
        // Cuts the comma left after the last column, so "...name varchar," becomes "...name
        // varchar" before ");" is appended.
        sql.replace(sql.length() - 1, sql.length(), "");
        sql.append(");");
        return sql.toString();
    }

    /**
     * 生成删除表sql语句
     *
     * @param mclass 实体类类型
     * @return String
     */
    private static String generateDeleteTableSql(Class mclass) {
        // Uses the same simple class name as the create statement, so the two target one table,
        // e.g. "drop table Book;".
        StringBuilder sql = new StringBuilder("drop table ");
        sql = sql.append(mclass.getSimpleName()).append(";");
        return sql.toString();
    }
}
