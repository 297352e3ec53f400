package me.garsavio.GarsavioYunqi.api;

/**
 * Order states, decoded from the single-letter status code in UserOrderListRequest.
 */
public enum OrderStatus {
	UNPAIED,	// 未付款
	DECLINED,	// 已拒绝
	SCHEDULED,	// 已预约，未确认
	COMFIRMED,	// 已确认
	TELEPHONED; // 已电话联系
}
