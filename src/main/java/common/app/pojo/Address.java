package common.app.pojo;

/**
 * 收货地址（user/address/lists 的一项）。
 */
public class Address {
}
