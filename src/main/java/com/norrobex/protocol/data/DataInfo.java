package com.norrobex.protocol.data;

/**
 * 协议数据项的标记接口
 */
public interface DataInfo {
}
