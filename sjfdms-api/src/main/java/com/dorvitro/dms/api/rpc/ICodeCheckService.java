package com.dorvitro.dms.api.rpc;

/**
 * Lookup-only contract; the method Javadoc states the box-code check.
 */
public interface ICodeCheckService {
    /**
     * 查询箱码为extBoxCode是否已存在
     * @param extBoxCode 箱码
     * @return 存在时返回true
     */
    public boolean isBoxCodeExist(String extBoxCode);
}
