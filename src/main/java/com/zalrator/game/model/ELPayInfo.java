/*
 * Carries one order: a float amount, an int acttype and string fields for the role, server, goods
 * and activity. Its fields are filled through setters only, with no getters. When Gson turns such
 * an object into JSON, as BillingStandIn.pay does, each field name becomes a key, so
 * StorePaymentTest.assertOrder reads goods_id, acttype and the rest by these names.
 */
package com.zalrator.game.model;

/**
 * One order handed to billing by ELSdkManager.paygift.
 */
public class ELPayInfo {
    /**
     * Renaming a field renames its JSON key, and Gson's default skips null fields, so a string
     * that is never set gives no key at all.
     */
    private float amount;
    private int acttype;
    private String server_id, role_id, role_name, server_name, role_balance, role_level, vip_level, party_name,
            cp_orderid, goods_id, goods_name, goods_num, goods_desc, chl_uid, activityid;

    public void setAmount(float amount) { this.amount = amount; }
    public void setActtype(int acttype) { this.acttype = acttype; }
    public void setServer_id(String server_id) { this.server_id = server_id; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public void setServer_name(String server_name) { this.server_name = server_name; }
    public void setRole_balance(String role_balance) { this.role_balance = role_balance; }
    public void setRole_level(String role_level) { this.role_level = role_level; }
    public void setVip_level(String vip_level) { this.vip_level = vip_level; }
    public void setParty_name(String party_name) { this.party_name = party_name; }
    public void setCp_orderid(String cp_orderid) { this.cp_orderid = cp_orderid; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public void setGoods_num(String goods_num) { this.goods_num = goods_num; }
    public void setGoods_desc(String goods_desc) { this.goods_desc = goods_desc; }
    public void setChl_uid(String chl_uid) { this.chl_uid = chl_uid; }
    public void setActivityid(String activityid) { this.activityid = activityid; }
}
