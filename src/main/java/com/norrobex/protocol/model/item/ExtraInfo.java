package com.norrobex.protocol.model.item;

/**
 * 推荐项的附加信息
 */
public class ExtraInfo {
}
